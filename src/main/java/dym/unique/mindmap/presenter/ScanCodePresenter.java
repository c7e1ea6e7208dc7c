package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.net.Uri;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.IScanCodeView;

/**
 * Scan screen presenter. A scanned web link is opened in the browser once the user confirms it;
 * any other text is refused, and the scan goes on.
 */
public final class ScanCodePresenter {
    private final IScanCodeView view;

    public ScanCodePresenter(IScanCodeView view) {
        this.view = view;
    }

    /**
     * Called once the layout is set: puts the capture fragment in place.
     */
    public void initOption() {
        view.showScanFragment();
    }

    /**
     * Returns true: every result is handled here, so the capture fragment does not act on it.
     */
    public boolean handleScanResult(String result) {
        if (result != null && (result.startsWith("http://") || result.startsWith("https://"))) {
            // Confirming launches an ACTION_VIEW intent for the link and then closes the screen;
            // the other choice restarts the scan.
            view.showConfirmDialog(R.string.scan_open_link_confirm, () -> {
                view.launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
                view.close();
            }, view::restartScan);
        } else {
            // restartScan comes first and close second here, the reverse of the order in the link
            // dialog.
            view.showConfirmDialog(R.string.scan_unknown_code, view::restartScan, view::close);
        }
        return true;
    }
}
