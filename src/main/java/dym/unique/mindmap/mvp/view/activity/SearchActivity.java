/*
 * Shows a search box, a list of matching results and a row of past-query chips, and leaves every
 * decision to SearchPresenter. Typing, Enter, the search button and chip or result taps reach the
 * presenter through listeners that use the static accessors. The presenter answers through the
 * view methods. showProgress and hideProgress enclose a search, and the spinner's state doubles as
 * the searching flag. The keyboard is scheduled in onResume and cancelled in onDestroy.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.CategoryAdapter;
import dym.unique.mindmap.adapter.ThemeListAdapter;
import dym.unique.mindmap.contract.api.SearchView;
import dym.unique.mindmap.presenter.SearchPresenter;
import dym.unique.mindmap.util.KeyboardUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * Search screen driven by SearchPresenter through the SearchView callbacks. Each view getter
 * passes the metadata slot whose index matches its field.
 */
public final class SearchActivity extends BaseActivity implements SearchView {

    static final KProperty[] delegatedProperties;
    /**
     * These delegates are created with the object, before any layout exists, so the view getters
     * are only called from onCreate onward, after setContentView.
     */
    private final ReadOnlyProperty editContentProperty = ViewBindingUtils.bindView(this, R.id.edt_content);
    private final ReadOnlyProperty srlRefreshProperty = ViewBindingUtils.bindView(this, R.id.srl_refresh);
    private final ReadOnlyProperty tvSearchProperty = ViewBindingUtils.bindView(this, R.id.tv_search);
    private final ReadOnlyProperty rvDataListProperty = ViewBindingUtils.bindView(this, R.id.rv_list);
    private final ReadOnlyProperty rvHistoryProperty = ViewBindingUtils.bindView(this, R.id.rv_history);
    private final ReadOnlyProperty llHistoryProperty = ViewBindingUtils.bindView(this, R.id.ll_history);
    private final ReadOnlyProperty tvClearHistoryProperty = ViewBindingUtils.bindView(this, R.id.tv_clear_history);
    /**
     * Rows shown in rv_list. setItems replaces them all and removeById drops a single row.
     */
    private final ThemeListAdapter resultAdapter = new ThemeListAdapter();
    /**
     * Chip items shown in rv_history. showHistory fills them and hideHistory empties them.
     */
    private final CategoryAdapter historyAdapter = new CategoryAdapter();
    /**
     * A single instance is kept so onDestroy can remove the exact watcher that onCreate added.
     */
    private final SearchTextWatcher textWatcher = new SearchTextWatcher(this);
    /**
     * The presenter is built with the activity itself, so it exists before onCreate and can be
     * handed to listeners through getPresenter.
     */
    private final SearchPresenter presenter = new SearchPresenter(this);

    // Property metadata passed to the view delegates
    static {
        // One slot per bound view, seven in all. A new view property needs a new slot and a getter
        // that reads that index.
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl editContent = new PropertyReference1Impl(SearchActivity.class, "mEditContent", "getMEditContent()Landroid/widget/EditText;", 0);
        Reflection.property1(editContent);
        properties[0] = editContent;

        PropertyReference1Impl srlRefresh = new PropertyReference1Impl(SearchActivity.class, "mSrlRefresh", "getMSrlRefresh()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;", 0);
        Reflection.property1(srlRefresh);
        properties[1] = srlRefresh;

        PropertyReference1Impl tvSearch = new PropertyReference1Impl(SearchActivity.class, "mTvSearch", "getMTvSearch()Landroid/widget/TextView;", 0);
        Reflection.property1(tvSearch);
        properties[2] = tvSearch;

        PropertyReference1Impl rvDataList = new PropertyReference1Impl(SearchActivity.class, "mRvDataList", "getMRvDataList()Landroidx/recyclerview/widget/RecyclerView;", 0);
        Reflection.property1(rvDataList);
        properties[3] = rvDataList;

        PropertyReference1Impl rvHistory = new PropertyReference1Impl(SearchActivity.class, "mRvHistory", "getMRvHistory()Landroidx/recyclerview/widget/RecyclerView;", 0);
        Reflection.property1(rvHistory);
        properties[4] = rvHistory;

        PropertyReference1Impl llHistory = new PropertyReference1Impl(SearchActivity.class, "mLlHistory", "getMLlHistory()Landroid/widget/LinearLayout;", 0);
        Reflection.property1(llHistory);
        properties[5] = llHistory;

        PropertyReference1Impl tvClearHistory = new PropertyReference1Impl(SearchActivity.class, "mTvClearHistory", "getMTvClearHistory()Landroid/widget/TextView;", 0);
        Reflection.property1(tvClearHistory);
        properties[6] = tvClearHistory;

        delegatedProperties = properties;
    }

    /**
     * These static accessors let the separate listener classes reach the private adapters, edit
     * box and presenter of a given activity.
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

    public static final SearchPresenter getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    /**
     * Example: the edit box is declared first and reads slot 0, mEditContent. The cast fails if
     * the id refers to a view of another type.
     */
    private final EditText getEditContent() {
        return (EditText) editContentProperty.getValue(this, delegatedProperties[0]);
    }

    private final LinearLayout getLlHistory() {
        return (LinearLayout) llHistoryProperty.getValue(this, delegatedProperties[5]);
    }

    private final RecyclerView getRvDataList() {
        return (RecyclerView) rvDataListProperty.getValue(this, delegatedProperties[3]);
    }

    private final RecyclerView getRvHistory() {
        return (RecyclerView) rvHistoryProperty.getValue(this, delegatedProperties[4]);
    }

    private final SwipeRefreshLayout getSrlRefresh() {
        return (SwipeRefreshLayout) srlRefreshProperty.getValue(this, delegatedProperties[1]);
    }

    private final TextView getTvClearHistory() {
        return (TextView) tvClearHistoryProperty.getValue(this, delegatedProperties[6]);
    }

    private final TextView getTvSearch() {
        return (TextView) tvSearchProperty.getValue(this, delegatedProperties[2]);
    }

    /**
     * Empties the result adapter, redraws it in full, and takes the list out of the layout with
     * GONE so it uses no space.
     */
    @Override
    public void clearResults() {
        this.resultAdapter.clear();
        this.resultAdapter.notifyDataSetChanged();
        this.getRvDataList().setVisibility(View.GONE);
    }

    /**
     * Hides the history section and its clear button, then empties the chip adapter so stale chips
     * do not return the next time it is shown.
     */
    @Override
    public void hideHistory() {
        ViewUtils.setGone(getLlHistory());
        ViewUtils.setGone(getTvClearHistory());
        this.historyAdapter.clear();
        this.historyAdapter.notifyDataSetChanged();
    }

    /**
     * Reverses showProgress step by step: it stops the spinner and re-enables the input, the
     * search button and the result list.
     */
    @Override
    public void hideProgress() {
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
    public void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    @Override
    public void startIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.startActivity(intent);
    }

    /**
     * The whole content is swapped, so the adapter gets a full refresh rather than per-item
     * notifications, and then the list is made visible.
     */
    @Override
    public void setItems(List<ThemeListAdapter.ThemeItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.resultAdapter.replaceItems(list);
        this.resultAdapter.notifyDataSetChanged();
        ViewUtils.setVisible(this.getRvDataList());
    }

    /**
     * An empty list changes nothing: the section keeps its current visibility and chips. Hiding it
     * is left to hideHistory.
     */
    @Override
    public void showHistory(List<String> historyList) {
        Intrinsics.checkNotNullParameter(historyList, "historyList");
        if (!historyList.isEmpty()) {
            ViewUtils.setVisible(this.getLlHistory());
            ViewUtils.setVisible(this.getTvClearHistory());
            this.historyAdapter.setItems(historyList);
            this.historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A negative index from removeById means no row had this id, and nothing else is done.
     */
    @Override
    public void removeById(long id) {
        int position = this.resultAdapter.removeById(id);
        if (position >= 0) {
            this.resultAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * setSelection puts the cursor after the last character, for example at 3 for "abc". setText
     * also fires the TextWatcher added in onCreate.
     */
    @Override
    public void showQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "content");
        this.getEditContent().setText(query);
        this.getEditContent().setSelection(query.length());
    }

    @Override
    public void close() {
        this.finish();
    }

    /**
     * Pull-to-refresh is off, so the spinner is only on between showProgress and hideProgress,
     * which makes it a reliable busy flag.
     */
    @Override
    public boolean isSearching() {
        return this.getSrlRefresh().isRefreshing();
    }

    /**
     * Sends the back button through onBackPressed, so the on-screen button and system back share
     * the presenter's handling.
     */
    public final void onBackClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.onBackPressed();
    }

    /**
     * super is not called, so the screen only closes when the presenter calls close.
     */
    @Override
    public void onBackPressed() {
        this.presenter.onBackPressed();
    }

    /**
     * The presenter decides what happens next, for example calling hideHistory.
     */
    public final void onClearHistoryClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.presenter.clearHistory();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout must be set before any view getter below is called.
        this.setContentView(R.layout.activity_search);
        RecyclerView rvDataList = this.getRvDataList();
        rvDataList.setLayoutManager(new LinearLayoutManager(this));
        rvDataList.setItemAnimator(new DefaultItemAnimator());
        // Result rows use a fixed-size list, while the history list below wraps chips into rows of
        // varying height and is not fixed.
        rvDataList.setHasFixedSize(true);
        rvDataList.setAdapter(this.resultAdapter);
        this.resultAdapter.setListener(new SearchResultClickListener(this));
        RecyclerView rvHistory = this.getRvHistory();
        // Chips flow left to right and are centered in each row, at most 10 to a row, and the row
        // strategy also applies to the last row.
        ChipsLayoutManager.Builder builder = ChipsLayoutManager.newBuilder(this);
        builder.setScrollingEnabled(true);
        builder.setGravityResolver(CenterGravityProvider.INSTANCE);
        builder.setOrientation(ChipsLayoutManager.HORIZONTAL);
        ChipsLayoutManager.StrategyBuilder strategyBuilder = builder.setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT);
        strategyBuilder.withLastRow(true);
        strategyBuilder.setMaxViewsInRow(10);
        rvHistory.setLayoutManager(strategyBuilder.build());
        rvHistory.setItemAnimator(new DefaultItemAnimator());
        rvHistory.setHasFixedSize(false);
        rvHistory.setAdapter(this.historyAdapter);
        this.historyAdapter.setListener(new HistoryClickListener(this));
        // Enter and the search button both end in presenter.searchFiles with the current text.
        this.getEditContent().setOnKeyListener(new EnterKeyListener(this));
        this.getEditContent().addTextChangedListener(this.textWatcher);
        this.getSrlRefresh().setColorSchemeColors(ResourceUtils.getColor(R.color.tip_title_color));
        // Pull-to-refresh is disabled. The spinner only shows the state set by showProgress and
        // hideProgress.
        this.getSrlRefresh().setEnabled(false);
        // Asks the presenter to load saved queries as soon as the screen opens.
        this.presenter.showHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in onCreate and cancels the keyboard show scheduled in onResume.
        this.getEditContent().removeTextChangedListener(this.textWatcher);
        this.presenter.cancelShowKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes back each time the user returns to this
        // screen.
        this.presenter.scheduleShowKeyboard();
    }

    /**
     * Same path as pressing Enter: the presenter gets the current text unchanged.
     */
    public final void onSearchClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.presenter.searchFiles(this.getEditContent().getText().toString());
    }

    /**
     * Input is disabled while work runs, so no second search can start before hideProgress.
     */
    @Override
    public void showProgress() {
        this.getSrlRefresh().setRefreshing(true);
        this.getEditContent().setEnabled(false);
        this.getTvSearch().setEnabled(false);
        this.getRvDataList().setEnabled(false);
    }

    @Override
    public void hideKeyboard() {
        // Focus is cleared first so the edit box does not keep the cursor once the keyboard is
        // gone.
        this.getEditContent().clearFocus();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void showKeyboard() {
        // The input takes focus first so the keyboard that opens types into it.
        this.getEditContent().requestFocus();
        KeyboardUtils.showKeyboard(this);
    }
}
