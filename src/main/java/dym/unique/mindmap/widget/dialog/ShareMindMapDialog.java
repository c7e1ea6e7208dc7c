/*
 * Offers two ways to build a shared mind map and reports the choice through ShareListener before
 * closing; cancel closes without notifying.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;

/**
 * 分享导图对话框
 */
public final class ShareMindMapDialog extends SafeDialog {

    /**
     * May be null; then both build options just dismiss.
     */
    private ShareListener listener;

    public ShareMindMapDialog(Context context, ShareListener l) {
        super(context);
        setContentView(R.layout.dialog_share_mind_map);
        ButterKnife.bind(this, this);
        listener = l;
    }

    void onAuthorBuildClick() {
        if (listener != null) {
            // Called before dismiss, so the listener runs while the dialog is still showing.
            listener.onAuthorBuild();
        }
        dismiss();
    }

    void onCancelClick() {
        dismiss();
    }

    void onLocalBuildClick() {
        if (listener != null) {
            listener.onLocalBuild();
        }
        dismiss();
    }

    public interface ShareListener {
        void onAuthorBuild();

        void onLocalBuild();
    }
}
