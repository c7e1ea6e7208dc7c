/*
 * Shows a loading indicator with two texts passed to LoadingView. Because setCancelable(false)
 * blocks back and outside taps, the caller must dismiss it.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.widget.view.LoadingView;

/**
 * 等待加载的对话框
 */
public final class WaitingDialog extends SafeDialog {

    public WaitingDialog(Context context, String text, String alternate) {
        super(context);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this, this);
        setCancelable(false);
        mLvLoading.setTexts(text, alternate);
    }

    LoadingView mLvLoading;
}
