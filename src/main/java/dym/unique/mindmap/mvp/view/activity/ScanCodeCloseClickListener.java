/*
 * Click listener that closes the scan code screen through its close method.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

/**
 * The back button of the scan screen: closes it.
 */
final class ScanCodeCloseClickListener implements View.OnClickListener {

    private final ScanCodeActivity activity;

    ScanCodeCloseClickListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored.
        activity.close();
    }
}
