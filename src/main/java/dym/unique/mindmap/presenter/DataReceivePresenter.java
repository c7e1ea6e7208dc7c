/*
 * Imports the received mind map file. startImport picks the password, checks the intent's data URI
 * and runs the repository's import off the main thread while a waiting dialog is shown. The Long
 * result decides the outcome. On success the dialog stays up for a minimum time, then the
 * list-changed event is posted and the main screen is brought up; a failure or error closes the
 * dialog with a failure toast.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.DataReceiveView;
import dym.unique.mindmap.contract.api.ImportRepository;
import dym.unique.mindmap.data.MindmapImporter;
import dym.unique.mindmap.mvp.view.activity.MainActivity;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.MindMapListChangedEvent;
import dym.unique.mindmap.util.TimeMeasurer;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Imports a mind map from the URI in the launching intent, using either a typed or the plain
 * password.
 */
public final class DataReceivePresenter {
    /**
     * The constructor always makes a new MindmapImporter; it also supplies the plain key.
     */
    private final ImportRepository repository;
    private final DataReceiveView view;
    private final Intent intent;

    /**
     * Only stores its inputs; nothing is read from the intent until startImport.
     */
    public DataReceivePresenter(DataReceiveView passwordView, Intent intent) {
        this.view = passwordView;
        this.intent = intent;
        this.repository = new MindmapImporter();
    }

    /**
     * Can be called again after a password error, because it returns before any dialog or import
     * starts.
     */
    public void startImport() {
        String password;
        // Unless "no password" is checked, the typed password is used and must be non-empty;
        // otherwise the plain key is used.
        if (!this.view.isNoPasswordChecked()) {
            password = this.view.getPassword();
            if (TextUtils.isEmpty(password)) {
                this.view.showPasswordError();
                return;
            }
        } else {
            password = this.repository.getPlainKey();
        }

        Uri data = this.intent.getData();
        // Without a URI the failure toast is shown and nothing is imported.
        if (data == null) {
            this.view.showToast(R.string.import_failed);
        } else {
            // Timing starts before the dialog is shown, so the minimum display time below also
            // counts setup.
            final TimeMeasurer stopwatch = new TimeMeasurer();
            stopwatch.start();
            final WaitingDialog dialog = this.view.showWaitingDialog();
            // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
            // subscribeOn(io) runs the import off the main thread, and observeOn(mainThread)
            // brings the result back for the dialog and toasts.
            this.repository.importMindmap(this.view.getActivity(), password, data).compose(this.view.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long result) {
                    // Any result of -1 or lower counts as a failed import.
                    if (result > -1L) {
                        // Example: after 400 ms the success steps wait another 800 ms; after 2000
                        // ms they run at once.
                        long elapsed = stopwatch.stop();
                        // keep the waiting dialog visible for at least 1.2 seconds
                        Single.timer(elapsed > 1200L ? 0L : 1200L - elapsed, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(view.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                            @Override
                            public final void accept(Long tick) {
                                // Runs on the main thread after the delay. If the activity is
                                // destroyed first, bindUntilEvent drops this step, so neither the
                                // toast nor the navigation happens.
                                dialog.dismiss();
                                view.showToast(R.string.import_success);
                                // Tells list presenters to reload so the imported map appears.
                                LifecycleBus.post(new MindMapListChangedEvent());
                                Intent mainIntent = new Intent(view.getActivity(), MainActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the
                                // task, the activities above it, this one included, are finished
                                // and it comes to the front.
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                view.startIntent(mainIntent);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable e) {
                                // Errors in the delay step are only collected.
                                PushHelper.collectException(e);
                            }
                        });
                    } else {
                        // A failed result ends at once, with no minimum display time.
                        dialog.dismiss();
                        view.showToast(R.string.import_failed);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable e) {
                    PushHelper.collectException(e);
                    // Errors from importMindmap dismiss the dialog and show the same toast as a
                    // negative result.
                    dialog.dismiss();
                    view.showToast(R.string.import_failed);
                }
            });
        }

    }
}
