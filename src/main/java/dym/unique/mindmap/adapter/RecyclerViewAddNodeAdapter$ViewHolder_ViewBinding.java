/*
 * Binds a RecyclerViewAddNodeAdapter holder to its row: it sets the holder's message EditText
 * field and puts a click listener on the delete view. unbind reverses both and can run only once.
 */
package dym.unique.mindmap.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class RecyclerViewAddNodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewAddNodeAdapter.ViewHolder target;
    private View deleteView;

    /**
     * findRequiredView and findRequiredViewAsType fail with the given description text when the id
     * is missing from source; that text names onDeleteClick.
     */
    public RecyclerViewAddNodeAdapter$ViewHolder_ViewBinding(RecyclerViewAddNodeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mEdtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'mEdtMessage'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.frmDelete, "method 'onDeleteClick'");
        // Kept so unbind can detach the click listener later.
        this.deleteView = view;
        view.setOnClickListener(new AddNodeDeleteClickListener(this, target));
    }

    @CallSuper
    public void unbind() {
        // target is nulled first, so a second unbind throws instead of clearing twice.
        RecyclerViewAddNodeAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEdtMessage = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
