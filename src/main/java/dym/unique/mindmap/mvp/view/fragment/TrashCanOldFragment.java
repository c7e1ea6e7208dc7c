/*
 * Trash-can list of timed records, bound by butterknife and driven by a TrashCanOldPresenter
 * through TrashCanOldView. onCreateView sets up the RecyclerView and adapter, attaches a touch
 * helper that allows left and right swipes, adds the scroll listener and loads the first batch. A
 * left swipe goes to deleteItem and a right swipe to restoreItem. Clicks and long clicks pass the
 * position and item to the presenter, which changes the list through insert, remove and showItems.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.ItemTouchCallback;
import dym.unique.mindmap.adapter.OnItemClickListener;
import dym.unique.mindmap.adapter.OnItemLongClickListener;
import dym.unique.mindmap.adapter.RecyclerViewTrashCanOldAdapter;
import dym.unique.mindmap.presenter.TrashCanOldPresenter;
import dym.unique.mindmap.contract.api.TrashCanOldView;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

public final class TrashCanOldFragment extends BaseSnackbarFragment
        implements TrashCanOldView, ItemTouchCallback.OnItemSwipeListener, OnItemClickListener, OnItemLongClickListener {

    /**
     * Filled by TrashCanOldFragment_ViewBinding during ButterKnife.bind and set back to null by
     * its unbind.
     */
    RecyclerView mRvList;

    private RecyclerViewTrashCanOldAdapter adapter;

    /**
     * The same instance is read by isLastItemShown.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Built together with the fragment. mRvList and adapter stay null until onCreateView runs, so the
     * presenter must not call back into the view before then.
     */
    final TrashCanOldPresenter presenter = new TrashCanOldPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_trash_can, container, false);

        ButterKnife.bind(this, view);

        mRvList.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(adapter = new RecyclerViewTrashCanOldAdapter());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // LEFT | RIGHT enables both swipe directions, and 0 disables dragging.
        new ItemTouchHelper(new ItemTouchCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, null, this)).attachToRecyclerView(mRvList);
        // Scroll events go to TrashCanScrollListener, which holds this fragment.
        mRvList.addOnScrollListener(new TrashCanScrollListener(this));

        // Runs after the adapter is attached, because the presenter's answers write into it.
        presenter.loadItems(true);

        return view;
    }

    @Override
    public void onItemSwipe(int direction, int position) {
        // Any other direction value is ignored; the row stays until the presenter calls remove or
        // showItems.
        switch (direction) {
            case ItemTouchHelper.LEFT:
                presenter.deleteItem(position, adapter.getItem(position));
                break;
            case ItemTouchHelper.RIGHT:
                presenter.restoreItem(position, adapter.getItem(position));
                break;
        }
    }

    @Override
    public void insert(int position, TimedRecord image) {
        // The adapter's data is changed before notifyItemInserted is called with the same position.
        adapter.addItem(position, image);
        adapter.notifyItemInserted(position);
    }

    @Override
    public void showConfirm(String message, ConfirmDialog.SureCallback onSure) {
        new ConfirmDialog(getActivity(), message, onSure).show();
    }

    @Override
    public void showUndoSnackbar(String text, String actionText, View.OnClickListener actionListener, Snackbar.Callback callback) {
        showSnackbar(text, actionText, actionListener, callback);
    }

    @Override
    public void showItems(boolean removeOld, List<TimedRecord> children) {
        // true replaces the list and false appends. Either way, notifyDataSetChanged() runs once
        // afterwards.
        if (removeOld) {
            adapter.clearItems();
        }
        adapter.addItems(children);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOptions(String[] items, ItemSelectDialog.OnItemSelectListener listener) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new ItemSelectDialog(activity, items, listener).show();
        }
    }

    @Override
    public boolean isLastItemShown() {
        // With 10 items this is true when position 9 is visible; an empty list gives -1 == -1, so
        // true.
        return layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    @Override
    public void onItemClick(int index) {
        // The index is passed to the presenter together with the item.
        presenter.openItem(index, adapter.getItem(index));
    }

    @Override
    public void onItemLongClick(int position) {
        presenter.showItemMenu(position, adapter.getItem(position));
    }

    @Override
    public void remove(int position) {
        // The item is removed from the data before notifyItemRemoved is called with the same index.
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
    }

}
