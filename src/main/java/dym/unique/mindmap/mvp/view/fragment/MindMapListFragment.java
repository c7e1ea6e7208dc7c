/*
 * Shows a swipeable list of expiring theme items and serves as the TrashCanView for a
 * TrashCanPresenter. Clicks, long clicks, left or right swipes and scroll changes go to the
 * presenter with the position and the adapter item. The presenter answers through callbacks such
 * as showPage, remove, reinsertItem, showConfirm and showOptions, which change the adapter or open
 * dialogs. The adapter and presenter are created along with the fragment. The RecyclerView comes
 * from a bound view id and the layout manager is built lazily. onViewCreated wires these together
 * and only then starts the first load.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.adapter.ItemTouchCallback;
import dym.unique.mindmap.adapter.OnItemClickListener;
import dym.unique.mindmap.adapter.OnItemLongClickListener;
import dym.unique.mindmap.adapter.SpacingItemDecoration;
import dym.unique.mindmap.presenter.TrashCanPresenter;
import dym.unique.mindmap.contract.api.TrashCanView;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

public final class MindMapListFragment extends BaseSnackbarFragment implements TrashCanView, OnItemClickListener, OnItemLongClickListener, ItemTouchCallback.OnItemSwipeListener {
    /**
     * Holds the property reference that the rvList delegate receives; slot 0 describes mRvList.
     */
    static final KProperty[] propertyDelegates;
    /**
     * Only touched by clearViewCache, which does nothing while it is null.
     */
    private HashMap viewCache;
    /**
     * Delegate that yields the RecyclerView with id mRvList; it is read through getRvList.
     */
    private final ReadOnlyProperty rvList = ViewBindingUtils.bindView(this, R.id.mRvList);
    /**
     * Owns the row data; every change below edits this data first and then sends the matching
     * notify call.
     */
    private final ExpiringThemeAdapter adapter = new ExpiringThemeAdapter();
    /**
     * Built on first read by LinearLayoutManagerFactory, which needs getContext(); onViewCreated
     * performs that first read.
     */
    private final Lazy layoutManager = LazyKt.lazy(new LinearLayoutManagerFactory(this));
    /**
     * Given this fragment as its view, so the presenter's callbacks land in the TrashCanView
     * methods below.
     */
    private final TrashCanPresenter presenter = new TrashCanPresenter(this);

    static {
        KProperty[] properties = new KProperty[1];
        // Describes mRvList with its getter signature, so the delegate can be called with a
        // KProperty.
        PropertyReference1Impl property = new PropertyReference1Impl(MindMapListFragment.class, "mRvList", "getMRvList()Landroidx/recyclerview/widget/RecyclerView;", 0);
        Reflection.property1(property);
        properties[0] = property;
        propertyDelegates = properties;
    }

    private final LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) layoutManager.getValue();
    }

    private final RecyclerView getRvList() {
        // Passes the stored property reference to the delegate's getValue.
        return (RecyclerView) rvList.getValue(this, propertyDelegates[0]);
    }

    /**
     * Static accessor that lets MindMapScrollListener reach the private presenter.
     */
    public static final TrashCanPresenter getPresenter(MindMapListFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass has torn down the view.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Uses an inflater from the fragment's context rather than the one passed in. attachToRoot
        // is false because the fragment manager adds the returned view to the container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_mind_map_list, group, false);
    }

    @Override
    public void showToast(int messageRes) {
        ToastUtils.show(messageRes);
    }

    /**
     * Left restores, right deletes, and any other direction is ignored.
     */
    @Override
    public void onItemSwipe(int direction, int position) {
        if (direction != ItemTouchHelper.LEFT) {
            if (direction == ItemTouchHelper.RIGHT) {
                // The item is read from the adapter before any removal, so position still points
                // at the swiped row.
                presenter.confirmDelete(position, adapter.getItem(position));
            }
        } else {
            presenter.confirmRestore(position, adapter.getItem(position));
        }
    }

    @Override
    public void reinsertItem(int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The data is inserted first, so the count is already correct when the list scrolls and is
        // told about the insertion. For example, reinserting at 2 into 4 items gives 5 items, with
        // the restored one at row 2.
        adapter.insert(position, holder);
        getRvList().scrollToPosition(position);
        adapter.notifyItemInserted(position);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // This is the lazy layout manager's first read, made while the context is present.
        getRvList().setLayoutManager(getLayoutManager());
        getRvList().setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes never alter its own size, so the parent is not
        // laid out again on each change.
        getRvList().setHasFixedSize(true);
        getRvList().setAdapter(adapter);
        // A gap of 6 dp, converted to pixels and truncated to an int.
        getRvList().addItemDecoration(new SpacingItemDecoration((int) DimensionUtils.dpToPx(6.0f)));
        // Enables exactly the two swipe directions that onItemSwipe handles.
        new ItemTouchHelper(new ItemTouchCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, null, this)).attachToRecyclerView(getRvList());
        // The fragment handles clicks and long clicks itself, and each handler forwards the
        // position and the item to the presenter.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Every scroll state change asks the presenter to load more if it needs to.
        getRvList().addOnScrollListener(new MindMapScrollListener(this));
        // The first load starts only after the list, adapter and listeners are in place, so the
        // page delivered to showPage can be drawn.
        presenter.loadList(true);
    }

    @Override
    public void showConfirm(String msg, ConfirmDialog.SureCallback listener) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(listener, "listener");
        new ConfirmDialog(getContext(), msg, listener).show();
    }

    @Override
    public void showSnackbar(String title, String actionString, View.OnClickListener actionListener, Snackbar.Callback callback) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(actionString, "actionString");
        Intrinsics.checkNotNullParameter(actionListener, "actionListener");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // All four arguments are checked for null before BaseSnackbarFragment receives them.
        super.showSnackbar(title, actionString, actionListener, callback);
    }

    @Override
    public void showPage(boolean clear, List<ExpiringThemeAdapter.ExpiringThemeItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // With clear set, the page replaces the list; without it, the page is appended to the
        // current rows. notifyDataSetChanged redraws every row in both cases.
        if (clear) {
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOptions(String[] titles, ItemSelectDialog.OnItemSelectListener listener) {
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Context context = getContext();
        // Throws a NullPointerException when the fragment is detached, because the dialog cannot
        // be built without a context.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        new ItemSelectDialog(context, titles, listener).show();
    }

    /**
     * Compares the last visible position with the item count - 1. With no items the target is -1.
     */
    @Override
    public boolean isLastItemShown() {
        // With 10 items the last visible row must be 9. With no rows shown,
        // findLastVisibleItemPosition returns NO_POSITION (-1), so an empty list also counts as
        // fully shown.
        return getLayoutManager().findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    @Override
    public void onItemClick(int position) {
        // Passes the tapped row's item so the presenter does not need the adapter.
        presenter.openItem(position, adapter.getItem(position));
    }

    @Override
    public void clearList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(int position) {
        presenter.showItemMenu(position, adapter.getItem(position));
    }

    @Override
    public void finishLoading() {
        // Makes the RecyclerView visible once the presenter reports that loading is done.
        ViewUtils.setVisible(getRvList());
    }

    /**
     * Mirrors reinsertItem: the adapter data changes before the position-based list calls.
     */
    @Override
    public void remove(int position) {
        // After removal, position refers to the next item, if there is one, and the list scrolls
        // to it.
        adapter.removeAt(position);
        getRvList().scrollToPosition(position);
        adapter.notifyItemRemoved(position);
    }
}
