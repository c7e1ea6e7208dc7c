/*
 * Sets the message TextView field on a RecyclerViewSelectNodePosAdapter holder, and clears it on
 * unbind. unbind throws if called a second time.
 */
package dym.unique.mindmap.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class RecyclerViewSelectNodePosAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewSelectNodePosAdapter.ViewHolder target;

    public RecyclerViewSelectNodePosAdapter$ViewHolder_ViewBinding(RecyclerViewSelectNodePosAdapter.ViewHolder target, View source) {
        this.target = target;
        // Fails with the description text when tvMessage is missing from source.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        RecyclerViewSelectNodePosAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a repeated unbind throws.
        this.target = null;
        target.mTvMessage = null;
    }
}
