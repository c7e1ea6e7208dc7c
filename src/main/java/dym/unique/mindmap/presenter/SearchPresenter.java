/*
 * Drives the search screen. Searches run on the io scheduler against a ThemeLikeRepository and are
 * bound to the view's DESTROY event. Results and errors are handled on the main thread by
 * ListResultConsumer and ListErrorConsumer. Each subscription is kept in a CompositeDisposable, so
 * back can cancel them all. History shows when the query is emptied and is cleared on request.
 * Removals arrive as IdEvents on LifecycleBus. The keyboard appears after a 300 ms post that
 * cancelShowKeyboard can withdraw.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.os.Handler;

import dym.unique.mindmap.adapter.ThemeListAdapter.ThemeItem;
import dym.unique.mindmap.contract.api.SearchView;
import dym.unique.mindmap.core.contract.ThemeLikeSource;
import dym.unique.mindmap.data.ThemeLikeRepository;
import dym.unique.mindmap.mvp.view.activity.MindMapActivity;
import dym.unique.mindmap.rx.LifecycleBus;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Presenter for the search screen. It shows the search history and runs searches whose
 * subscriptions it keeps for later disposal.
 */
public final class SearchPresenter {
    private final SearchView view;
    private final ThemeLikeSource themeLikeRepository;
    /**
     * Kotlin form of the keyboard action; showKeyboardRunnable wraps this same object.
     */
    private final Function0<Unit> showKeyboardAction;
    private final Runnable showKeyboardRunnable;
    /**
     * cancelSearches calls clear rather than dispose on it, so it still accepts new searches
     * afterward.
     */
    private final CompositeDisposable disposables;
    private final Handler handler;

    public SearchPresenter(SearchView searchView) {
        Intrinsics.checkParameterIsNotNull(searchView, "mView");
        view = searchView;
        themeLikeRepository = new ThemeLikeRepository();
        // A no-argument Handler binds to the current thread's Looper, so the constructor must run
        // on a thread that has one.
        handler = new Handler();
        showKeyboardAction = new ShowKeyboardAction(this);
        // one instance, so that a posted callback can be removed again
        showKeyboardRunnable = new RunnableAction(showKeyboardAction);
        disposables = new CompositeDisposable();
        // IdEvents from the bus remove items from this view.
        LifecycleBus.subscribe(view, new SearchEventHandler(this));
    }

    /**
     * Static accessor that the helper classes in this package use to reach the view.
     */
    public static final SearchView getView(SearchPresenter presenter) {
        return presenter.view;
    }

    public final void cancelShowKeyboard() {
        // Removes every pending post of the shared runnable, and does nothing if none is queued.
        handler.removeCallbacks(showKeyboardRunnable);
    }

    /************** 主界面方法 **************/

    public final void clearHistory() {
        // Clears the history before reading. Calling showHistory directly reads without clearing.
        themeLikeRepository.clearHistory();
        showHistory();
    }

    public final void showHistory() {
        List<String> themes = themeLikeRepository.getHistory();
        // An empty list never reaches showHistory; the view only hides its history.
        if (!themes.isEmpty()) {
            view.showHistory(themes);
        } else {
            view.hideHistory();
        }
    }

    public final void searchFiles(String content) {
        // A null content throws here, before the blank check.
        Intrinsics.checkParameterIsNotNull(content, "content");
        // Input rejected by this check starts no search and leaves the view unchanged.
        if (StringsKt.isBlank(content)) {
            // For example, three spaces return here, while " a " goes on to a search.
            return;
        }

        // The old results and the history are cleared while the progress indicator shows.
        view.clearResults();
        view.hideHistory();
        view.showProgress();
        // Earlier searches keep running, and each new call only adds another subscription.
        Disposable search = themeLikeRepository.getThemeLike(content).compose(this.view.bindUntilEvent(
                ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultConsumer(this),
                new ListErrorConsumer(this));
        // Every search subscription is kept here until cancelSearches disposes of them all
        // together.
        disposables.add(search);
    }

    /** 搜索输入变化 */
    public final void onQueryChanged(String query) {
        // Null, and anything searchFiles would reject, is ignored before the query is shown.
        if (query == null || StringsKt.isBlank(query)) {
            return;
        }

        // The query is shown before the search starts, and searchFiles then repeats checks that
        // this input always passes.
        view.showQuery(query);
        searchFiles(query);
    }

    /** 搜索输入为空时刷新所有文件 */
    public final void onQueryEmpty(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // Acts only on an exactly empty string.
        if (content.length() == 0) {
            // The results are cleared before the history is read.
            view.clearResults();
            showHistory();
            // Here the keyboard is shown at once, not through the delayed post.
            view.showKeyboard();
        }
    }

    public final void openMindMap(ThemeItem item) {
        // Null and custom items never open a map.
        if (item == null || item.isCustom()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), MindMapActivity.class);
        // The map is chosen by the item's id, under the extra key "id".
        intent.putExtra("id", item.getId());
        view.startIntent(intent);
    }

    private void cancelSearches() {
        disposables.clear();
        // Disposed searches never reach their consumers, so the progress indicator is hidden here.
        view.hideProgress();
    }

    public final void onBackPressed() {
        // While a search runs, back cancels the searches and hides the progress instead of
        // closing.
        if (view.isSearching()) {
            cancelSearches();
        } else {
            // When no search runs, back closes the screen.
            view.close();
        }
    }

    public final void scheduleShowKeyboard() {
        // Posts the same instance that cancelShowKeyboard removes. Two calls queue it twice, and one
        // cancel removes both.
        handler.postDelayed(showKeyboardRunnable, 300L);
    }
}
