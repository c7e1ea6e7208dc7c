package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import androidx.appcompat.app.AppCompatDialog;
import dym.unique.mindmap.R;
import dym.unique.mindmap.push.PushHelper;

/**
 * Base for the app's dialogs; every subclass is built with the same fixed constant below and
 * inherits the crash-reporting show and dismiss.
 */
public abstract class SafeDialog extends AppCompatDialog {
    public SafeDialog(Context context) {
        super(context, R.style.AppDialog);
    }

    // Failures while dismissing are reported instead of crashing the app.
    @Override public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        }
    }

    // Failures while showing are reported instead of crashing the app.
    @Override public void show() {
        try {
            super.show();
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        }
    }
}
