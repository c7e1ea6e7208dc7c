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
import dym.unique.mindmap.contract.api.AdapterItemView;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import f.h.h;

/**
 * File list with a selection mode. enterSelectionMode hides back and shows select-all and delete;
 * hideItems reverses this.
 */
public final class DataFilesActivity extends BaseActivity implements AdapterItemView, FileListAdapter.OnFileItemListener, OnItemLongClickListener {
    static final h[] $$delegatedProperties;
    private final f.f.a_2 mSrlRefresh$delegate = ViewBindingUtils.bindView(this, R.id.srl_refresh);
    private final f.f.a_2 mRvList$delegate = ViewBindingUtils.bindView(this, R.id.rv_list);
    private final f.f.a_2 mImgBack$delegate = ViewBindingUtils.bindView(this, R.id.img_back);
    private final f.f.a_2 mTvSelectAll$delegate = ViewBindingUtils.bindView(this, R.id.tv_select_all);
    private final f.f.a_2 mTvDelete$delegate = ViewBindingUtils.bindView(this, R.id.tv_delete);
    private final FileListAdapter adapter = new FileListAdapter();
    private final DataFileActionsPresenter presenter = new DataFileActionsPresenter(this);
    /**
     * Decides whether back leaves selection mode or closes the screen.
     */
    private boolean selectionMode;

    static {
        h[] properties = new h[5];
        f.e.b.o refreshProperty = new f.e.b.o(DataFilesActivity.class, "mSrlRefresh",
                "getMSrlRefresh()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;", 0);
        f.e.b.q.a(refreshProperty);
        properties[0] = refreshProperty;
        f.e.b.o listProperty = new f.e.b.o(DataFilesActivity.class, "mRvList",
                "getMRvList()Landroidx/recyclerview/widget/RecyclerView;", 0);
        f.e.b.q.a(listProperty);
        properties[1] = listProperty;
        f.e.b.o backProperty = new f.e.b.o(DataFilesActivity.class, "mImgBack", "getMImgBack()Landroid/widget/ImageView;", 0);
        f.e.b.q.a(backProperty);
        properties[2] = backProperty;
        f.e.b.o selectAllProperty = new f.e.b.o(DataFilesActivity.class, "mTvSelectAll", "getMTvSelectAll()Landroid/widget/TextView;",
                0);
        f.e.b.q.a(selectAllProperty);
        properties[3] = selectAllProperty;
        f.e.b.o deleteProperty = new f.e.b.o(DataFilesActivity.class, "mTvDelete", "getMTvDelete()Landroid/widget/TextView;", 0);
        f.e.b.q.a(deleteProperty);
        properties[4] = deleteProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public void removeItem(int i) {
        this.adapter.removeItem(i);
        this.adapter.e(i);
    }

    @Override
    public void showList() {
        ViewUtils.setVisible(getMRvList());
    }

    @Override
    public void showItems() {
        // Stops the spinner that onCreate started. List visibility is handled separately by
        // showList.
        getMSrlRefresh().setRefreshing(false);
    }

    @Override
    public void hideItems() {
        // The flag is cleared first so that a later back press closes the screen.
        this.selectionMode = false;
        ViewUtils.setVisible(getMImgBack());
        ViewUtils.setGone(getMTvSelectAll());
        ViewUtils.setGone(getMTvDelete());
        this.adapter.setSelectMode(false);
        this.adapter.c();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void removeData(FileListAdapter.ItemData itemData) {
        removeItem(this.adapter.indexOfItem(itemData));
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void selectItem(FileListAdapter.ItemData itemData) {
        FileListAdapter fileListAdapter = this.adapter;
        fileListAdapter.d(fileListAdapter.addItem(itemData));
    }

    @Override
    public boolean isRefreshing() {
        return getMSrlRefresh().b();
    }

    @Override
    public void showToast(int i) {
        ToastUtils.show(i);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enterSelectionMode(int i) {
        this.selectionMode = true;
        ViewUtils.setGone(getMImgBack());
        ViewUtils.setVisible(getMTvSelectAll());
        ViewUtils.setVisible(getMTvDelete());
        this.adapter.setSelectMode(true);
        // The item at position i starts out selected when the mode opens.
        this.adapter.selectPosition(i);
        this.adapter.c();
    }

    @Override
    public void showConfirmDialog(String msg, ConfirmDialog.SureCallback sureCallback) {
        new ConfirmDialog(this, msg, sureCallback).show();
    }

    @Override
    public void onItemLongClick(int i) {
        this.presenter.onFileClick(i);
    }

    public final void onDeleteClicked(View view) {
        // Passes the current selection to the presenter. The adapter is not changed here.
        this.presenter.confirmDeleteFiles(this.adapter.getSelectedItems());
    }

    public final void onSelectAllClicked(View view) {
        this.adapter.selectAll();
        this.adapter.c();
    }

    public final void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only leaves the mode; a second back finishes the screen.
        if (this.selectionMode) {
            hideItems();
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
        // Fixed size assumes item changes never resize the RecyclerView itself.
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(this.adapter);
        SwipeRefreshLayout mSrlRefresh = getMSrlRefresh();
        mSrlRefresh.setColorSchemeColors(ResourceUtils.getColor(R.color.colorPrimary));
        // Pull to refresh is disabled. The spinner is started by hand here and stays until
        // showItems stops it.
        mSrlRefresh.setEnabled(false);
        mSrlRefresh.setRefreshing(true);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemLongClickListener(this);
        // Runs after the adapter and listeners are attached, so loaded results land in a ready
        // list.
        this.presenter.loadFiles();
    }

    @Override
    public void onItemClick(int i, FileListAdapter.ItemType itemType, String path) {
        this.presenter.openFile(itemType, path);
    }

    @Override
    public void onItemDelete(int i, String path) {
        // A single-item delete goes to the presenter with both its position and path.
        this.presenter.confirmDeleteFile(i, path);
    }

    private final SwipeRefreshLayout getMSrlRefresh() {
        return (SwipeRefreshLayout) this.mSrlRefresh$delegate.a(this, $$delegatedProperties[0]);
    }

    private final RecyclerView getMRvList() {
        return (RecyclerView) this.mRvList$delegate.a(this, $$delegatedProperties[1]);
    }

    private final ImageView getMImgBack() {
        return (ImageView) this.mImgBack$delegate.a(this, $$delegatedProperties[2]);
    }

    private final TextView getMTvSelectAll() {
        return (TextView) this.mTvSelectAll$delegate.a(this, $$delegatedProperties[3]);
    }

    private final TextView getMTvDelete() {
        return (TextView) this.mTvDelete$delegate.a(this, $$delegatedProperties[4]);
    }
}
