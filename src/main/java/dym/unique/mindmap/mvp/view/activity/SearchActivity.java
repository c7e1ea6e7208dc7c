package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import dym.unique.mindmap.adapter.CategoryAdapter;
import dym.unique.mindmap.adapter.ThemeListAdapter;
import dym.unique.mindmap.contract.api.HomeView;
import dym.unique.mindmap.presenter.FileListPresenter;
import dym.unique.mindmap.util.KeyboardUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;

import f.e.b.k;
import f.e.b.o;
import f.e.b.q;
import f.h.h;

import java.util.List;

/**
 * Search screen driven by FileListPresenter through the HomeView callbacks. Each view getter
 * passes the metadata slot whose index matches its field.
 */
public final class SearchActivity extends BaseActivity implements HomeView {

    /**
     * Slot n must describe the same field that the getter reading slot n resolves. The static
     * block fills slots 0 to 6.
     */
    static final h[] delegatedProperties;
    private final f.f.a_2 editContentProperty = ViewBindingUtils.bindView(this, 2131230811);
    private final f.f.a_2 srlRefreshProperty = ViewBindingUtils.bindView(this, 2131230971);
    private final f.f.a_2 tvSearchProperty = ViewBindingUtils.bindView(this, 2131231037);
    private final f.f.a_2 rvDataListProperty = ViewBindingUtils.bindView(this, 2131230930);
    private final f.f.a_2 rvHistoryProperty = ViewBindingUtils.bindView(this, 2131230929);
    private final f.f.a_2 llHistoryProperty = ViewBindingUtils.bindView(this, 2131230883);
    private final f.f.a_2 tvClearHistoryProperty = ViewBindingUtils.bindView(this, 2131231012);
    private final ThemeListAdapter resultAdapter = new ThemeListAdapter();
    private final CategoryAdapter historyAdapter = new CategoryAdapter();
    private final SearchTextWatcher textWatcher = new SearchTextWatcher(this);
    private final FileListPresenter presenter = new FileListPresenter(this);

    // Property metadata passed to the view delegates
    static {
        // One slot per bound view. A new bound view needs a larger array, a new slot and a getter
        // that uses that index.
        h[] properties = new h[7];
        o editContent = new o(SearchActivity.class, "mEditContent", "getMEditContent()Landroid/widget/EditText;", 0);
        q.a(editContent);
        properties[0] = editContent;

        o srlRefresh = new o(SearchActivity.class, "mSrlRefresh", "getMSrlRefresh()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;", 0);
        q.a(srlRefresh);
        properties[1] = srlRefresh;

        o tvSearch = new o(SearchActivity.class, "mTvSearch", "getMTvSearch()Landroid/widget/TextView;", 0);
        q.a(tvSearch);
        properties[2] = tvSearch;

        o rvDataList = new o(SearchActivity.class, "mRvDataList", "getMRvDataList()Landroidx/recyclerview/widget/RecyclerView;", 0);
        q.a(rvDataList);
        properties[3] = rvDataList;

        o rvHistory = new o(SearchActivity.class, "mRvHistory", "getMRvHistory()Landroidx/recyclerview/widget/RecyclerView;", 0);
        q.a(rvHistory);
        properties[4] = rvHistory;

        o llHistory = new o(SearchActivity.class, "mLlHistory", "getMLlHistory()Landroid/widget/LinearLayout;", 0);
        q.a(llHistory);
        properties[5] = llHistory;

        o tvClearHistory = new o(SearchActivity.class, "mTvClearHistory", "getMTvClearHistory()Landroid/widget/TextView;", 0);
        q.a(tvClearHistory);
        properties[6] = tvClearHistory;

        delegatedProperties = properties;
    }

    /**
     * These static accessors let the listener classes in this package reach private state without
     * exposing the fields.
     */
    public static final ThemeListAdapter getResultAdapter(SearchActivity activity) {
        return activity.resultAdapter;
    }

    public static final EditText getEditText(SearchActivity activity) {
        return activity.getEditContent();
    }

    public static final CategoryAdapter getHistoryAdapter(SearchActivity activity) {
        return activity.historyAdapter;
    }

    public static final FileListPresenter getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    private final EditText getEditContent() {
        return (EditText) editContentProperty.a(this, delegatedProperties[0]);
    }

    private final LinearLayout getLlHistory() {
        return (LinearLayout) llHistoryProperty.a(this, delegatedProperties[5]);
    }

    private final RecyclerView getRvDataList() {
        return (RecyclerView) rvDataListProperty.a(this, delegatedProperties[3]);
    }

    private final RecyclerView getRvHistory() {
        return (RecyclerView) rvHistoryProperty.a(this, delegatedProperties[4]);
    }

    private final SwipeRefreshLayout getSrlRefresh() {
        return (SwipeRefreshLayout) srlRefreshProperty.a(this, delegatedProperties[1]);
    }

    private final TextView getTvClearHistory() {
        return (TextView) tvClearHistoryProperty.a(this, delegatedProperties[6]);
    }

    private final TextView getTvSearch() {
        return (TextView) tvSearchProperty.a(this, delegatedProperties[2]);
    }

    @Override
    public void showLoading() {
        this.resultAdapter.clear();
        this.resultAdapter.c();
        this.getRvDataList().setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setGone(getLlHistory());
        ViewUtils.setGone(getTvClearHistory());
        this.historyAdapter.clear();
        this.historyAdapter.c();
    }

    /**
     * Reverses showProgress. Until this runs, the text field, search button and result list stay
     * disabled.
     */
    @Override
    public void refreshList() {
        this.getSrlRefresh().setRefreshing(false);
        this.getEditContent().setEnabled(true);
        this.getTvSearch().setEnabled(true);
        this.getRvDataList().setEnabled(true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(int i) {
        ToastUtils.show(i);
    }

    @Override
    public void navigateTo(Intent intent) {
        k.b(intent, "intent");
        this.startActivity(intent);
    }

    /**
     * Results are replaced, not appended, so each search shows only its own matches.
     */
    @Override
    public void showSearchResults(List<ThemeListAdapter.ThemeItem> list) {
        k.b(list, "list");
        this.resultAdapter.replaceItems(list);
        this.resultAdapter.c();
        ViewUtils.setVisible(this.getRvDataList());
    }

    /**
     * An empty list changes nothing, so the history section keeps its previous visibility and
     * items.
     */
    @Override
    public void showHistory(List<String> historyList) {
        k.b(historyList, "historyList");
        if (!historyList.isEmpty()) {
            ViewUtils.setVisible(this.getLlHistory());
            ViewUtils.setVisible(this.getTvClearHistory());
            this.historyAdapter.setItems(historyList);
            this.historyAdapter.c();
        }
    }

    /**
     * Only a positive index from removeById is passed on to the adapter.
     */
    @Override
    public void removeHistoryItem(long l) {
        int i = this.resultAdapter.removeById(l);
        if (i > 0) {
            this.resultAdapter.e(i);
        }
    }

    /**
     * The cursor is moved to the end of the new text so that further typing appends to it.
     */
    @Override
    public void setSearchText(String s) {
        k.b(s, "content");
        this.getEditContent().setText(s);
        this.getEditContent().setSelection(s.length());
    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    public boolean isEmpty() {
        return this.getSrlRefresh().b();
    }

    public final void onBackClicked(View view) {
        k.b(view, "view");
        this.onBackPressed();
    }

    /**
     * This does not call super. The presenter decides what Back does, and only close() finishes
     * the screen here.
     */
    @Override
    public void onBackPressed() {
        this.presenter.onBackPressed();
    }

    public final void onClearHistoryClicked(View view) {
        k.b(view, "view");
        this.presenter.loadFiles();
    }

    /**
     * setContentView must run before any getter, because the bound views come from this layout.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        this.setContentView(2131427366);
        RecyclerView rvDataList = this.getRvDataList();
        rvDataList.setLayoutManager(new LinearLayoutManager(this));
        rvDataList.setItemAnimator(new androidx.recyclerview.widget.k());
        // Fixed size suits the result list. The history list uses false because chips wrap onto
        // more rows as items are added.
        rvDataList.setHasFixedSize(true);
        rvDataList.setAdapter(this.resultAdapter);
        this.resultAdapter.setListener(new SearchResultClickListener(this));
        RecyclerView rvHistory = this.getRvHistory();
        // History entries are laid out as chips, with row gravity supplied by
        // CenterGravityProvider.
        ChipsLayoutManager.a_2 builder = ChipsLayoutManager.a(this);
        builder.a(true);
        builder.a(CenterGravityProvider.INSTANCE);
        builder.b(1);
        ChipsLayoutManager.b_2 strategyBuilder = builder.c(1);
        strategyBuilder.b(true);
        strategyBuilder.a(10);
        rvHistory.setLayoutManager(strategyBuilder.a());
        rvHistory.setItemAnimator(new androidx.recyclerview.widget.k());
        rvHistory.setHasFixedSize(false);
        rvHistory.setAdapter(this.historyAdapter);
        this.historyAdapter.setListener(new HistoryClickListener(this));
        // Enter triggers the same search as the search button. Both send the current text to
        // searchFiles.
        this.getEditContent().setOnKeyListener(new EnterKeyListener(this));
        this.getEditContent().addTextChangedListener(this.textWatcher);
        this.getSrlRefresh().setColorSchemeColors(ResourceUtils.getColor(2131034172));
        // Pull-to-refresh is disabled. The spinner only shows the state set by showProgress and
        // refreshList.
        this.getSrlRefresh().setEnabled(false);
        this.presenter.showFiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in onCreate and cancels the refresh scheduled in onResume.
        this.getEditContent().removeTextChangedListener(this.textWatcher);
        this.presenter.cancelRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate.
        this.presenter.scheduleRefresh();
    }

    public final void onSearchClicked(View view) {
        k.b(view, "view");
        this.presenter.searchFiles(this.getEditContent().getText().toString());
    }

    /**
     * Input is disabled while work runs, so no second search can start before refreshList.
     */
    @Override
    public void showProgress() {
        this.getSrlRefresh().setRefreshing(true);
        this.getEditContent().setEnabled(false);
        this.getTvSearch().setEnabled(false);
        this.getRvDataList().setEnabled(false);
    }

    @Override
    public void showEmpty() {
        this.getEditContent().clearFocus();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void showError() {
        this.getEditContent().requestFocus();
        KeyboardUtils.showKeyboard(this);
    }
}
