// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite), which no registry here serves:
// CaptureHelper, with the members that mvp/view/activity/ScanCodeActivity calls, under the library's
// names (playBeep, vibrate, continuousScan, restartPreviewAndDecode). The camera is a device, so
// nothing here opens it: frames come in through decode(Bitmap), which reads a QR or bar code with
// the served ZXing core, or decoded results through onResult(Result); either hands the text on as
// the library does.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureHelper {
    /** The result extra of the activity finished with a scanned text (ZXing's Intents.Scan.RESULT). */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Fragment fragment;
    private OnCaptureCallback onCaptureCallback;
    private boolean continuousScan;
    /** Whether frames are decoded; a single scan stops this until restartPreviewAndDecode. */
    private boolean decoding = true;

    public CaptureHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
        return this;
    }

    /** Whether a scan beeps; the stand-in has no sound, so this does nothing. */
    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    /** Whether a scan vibrates; the stand-in does not vibrate, so this does nothing. */
    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    /**
     * Whether scanning goes on after a result. When off (the default), decoding stops at the
     * first result until restartPreviewAndDecode.
     */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** Decodes frames again after a single scan stopped it. */
    public void restartPreviewAndDecode() {
        // Only sets the flag; the library's helper also restarts the camera preview and decoding
        // through its capture handler.
        decoding = true;
    }

    /**
     * Decodes a frame (a picture of a QR or bar code) and, if it holds a code while decoding is
     * on, hands its text on as onResult does. Returns whether a code was found and handed on.
     */
    public boolean decode(Bitmap frame) {
        if (!decoding) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return false;
        }
        onResult(result);
        return true;
    }

    /**
     * Hands a decoded code's text to the OnCaptureCallback, unless decoding is stopped. Without
     * continuous scanning, decoding then stops, and a callback answer of false (or no callback)
     * finishes the activity with the text as extra SCAN_RESULT.
     */
    public void onResult(Result result) {
        // Drops the result while decoding is stopped; the library's onResult has no such check and
        // handles whatever result is passed in.
        if (!decoding) {
            return;
        }
        String text = result.getText();
        if (continuousScan) {
            if (onCaptureCallback != null) {
                onCaptureCallback.onResultCallback(text);
            }
            return;
        }
        decoding = false;
        if (onCaptureCallback != null && onCaptureCallback.onResultCallback(text)) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra(SCAN_RESULT, text);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
