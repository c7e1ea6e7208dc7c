/*
 * Butterknife binding for StorageAreaOldFragment. The constructor fills mRvList and mFlSearch from
 * the inflated view and routes fl_search clicks to clickSearch and btn_add clicks to clickAdd
 * through debouncing listeners. unbind reverses all of it.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class StorageAreaOldFragment_ViewBinding implements Unbinder {

    private StorageAreaOldFragment target;

    private View addButtonView;

    private View searchView;

    public StorageAreaOldFragment_ViewBinding(StorageAreaOldFragment fragment, View source) {
        target = fragment;
        fragment.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        // fl_search is both a field and a click target, so its raw view is kept to detach the
        // listener in unbind.
        searchView = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'clickSearch'");
        fragment.mFlSearch = Utils.castView(searchView, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        searchView.setOnClickListener(new SearchClickAction(this, fragment));
        addButtonView = Utils.findRequiredView(source, R.id.btn_add, "method 'clickAdd'");
        addButtonView.setOnClickListener(new AddClickAction(this, fragment));
    }

    @Override
    public void unbind() {
        StorageAreaOldFragment fragment = target;
        // target doubles as the bound flag, so a second unbind throws.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        fragment.mRvList = null;
        fragment.mFlSearch = null;
        searchView.setOnClickListener(null);
        searchView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }

}
