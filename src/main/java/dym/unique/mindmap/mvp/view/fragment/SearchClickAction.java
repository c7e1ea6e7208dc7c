/*
 * Click listener for StorageAreaOldFragment's search bar, installed by
 * StorageAreaOldFragment_ViewBinding. Clicks that pass butterknife's debouncing reach doClick,
 * which calls the fragment's clickSearch.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickAction extends DebouncingOnClickListener {

    final StorageAreaOldFragment_ViewBinding binding;

    final StorageAreaOldFragment fragment;

    SearchClickAction(StorageAreaOldFragment_ViewBinding binding, StorageAreaOldFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.clickSearch();
    }

}
