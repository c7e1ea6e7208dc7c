// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite), which no registry here serves:
// CaptureFragment, which mvp/view/activity/ScanCodeActivity's ScanCodeFragment extends, with the
// library's member names getCaptureHelper and onResultCallback. The camera is a device, so the
// fragment shows no preview; its CaptureHelper takes frames or results in (see CaptureHelper).
package com.king.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment implements OnCaptureCallback {
    private CaptureHelper captureHelper;

    public CaptureFragment() {
    }

    /** A dark, empty frame where the camera preview would be. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    /** Creates the CaptureHelper, whose results come to onResultCallback. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The library's fragment also passes onResume, onPause and onDestroy to its helper, which
        // opens and closes the camera there; this helper gets none of those calls.
        captureHelper = new CaptureHelper(this);
        captureHelper.setOnCaptureCallback(this);
    }

    /** The helper made in onViewCreated. */
    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /**
     * A code was scanned. Return true when handled; the default false lets the helper finish the
     * activity with the text as its result.
     */
    @Override
    public boolean onResultCallback(String result) {
        return false;
    }
}
