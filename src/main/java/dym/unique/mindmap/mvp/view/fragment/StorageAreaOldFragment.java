/*
 * Fragment for a list of stored records whose views and click handlers are bound by butterknife,
 * with a search bar that slides in and out. onCreateView builds the list, finds the activity's
 * fl_list popup container, creates the presenter and loads the first page; from then on the
 * presenter drives the list and search bar through the view methods. searchAnimator is shared with
 * SearchShowListener and SearchHideListener: non-null means a slide is running, and each listener
 * resets it at animation end. StorageAreaScrollListener forwards scroll state and dy to the
 * presenter.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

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
import dym.unique.mindmap.adapter.TextListAdapter;
import dym.unique.mindmap.presenter.StorageAreaOldPresenter;
import dym.unique.mindmap.contract.api.StorageAreaOldView;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

/**
 * List of stored records driven by the presenter through StorageAreaOldView. Clicks, long clicks and
 * right swipes are passed back to the presenter with the item's position.
 */
public final class StorageAreaOldFragment extends BaseSnackbarFragment
        implements StorageAreaOldView, OnItemClickListener, ItemTouchCallback.OnItemSwipeListener, OnItemLongClickListener {

    /**
     * Package-private so the scroll and animator listeners can reach it; null until onCreateView
     * runs.
     */
    StorageAreaOldPresenter presenter;

    /**
     * Non-null only while a slide runs; it blocks new slides and is cleared by whichever listener
     * ends the animation.
     */
    Animator searchAnimator;

    /**
     * Set by StorageAreaOldFragment_ViewBinding and set back to null by its unbind.
     */
    RecyclerView mRvList;
    FrameLayout mFlSearch;

    private TextListAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * The activity's fl_list layout, which hosts the popup pages; found in onCreateView.
     */
    private FrameLayout popupContainer;

    private PageManager popupManager;

    /**
     * Slide distance of 42dp: the bar moves between translationY -42dp (hidden above) and 0 (in
     * place).
     */
    private final static float SEARCH_BAR_OFFSET = DimensionUtils.dpToPx(42f);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchAnimator != null) {
            // end() jumps to the final value and fires onAnimationEnd, so the listener clears
            // searchAnimator; after a show it also posts the next show, which is why this runs
            // before the presenter is released.
            searchAnimator.end();
        }
        presenter.release();
    }

    @Override
    public void hideSearchBar() {
        // Acts only when the bar is visible and no slide is running, so repeated calls during the
        // 120 ms slide are dropped.
        if (mFlSearch.isShown() && searchAnimator == null) {
            // Slides from 0 up to -42dp; SearchHideListener then sets the bar GONE.
            searchAnimator = ObjectAnimator.ofFloat(mFlSearch, View.TRANSLATION_Y, 0f, -SEARCH_BAR_OFFSET);
            searchAnimator.setDuration(120);
            searchAnimator.setInterpolator(new DecelerateInterpolator());
            searchAnimator.addListener(new SearchHideListener(this));
            searchAnimator.start();
        }
    }

    @Override
    public void showSearchBar() {
        // Dropped entirely while a slide runs. If the bar is already shown, the animation is
        // skipped and the show that SearchShowListener would schedule at its end is scheduled
        // directly.
        if (searchAnimator == null) {
            if (!mFlSearch.isShown()) {
                // Slides from -42dp down to 0; SearchShowListener makes the bar visible as it
                // starts.
                searchAnimator = ObjectAnimator.ofFloat(mFlSearch, View.TRANSLATION_Y, -SEARCH_BAR_OFFSET, 0f);
                searchAnimator.setDuration(120);
                searchAnimator.setInterpolator(new DecelerateInterpolator());
                searchAnimator.addListener(new SearchShowListener(this));
                searchAnimator.start();
            } else {
                presenter.postShowSearchBarLater();
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        return popupManager.dismissAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_storage_area_old, container, false);

        // Must run before mRvList is used below, since it fills mRvList and mFlSearch and sets the
        // click handlers.
        ButterKnife.bind(this, view);

        // The same layoutManager instance is read later by isAtBottom.
        mRvList.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(adapter = new TextListAdapter());
        adapter.setListener(this);
        adapter.setLongClickListener(this);
        // Right swipes only and no drags, so onItemSwipe can ignore direction.
        new ItemTouchHelper(new ItemTouchCallback(0, ItemTouchHelper.RIGHT, null, this)).attachToRecyclerView(mRvList);
        mRvList.addOnScrollListener(new StorageAreaScrollListener(this));

        // Popups need the activity's container, so a fragment without an activity fails here with
        // IllegalStateException.
        if (getActivity() != null) {
            popupContainer = getActivity().findViewById(R.id.fl_list);
        } else {
            throw new IllegalStateException();
        }

        popupManager = new PageManager();

        // A new presenter is created each time onCreateView runs.
        presenter = new StorageAreaOldPresenter(this);
        presenter.loadNextPage(true);

        return view;
    }

    @Override
    public void onItemSwipe(int direction, int position) {
        presenter.confirmDelete(position, adapter.getItem(position));
    }

    @Override
    public void restoreItem(int index, StoredRecord node) {
        adapter.insert(index, node);
        // Scrolls to the index before notifying, so the restored row lands in view.
        mRvList.scrollToPosition(index);
        adapter.notifyItemInserted(index);
    }

    @Override
    public void removeItemById(long id) {
        int position = adapter.removeById(id);
        if (position >= 0) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void updateTheme(long id, String theme) {
        // Only a position of 0 or more is redrawn; any other value means the id was not found.
        int position = adapter.updateTheme(id, theme);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showItem(StoredRecord node) {
        restoreItem(0, node);
    }

    @Override
    public void showSnackbar(String text, String actionText, View.OnClickListener actionListener, Snackbar.Callback callback) {
        super.showSnackbar(text, actionText, actionListener, callback);
    }

    @Override
    public void showCreateDialog(String text, String noRemarkText, EditThemeDialog.OnThemeConfirmedListener listener) {
        popupManager.showPage(popupContainer, new EditThemeDialog(getActivity(), text, noRemarkText, listener), true);
    }

    @Override
    public void showPage(boolean removeOld, List<StoredRecord> children) {
        // true replaces the whole list and false appends to it. Either way, one
        // notifyDataSetChanged() call follows.
        if (removeOld) {
            adapter.clear();
        }
        adapter.addAll(children);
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
    public void onKeyboardHeightChanged(int height) {
        popupManager.setBottomMarginAll(height);
    }

    @Override
    public boolean isAtBottom() {
        // True when the last visible position is the final index, for example position 9 of 10
        // items; an empty list gives -1 == -1, so true.
        return layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    void clickAdd() {
        // Called by AddClickAction when btn_add is clicked.
        presenter.createMindMap(null, null);
    }

    void clickSearch() {
        // Called by SearchClickAction when the search bar is tapped.
        presenter.openSearch();
    }

    @Override
    public void onKeyboardHidden() {
        popupManager.hideAllImmediately();
    }

    @Override
    public void onItemClick(int position) {
        presenter.openMindMap(adapter.getItem(position));
    }

    @Override
    public void removeAt(int position) {
        // Scrolls to the row first, then removes the data before notifying with the same position.
        mRvList.scrollToPosition(position);
        adapter.removeAt(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onItemLongClick(int position) {
        presenter.showItemMenu(position, adapter.getItem(position));
    }

}
