/*
 * Drives the data-files screen for a DataFilesView. Loading and deleting run as RxJava pipelines
 * on FileListRepository: they are subscribed on the io scheduler, observed on the main thread and
 * bound to the activity's DESTROY event. Each pipeline starts a TimeMeasurer before subscribing
 * and hands it to a completion action that holds back the next step until at least 1200 ms have
 * passed. While view.isLoading() is true, the single-item actions only show a busy toast.
 */
package dym.unique.mindmap.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.trello.rxlifecycle3.android.ActivityEvent;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.FileListAdapter;
import dym.unique.mindmap.contract.api.DataFilesView;
import dym.unique.mindmap.data.FileListRepository;
import dym.unique.mindmap.mvp.view.activity.AlbumActivity;
import dym.unique.mindmap.mvp.view.activity.DataReceiveActivity;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.TimeMeasurer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class DataFileActionsPresenter {
    private final DataFilesView view;
    private final FileListRepository repository;

    public DataFileActionsPresenter(DataFilesView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.repository = new FileListRepository();
    }

    /**
     * Static accessor through which DelayedLoadAction, DelayedProgressHideAction and
     * HideProgressConsumer reach the private view.
     */
    public static final DataFilesView getView(DataFileActionsPresenter presenter) {
        return presenter.view;
    }

    /**
     * Static entry that lets other classes in this package reach the private deleteFiles.
     */
    public static final void deleteFilesFor(DataFileActionsPresenter presenter, List list) {
        presenter.deleteFiles(list);
    }

    /**
     * Passes the holders to repository.deleteFiles; removeItem, DeleteErrorConsumer and
     * DelayedProgressHideAction take the callbacks, the last with this stopwatch for the 1200 ms
     * minimum.
     */
    private void deleteFiles(List<FileListAdapter.ItemData> data) {
        TimeMeasurer stopwatch = new TimeMeasurer();
        stopwatch.start();
        // Binding to DESTROY disposes the deletion if the activity goes away first.
        // subscribeOn(io) keeps file deletion off the UI thread, and observeOn(mainThread) makes
        // removeItem run on the UI thread.
        Observable deletion = this.repository.deleteFiles(data).compose(this.view.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        RemoveItemFunction removeItem = new RemoveItemFunction(this.view);
        deletion.subscribe(new ConsumerAdapter(removeItem), new DeleteErrorConsumer(this), new DelayedProgressHideAction(this, stopwatch));
    }

    public final void loadFiles() {
        TimeMeasurer stopwatch = new TimeMeasurer();
        stopwatch.start();
        // Same shape as deleteFiles: emitted items go to AddItemConsumer, errors to
        // LoadErrorConsumer, and completion to DelayedLoadAction. That action gets the stopwatch
        // started just above, so the measured time covers the whole load.
        this.repository.loadAllFiles().compose(this.view.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddItemConsumer(this), new LoadErrorConsumer(this), new DelayedLoadAction(this, stopwatch));
    }

    public final void enterSelectionMode(int position) {
        // The same still-loading check guards enterSelectionMode, confirmDeleteFile and openFile;
        // each shows a toast instead of acting.
        if (this.view.isLoading()) {
            this.view.showToast(R.string.data_files_busy);
        } else {
            this.view.enterSelectionMode(position);
        }
    }

    public final void confirmDeleteFile(int position, String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        if (this.view.isLoading()) {
            this.view.showToast(R.string.data_files_busy);
        } else {
            // The confirm text is read from resources on each call, and the position and path
            // travel to the dialog inside DeleteFileConfirmListener.
            String message = ResourceUtils.getString(R.string.confirm_delete_data_file);
            Intrinsics.checkExpressionValueIsNotNull(message, "ResGetter.string(R.strin\u2026confirm_delete_data_file)");
            this.view.showConfirm(message, new DeleteFileConfirmListener(this, position, path));
        }

    }

    public final void openFile(FileListAdapter.ItemType type, String path) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(path, "path");
        if (this.view.isLoading()) {
            this.view.showToast(R.string.data_files_busy);
        } else {
            Intent intent;
            switch (type) {
                case DATA:
                    intent = new Intent(this.view.getActivity(), DataReceiveActivity.class);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Activity activity = this.view.getActivity();
                        Context applicationContext = activity.getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                        uri = FileProvider.getUriForFile(activity, applicationContext.getPackageName() + ".provider", new File(path));
                    } else {
                        uri = Uri.fromFile(new File(path));
                    }

                    intent.setData(uri);
                    this.view.startIntent(intent);
                    break;
                case IMG:
                    // Images skip the Uri handling and pass the raw path to AlbumActivity.
                    intent = AlbumActivity.Companion.newIntent(this.view.getActivity(), path);
                    this.view.startIntent(intent);
                    break;
                // Any other item type falls through without starting anything.
                default:
                    break;
            }
        }

    }

    public final void confirmDeleteFiles(List<FileListAdapter.ItemData> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The selection size fills the format argument, so three selected items put 3 into the
        // confirm text. Unlike the single-item actions, there is no isLoading check here.
        String message = ResourceUtils.getFormattedString(R.string.confirm_delete_data_files, Integer.valueOf(data.size()));
        Intrinsics.checkExpressionValueIsNotNull(message, "ResGetter.string(R.strin\u2026te_data_files, data.size)");
        this.view.showConfirm(message, new DeleteFilesConfirmListener(this, data));
    }
}
