/*
 * Drives the export-and-share screen for one item id. The user picks encrypted or plain mode, and
 * share starts a six-second countdown and copies the key when encryption is on. At zero, the item
 * is exported on an io thread and offered through a send chooser. shareNow skips the countdown.
 * exportedFile caches the result, so later shares reuse it while the file still exists.
 */
package dym.unique.mindmap.presenter;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.trello.rxlifecycle3.android.ActivityEvent;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.ExportRepository;
import dym.unique.mindmap.contract.api.DataShareView;
import dym.unique.mindmap.data.FileExporter;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.ClipboardUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.TimeMeasurer;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class ExportSharePresenter {

    /**
     * Taken from the intent's "id" extra. A missing extra gives -1, and any negative id closes the
     * screen in the constructor.
     */
    private final long id;
    /**
     * Null until an export succeeds; prepareFile and shareNow reuse it while the file exists.
     */
    private File exportedFile;
    private String key, password;
    /**
     * The countdown subscription from share; null before share runs and after the countdown
     * reaches 0.
     */
    private Disposable timer;
    private final DataShareView view;
    private final ExportRepository exporter = new FileExporter();

    public ExportSharePresenter(DataShareView view, Intent intent) {
        this.view = view;
        // Starts in encrypted mode, where key and password hold the same value, as
        // onEncryptChanged(true) sets them.
        key = exporter.newKey();
        password = key;
        id = intent.getLongExtra("id", -1);
        if (id < 0) {
            view.showMessage(R.string.txt_invalid_file);
            view.close();
        }
    }

    private void prepareFile() {
        // Returns early when a cached file exists, so no second export and no waiting dialog.
        if (exportedFile != null && exportedFile.exists())
            return;

        TimeMeasurer measurer = new TimeMeasurer();
        measurer.start();
        // Shown before the export starts; the success, failure and error paths below each dismiss
        // it.
        WaitingDialog waitingDialog = view.showWaitingDialog();

        // Exports with the key current at this call. The work runs on the io scheduler and the
        // results arrive on the main thread.
        exporter.exportFile(key, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null && file.exists()) {
                        // keep the waiting dialog up for at least 1200 ms
                        long delay = measurer.stop();
                        // For example, an export that took 400 ms waits 800 ms more, and one that
                        // took 1500 ms waits 0.
                        if (delay > 1200)
                            delay = 0;
                        else
                            delay = 1200 - delay;

                        Single.timer(delay, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(_L -> {
                                    waitingDialog.dismiss();
                                    exportedFile = file;
                                    shareFile();
                                }, PushHelper::reportCrash);
                    } else {
                        // A null or missing file counts as a failed export: the dialog closes and
                        // the file error appears.
                        waitingDialog.dismiss();
                        view.showMessage(R.string.txt_file_error);
                    }
                }, throwable -> {
                    waitingDialog.dismiss();
                    PushHelper.reportCrash(throwable);
                    view.showMessage(R.string.txt_file_error);
                });
    }

    private void shareFile() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        ContextWrapper context = view.getActivity();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", exportedFile);
        } else {
            uri = Uri.fromFile(exportedFile);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the target app, with txt_share_to as its title.
        view.startActivity(Intent.createChooser(share, ResourceUtils.getString(R.string.txt_share_to)));
    }

    /**
     * Encrypted mode uses one new random value as both key and password; plain mode uses the
     * plain key and shows its text. Either way the view then shows the new password.
     */
    public void onEncryptChanged(boolean encrypted) {
        if (encrypted) {
            key = exporter.newKey();
            password = key;
        } else {
            key = exporter.getPlainKey();
            password = exporter.getPlainKeyText();
        }
        view.setPassword(password);
    }

    /**
     * Shows the password set by the constructor or by onEncryptChanged, together with the tip to
     * save it.
     */
    public void start() {
        view.setPassword(password);
        view.setTips(ResourceUtils.getString(R.string.txt_save_password));
    }

    public void share() {
        // Runs once the options are hidden; both the interval setup and the clipboard copy touch
        // the view.
        view.hideOptions(() -> {
            // ticks once a second; the file is prepared when the 6 s countdown reaches 0
            timer = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(count -> {
                        // count starts at 0, so the view shows 6, 5, ..., 0, and count 6 gives
                        // waitTime 0. The dispose stops any later ticks.
                        if (count <= 6) {
                            int waitTime = 6 - count.intValue();
                            view.setCountdown(waitTime);
                            if (waitTime == 0) {
                                timer.dispose();
                                // Cleared so shareNow skips the finished timer.
                                timer = null;
                                prepareFile();
                            }
                        }
                    }, PushHelper::reportCrash);

            if (view.isEncrypted()) {
                // Copies key rather than password; in encrypted mode the two hold the same value.
                ClipboardUtils.copyText(view.getActivity(), key);
                view.showMessage(R.string.txt_key_copied);
            }
        });
    }

    public void shareNow() {
        // Stops the countdown so that it cannot call prepareFile again later.
        if (timer != null && !timer.isDisposed())
            timer.dispose();
        view.setCountdown(0);
        // Shares the cached file directly if it still exists; otherwise prepareFile exports it
        // first.
        if (exportedFile != null && exportedFile.exists()) {
            shareFile();
        } else {
            prepareFile();
        }
    }
}
