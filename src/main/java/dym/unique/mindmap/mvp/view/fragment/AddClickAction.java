/*
 * Click listener for StorageAreaOldFragment's add button, installed by
 * StorageAreaOldFragment_ViewBinding. Butterknife's debouncing base decides whether a click
 * reaches doClick, which calls the fragment's clickAdd.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickAction extends DebouncingOnClickListener {

    final StorageAreaOldFragment_ViewBinding binding;

    final StorageAreaOldFragment fragment;

    AddClickAction(StorageAreaOldFragment_ViewBinding binding, StorageAreaOldFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.clickAdd();
    }

}
