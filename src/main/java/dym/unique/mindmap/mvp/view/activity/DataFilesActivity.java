/*
 * Lists data files in a RecyclerView and lets the user open them, delete one, or select several
 * and delete those. DataFileActionsPresenter loads and acts on the files and reports back through
 * the DataFilesView methods here, which change the FileListAdapter and then notify the list. Item
 * clicks, long clicks and per-item deletes from the adapter are forwarded to the presenter. The
 * selectionMode flag, set by enterSelectionMode and cleared by exitSelectionMode, decides whether
 * back leaves selection or finishes the screen. The swipe-refresh spinner serves as the loading
 * indicator.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.FileListAdapter;
import dym.unique.mindmap.adapter.OnItemLongClickListener;
import dym.unique.mindmap.presenter.DataFileActionsPresenter;
import dym.unique.mindmap.contract.api.DataFilesView;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * File list with a selection mode. enterSelectionMode hides back and shows select-all and delete;
 * exitSelectionMode reverses this.
 */
public final class DataFilesActivity extends BaseActivity implements DataFilesView, FileListAdapter.OnFileItemListener, OnItemLongClickListener {
    /**
     * References for the five bound views in a fixed order: refresh 0, list 1, back 2, select-all
     * 3, delete 4. Each getter reads the entry at its own index.
     */
    static final KProperty[] delegatedProperties;
    private final ReadOnlyProperty mSrlRefreshDelegate = ViewBindingUtils.bindView(this, R.id.srl_refresh);
    private final ReadOnlyProperty mRvListDelegate = ViewBindingUtils.bindView(this, R.id.rv_list);
    private final ReadOnlyProperty mImgBackDelegate = ViewBindingUtils.bindView(this, R.id.img_back);
    private final ReadOnlyProperty mTvSelectAllDelegate = ViewBindingUtils.bindView(this, R.id.tv_select_all);
    private final ReadOnlyProperty mTvDeleteDelegate = ViewBindingUtils.bindView(this, R.id.tv_delete);
    private final FileListAdapter adapter = new FileListAdapter();
    private final DataFileActionsPresenter presenter = new DataFileActionsPresenter(this);
    /**
     * True between enterSelectionMode and exitSelectionMode; only onBackPressed reads it.
     */
    private boolean selectionMode;

    static {
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl refreshProperty = new PropertyReference1Impl(DataFilesActivity.class, "mSrlRefresh",
                "getMSrlRefresh()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;", 0);
        Reflection.property1(refreshProperty);
        properties[0] = refreshProperty;
        PropertyReference1Impl listProperty = new PropertyReference1Impl(DataFilesActivity.class, "mRvList",
                "getMRvList()Landroidx/recyclerview/widget/RecyclerView;", 0);
        Reflection.property1(listProperty);
        properties[1] = listProperty;
        PropertyReference1Impl backProperty = new PropertyReference1Impl(DataFilesActivity.class, "mImgBack", "getMImgBack()Landroid/widget/ImageView;", 0);
        Reflection.property1(backProperty);
        properties[2] = backProperty;
        PropertyReference1Impl selectAllProperty = new PropertyReference1Impl(DataFilesActivity.class, "mTvSelectAll", "getMTvSelectAll()Landroid/widget/TextView;",
                0);
        Reflection.property1(selectAllProperty);
        properties[3] = selectAllProperty;
        PropertyReference1Impl deleteProperty = new PropertyReference1Impl(DataFilesActivity.class, "mTvDelete", "getMTvDelete()Landroid/widget/TextView;", 0);
        Reflection.property1(deleteProperty);
        properties[4] = deleteProperty;
        delegatedProperties = properties;
    }

    @Override
    public void removeItem(int position) {
        // The adapter drops the data first and the list is told afterwards which row went, so the
        // removal animation matches the new data.
        this.adapter.removeItem(position);
        this.adapter.notifyItemRemoved(position);
    }

    @Override
    public void showList() {
        ViewUtils.setVisible(getMRvList());
    }

    @Override
    public void hideProgress() {
        // Stopping the spinner also makes isLoading report false.
        getMSrlRefresh().setRefreshing(false);
    }

    @Override
    public void exitSelectionMode() {
        // Restores the normal toolbar, turns select mode off in the adapter and redraws every row.
        this.selectionMode = false;
        ViewUtils.setVisible(getMImgBack());
        ViewUtils.setGone(getMTvSelectAll());
        ViewUtils.setGone(getMTvDelete());
        this.adapter.setSelectMode(false);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void removeItem(FileListAdapter.ItemData itemData) {
        // Looks up the item's current position and passes it to the index form of removeItem.
        removeItem(this.adapter.indexOfItem(itemData));
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void addItem(FileListAdapter.ItemData itemData) {
        // addItem returns the position where the adapter placed the item, and that position is the
        // one reported to the list.
        this.adapter.notifyItemInserted(this.adapter.addItem(itemData));
    }

    @Override
    public boolean isLoading() {
        // The loading state is read from the spinner itself: onCreate starts it and hideProgress
        // stops it.
        return getMSrlRefresh().isRefreshing();
    }

    @Override
    public void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enterSelectionMode(int position) {
        // Example: if a long press on row 3 leads the presenter to call this with 3, back is
        // hidden, select-all and delete appear, and row 3 starts out selected.
        this.selectionMode = true;
        ViewUtils.setGone(getMImgBack());
        ViewUtils.setVisible(getMTvSelectAll());
        ViewUtils.setVisible(getMTvDelete());
        this.adapter.setSelectMode(true);
        // The item at this position starts out selected when the mode opens.
        this.adapter.selectPosition(position);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showConfirm(String msg, ConfirmDialog.SureCallback sureCallback) {
        new ConfirmDialog(this, msg, sureCallback).show();
    }

    @Override
    public void onItemLongClick(int position) {
        this.presenter.enterSelectionMode(position);
    }

    public final void onDeleteClicked(View view) {
        // The selection is read at click time; the presenter may ask through showConfirm before
        // any items are removed.
        this.presenter.confirmDeleteFiles(this.adapter.getSelectedItems());
    }

    public final void onSelectAllClicked(View view) {
        // Marks every row selected in the adapter and redraws the whole list.
        this.adapter.selectAll();
        this.adapter.notifyDataSetChanged();
    }

    public final void onBackClicked(View view) {
        // The toolbar back button takes the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only leaves that mode; otherwise the screen finishes directly,
        // without calling super.
        if (this.selectionMode) {
            exitSelectionMode();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_data_files);
        RecyclerView mRvList = getMRvList();
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Declares that the list's own size does not depend on its contents, so inserts and
        // removals need not relayout the list itself.
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(this.adapter);
        SwipeRefreshLayout mSrlRefresh = getMSrlRefresh();
        mSrlRefresh.setColorSchemeColors(ResourceUtils.getColor(R.color.colorPrimary));
        // Pull-to-refresh is disabled, but the spinner is switched on so that it shows while
        // loadFiles runs and serves as the flag isLoading reads.
        mSrlRefresh.setEnabled(false);
        mSrlRefresh.setRefreshing(true);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemLongClickListener(this);
        // Loading starts only after the adapter and listeners are wired, so items the presenter
        // adds land in an attached adapter.
        this.presenter.loadFiles();
    }

    @Override
    public void onItemClick(int position, FileListAdapter.ItemType itemType, String path) {
        this.presenter.openFile(itemType, path);
    }

    @Override
    public void onItemDelete(int position, String path) {
        // Single-row delete: the position and path go to the presenter, which may later call
        // removeItem.
        this.presenter.confirmDeleteFile(position, path);
    }

    private final SwipeRefreshLayout getMSrlRefresh() {
        return (SwipeRefreshLayout) this.mSrlRefreshDelegate.getValue(this, delegatedProperties[0]);
    }

    private final RecyclerView getMRvList() {
        return (RecyclerView) this.mRvListDelegate.getValue(this, delegatedProperties[1]);
    }

    private final ImageView getMImgBack() {
        return (ImageView) this.mImgBackDelegate.getValue(this, delegatedProperties[2]);
    }

    private final TextView getMTvSelectAll() {
        return (TextView) this.mTvSelectAllDelegate.getValue(this, delegatedProperties[3]);
    }

    private final TextView getMTvDelete() {
        return (TextView) this.mTvDeleteDelegate.getValue(this, delegatedProperties[4]);
    }
}
