/*
 * Butterknife binding for TrashCanOldFragment. The constructor finds rv_list in the inflated view
 * and assigns it to mRvList, failing if the view is missing or of the wrong type. unbind clears
 * the field, and a second unbind throws IllegalStateException.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class TrashCanOldFragment_ViewBinding implements Unbinder {

    private TrashCanOldFragment target;

    public TrashCanOldFragment_ViewBinding(TrashCanOldFragment fragment, View source) {
        target = fragment;
        fragment.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrashCanOldFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        fragment.mRvList = null;
    }

}
