// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite), which no registry here serves:
// OnCaptureCallback, through which CaptureHelper hands a scanned text to CaptureFragment.
package com.king.zxing;

public interface OnCaptureCallback {
    /**
     * A code was scanned. Return true when the text is handled here; false lets CaptureHelper
     * finish the activity with the text as its result (extra "SCAN_RESULT").
     */
    boolean onResultCallback(String result);
}
