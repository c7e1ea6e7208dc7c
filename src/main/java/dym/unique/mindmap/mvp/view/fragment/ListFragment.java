/*
 * Shows a list of editable themes and implements StorageAreaView so a StorageAreaPresenter can
 * drive it. The presenter, layout manager and popup container are created lazily on first access.
 * onViewCreated wires the RecyclerView, adapter listeners, a swipe touch helper and the scroll
 * listener, then asks the presenter for the first page. Clicks, long clicks, swipes and the add
 * button go to the presenter with the adapter item at that index, and the presenter calls back the
 * view methods that change the adapter data and send the matching RecyclerView notifications. Back
 * presses and keyboard height go to a PageManager holding the input-dialog pages.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.adapter.ItemTouchCallback;
import dym.unique.mindmap.adapter.OnItemClickListener;
import dym.unique.mindmap.adapter.OnItemLongClickListener;
import dym.unique.mindmap.adapter.SpacingItemDecoration;
import dym.unique.mindmap.presenter.StorageAreaPresenter;
import dym.unique.mindmap.contract.api.StorageAreaView;
import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ListFragment extends BaseSnackbarFragment
        implements StorageAreaView, ItemTouchCallback.OnItemSwipeListener, OnItemClickListener,
        OnItemLongClickListener, OnClickListener {

    /**
     * Lazy so the activity lookup runs on first use: at construction getActivity() returns null
     * and ContentLayoutProvider would throw.
     */
    private final Lazy contentLayout = LazyKt.lazy(
            new ContentLayoutProvider(this));

    /**
     * Read through getMRvList, which passes ITEM_FIELDS[0] as the property metadata.
     */
    private final ReadOnlyProperty mRvList = ViewBindingUtils.bindView(this, R.id.rv_list);

    private final EditableThemeAdapter adapter = new EditableThemeAdapter();

    private final Lazy layoutManager = LazyKt.lazy(
            new LinearLayoutManagerProvider(this));

    /**
     * Added to the list in onViewCreated.
     */
    private final ListScrollListener scrollListener = new ListScrollListener(this);

    /**
     * Holds the pages opened by showInputDialog. Back press, keyboard height and hidePopups each
     * act on all of them at once.
     */
    private final PageManager popupManager = new PageManager();

    /**
     * Created on the first getPresenter call, and released in onDestroy.
     */
    private final Lazy presenter = LazyKt.lazy(
            new StorageAreaPresenterProvider(this));

    // property metadata handed to the delegate that binds the list view
    static final KProperty[] ITEM_FIELDS = {
            Reflection.property1(new PropertyReference1Impl(
                    ListFragment.class,
                    "mRvList",
                    "getMRvList()Landroidx/recyclerview/widget/RecyclerView;",
                    0)),
    };

    private final FrameLayout getContentLayout() {
        return (FrameLayout) this.contentLayout.getValue();
    }

    private final RecyclerView getMRvList() {
        return (RecyclerView) this.mRvList.getValue(this, ITEM_FIELDS[0]);
    }

    private final LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) this.layoutManager.getValue();
    }

    private final StorageAreaPresenter getPresenter() {
        return (StorageAreaPresenter) this.presenter.getValue();
    }

    // gives the scroll listener access to the lazily created presenter
    public static final StorageAreaPresenter presenterOf(ListFragment fragment) {
        return fragment.getPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class has already dismissed its snackbar.
        this.getPresenter().release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with an inflater from getContext() rather than the one passed in.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lazy instance set here is the same one isLastItemShown reads.
        this.getMRvList().setLayoutManager(this.getLayoutManager());
        this.getMRvList().setItemAnimator(new DefaultItemAnimator());
        this.getMRvList().setHasFixedSize(true);
        this.getMRvList().setAdapter(this.adapter);
        // Items are spaced 6dp apart. The touch helper on the next line allows right swipes and no
        // drags.
        this.getMRvList().addItemDecoration(new SpacingItemDecoration((int) DimensionUtils.dpToPx(6.0F)));
        (new ItemTouchHelper(new ItemTouchCallback(0, ItemTouchHelper.RIGHT, null, this))).attachToRecyclerView(this.getMRvList());
        this.getMRvList().addOnScrollListener(this.scrollListener);
        this.adapter.setListener(this);
        this.adapter.setLongClickListener(this);
        // The add button is looked up on this fragment's own view, and its clicks arrive in
        // onClick below.
        view.findViewById(R.id.iv_add_file).setOnClickListener(this);
        // Runs last, after the adapter, listeners and scroll listener are all in place.
        this.getPresenter().loadPage(true);
    }

    @Override
    public boolean handleBackPress() {
        // The back press counts as handled exactly when dismissAll returns true.
        return this.popupManager.dismissAll();
    }

    @Override
    public void onClick(View v) {
        // Only iv_add_file leads anywhere, calling createFile with two nulls; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_add_file:
                this.getPresenter().createFile(null, null);
            default:
        }
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void onItemSwipe(int direction, int index) {
        // direction is ignored because the touch helper allows only right swipes. The row is not
        // removed here; the presenter gets the index and item and answers through removeAt,
        // removeById or reinsertItem.
        this.getPresenter().confirmDelete(index, this.adapter.getItem(index));
    }

    @Override
    public void addItem(EditableThemeAdapter.EditableThemeItem holder) {
        // New items always go to the top, index 0.
        this.reinsertItem(0, holder);
    }

    @Override
    public void reinsertItem(int index, EditableThemeAdapter.EditableThemeItem holder) {
        // The data changes before notifyItemInserted, so the adapter count already matches the
        // notification.
        this.adapter.insert(index, holder);
        this.adapter.notifyItemInserted(index);
    }

    @Override
    public void removeById(long id) {
        // A negative index means no item had that id, and then nothing is notified.
        int index = this.adapter.removeById(id);
        if (index >= 0) {
            this.adapter.notifyItemRemoved(index);
        }

    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showUndoSnackbar(String title, String actionString, OnClickListener actionListener, Snackbar.Callback callback) {
        this.showSnackbar(title, actionString, actionListener, callback);
    }

    @Override
    public void showInputDialog(String title, String placeholder, EditThemeDialog.OnThemeConfirmedListener listener) {
        // Shows an EditThemeDialog page inside the activity's fl_list container; requireNonNull
        // throws if the fragment is detached.
        PageManager manager = this.popupManager;
        FrameLayout layout = this.getContentLayout();
        FragmentActivity activity = this.getActivity();
        Objects.requireNonNull(activity);
        manager.showPage(layout, new EditThemeDialog(activity, title, placeholder, listener), true);
    }

    @Override
    public void addItems(boolean clearPrevious, List<EditableThemeAdapter.EditableThemeItem> list) {
        // true replaces the list and false appends. Either way, notifyDataSetChanged() runs once
        // afterwards.
        if (clearPrevious) {
            this.adapter.clear();
        }
        this.adapter.addAll(list);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToPosition(int position) {
        this.getMRvList().scrollToPosition(position);
    }

    @Override
    public void showListDialog(String[] titles, ItemSelectDialog.OnItemSelectListener listener) {
        FragmentActivity activity = this.getActivity();
        // When the fragment is detached the dialog is simply not shown.
        if (activity != null) {
            (new ItemSelectDialog(activity, titles, listener)).show();
        }
    }

    @Override
    public void setKeyboardHeight(int height) {
        // Applies height as the bottom margin of every page held by popupManager.
        this.popupManager.setBottomMarginAll(height);
    }

    @Override
    public void updateTheme(long id, String theme) {
        // Unlike the insert and remove methods, no notification is sent here.
        this.adapter.updateTheme(id, theme);
    }

    @Override
    public void updateRemark(long id, String remark) {
        this.adapter.updateRemark(id, remark);
    }

    @Override
    public boolean isLastItemShown() {
        // Compares the last visible position with the final index: with 20 items it is true when
        // position 19 is on screen. With an empty adapter, findLastVisibleItemPosition returns
        // NO_POSITION (-1), which equals 0 - 1, so the result is true.
        return this.getLayoutManager().findLastVisibleItemPosition() == this.adapter.getItemCount() - 1;
    }

    @Override
    public void hidePopups() {
        // Hides all popup pages without animation, unlike dismissAll used on back press.
        this.popupManager.hideAllImmediately();
    }

    @Override
    public void onItemClick(int index) {
        this.getPresenter().openItem(this.adapter.getItem(index));
    }

    @Override
    public void clearItems() {
        // Empties the data first, then calls notifyDataSetChanged() once.
        this.adapter.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void removeAt(int position) {
        // The item is removed from the data before notifyItemRemoved is called with the same index.
        this.adapter.removeAt(position);
        this.adapter.notifyItemRemoved(position);
    }

    @Override
    public void finishLoading() {
        // Makes the list visible once the presenter reports loading finished.
        ViewUtils.setVisible(this.getMRvList());
    }

    @Override
    public void onItemLongClick(int index) {
        this.getPresenter().showItemMenu(index, this.adapter.getItem(index));
    }

}
