package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.os.Handler;

import dym.unique.mindmap.adapter.ThemeListAdapter.ThemeItem;
import dym.unique.mindmap.contract.api.HomeView;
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
 * Presenter for the home file list. It shows theme names and runs searches whose subscriptions it
 * keeps for later disposal.
 */
public final class FileListPresenter {
    private final HomeView view;
    private final ThemeLikeSource themeLikeRepository;
    private final Function0<Unit> showKeyboardAction;
    private final Runnable showKeyboardRunnable;
    private final CompositeDisposable disposables;
    private final Handler handler;

    public FileListPresenter(HomeView homeView) {
        Intrinsics.checkParameterIsNotNull(homeView, "mView");
        view = homeView;
        themeLikeRepository = new ThemeLikeRepository();
        // A no-argument Handler binds to the current thread's Looper, so the constructor must run
        // on a thread that has one.
        handler = new Handler();
        showKeyboardAction = new ShowKeyboardAction(this);
        // one instance, so that a posted callback can be removed again
        showKeyboardRunnable = new RunnableAction(showKeyboardAction);
        disposables = new CompositeDisposable();
        // IdEvents from the bus remove items from this view.
        LifecycleBus.subscribe(view, new EventConsumerFunction(this));
    }

    public static final HomeView getView(FileListPresenter fileListPresenter) {
        return fileListPresenter.view;
    }

    public final void cancelShowKeyboard() {
        handler.removeCallbacks(showKeyboardRunnable);
    }

    /************** 主界面方法 **************/

    public final void loadFiles() {
        // Clears the cache before reading. Calling showFiles directly reads without clearing.
        themeLikeRepository.clearCache();
        showFiles();
    }

    public final void showFiles() {
        List<String> themes = themeLikeRepository.getThemeNames();
        // An empty list never reaches displayFiles; the view only hides its loading state.
        if (!themes.isEmpty()) {
            view.displayFiles(themes);
        } else {
            view.hideLoading();
        }
    }

    public final void searchFiles(String str) {
        Intrinsics.checkParameterIsNotNull(str, "content");
        // Input rejected by this check starts no search and leaves the view unchanged.
        if (StringsKt.isBlank(str)) {
            return;
        }

        HomeView dymView = view;
        // The loading state is shown and hidden at once, so only the progress indicator remains.
        dymView.showLoading();
        dymView.hideLoading();
        dymView.showProgress();
        Disposable subscribe = themeLikeRepository.getThemeLike(str).compose(this.view.bindUntilEvent(
                ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultConsumer(this),
                new ListErrorConsumer(this));
        // Every search subscription is kept here until closeAndRelease disposes of them all
        // together.
        disposables.add(subscribe);
    }

    /** 搜索输入变化 */
    public final void onQueryChanged(String str) {
        // Null, and anything searchFiles would reject, is ignored before the query is shown.
        if (str == null || StringsKt.isBlank(str)) {
            return;
        }

        view.showQuery(str);
        searchFiles(str);
    }

    /** 搜索输入为空时刷新所有文件 */
    public final void onQueryEmpty(String str) {
        Intrinsics.checkParameterIsNotNull(str, "content");
        // Acts only on an exactly empty string.
        if ((str.length() == 0 ? 1 : 0) != 0) {
            view.clearResults();
            showFiles();
            view.showKeyboard();
        }
    }

    public final void openMindMap(ThemeItem themeItem) {
        // Null and custom items never open a map.
        if (themeItem == null || themeItem.isCustom()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), MindMapActivity.class);
        intent.putExtra("id", themeItem.getId());
        view.startIntent(intent);
    }

    private void closeAndRelease() {
        disposables.clear();
        view.refreshList();
    }

    public final void onBackPressed() {
        // When the view reports empty, back clears the searches and refreshes the list instead of
        // closing.
        if (view.isEmpty()) {
            closeAndRelease();
        } else {
            view.close();
        }
    }

    public final void scheduleShowKeyboard() {
        // Posts the same instance that cancelShowKeyboard removes. Two calls queue it twice, and one
        // cancel removes both.
        handler.postDelayed(showKeyboardRunnable, 300L);
    }
}
