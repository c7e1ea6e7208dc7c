package dym.unique.mindmap.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

/**
 * Looks up the theme and days-left views, throwing if either is missing or not a TextView.
 */
public final class RecyclerViewTrashCanOldAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewTrashCanOldAdapter.ViewHolder target;

    public RecyclerViewTrashCanOldAdapter$ViewHolder_ViewBinding(RecyclerViewTrashCanOldAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'mTvTheme'", TextView.class);
        target.mTvSurplusDay = Utils.findRequiredViewAsType(source, R.id.tvSurplusDay, "field 'mTvSurplusDay'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        RecyclerViewTrashCanOldAdapter.ViewHolder target = this.target;
        if (target == null) {
            // Calling unbind a second time throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTheme = null;
        target.mTvSurplusDay = null;
    }
}
