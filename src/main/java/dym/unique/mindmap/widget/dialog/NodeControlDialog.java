/*
 * Offers a menu of operations on one node and reports the chosen one to the caller as an integer
 * code from OPCode. The caller passes a ControlState whose four flags pick the labels of the
 * toggle entries: fold or unfold, attach or change image, mark completed or uncompleted, and font.
 * Each action calls the listener, if there is one, and then dismisses. Cancel only dismisses.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;

/**
 * 节点控制对话框
 */
public final class NodeControlDialog extends SafeDialog {

    private final ControlListener listener;

    public NodeControlDialog(Context context, final ControlState state, ControlListener listener) {
        super(context);
        setContentView(R.layout.dialog_node_op);
        ButterKnife.bind(this, this);
        TextView t_fold = findViewById(R.id.tv_fold_ctrl);
        // Each lookup is null-checked, so a layout without that view simply keeps its default
        // label.
        if (t_fold != null) {
            t_fold.setText(state.folded ? R.string.unfold : R.string.fold);
        }
        TextView t_image = findViewById(R.id.tv_img_ctrl);
        if (t_image != null) {
            t_image.setText(state.hasImage ? R.string.change_image : R.string.attach_image);
        }
        TextView t_complete = findViewById(R.id.tv_complete_ctrl);
        if (t_complete != null) {
            t_complete.setText(state.completed ? R.string.mark_uncompleted : R.string.mark_completed);
        }
        TextView c_font = findViewById(R.id.tv_font_ctrl);
        if (c_font != null) {
            // hasFont selects the font label; otherwise the use-global-font text is shown.
            c_font.setText(state.hasFont ? R.string.font : R.string.use_global_font);
        }
        this.listener = listener;
    }

    void onCancelClick() {
        dismiss();
    }

    void onChangeOrderClick() {
        // The code is delivered before dismiss, so the listener runs while the dialog is still
        // showing; the other action methods keep the same order.
        if (listener != null) {
            listener.onControlClick(OPCode.CHANGE_ORDER);
        }
        dismiss();
    }

    void onCompleteCtrlClick() {
        if (listener != null) {
            listener.onControlClick(OPCode.MARK_COMPLETE);
        }
        dismiss();
    }

    void onCopyClick() {
        if (listener != null) {
            listener.onControlClick(OPCode.COPY);
        }
        dismiss();
    }

    void onCutClick() {
        if (listener != null) {
            listener.onControlClick(OPCode.CUT);
        }
        dismiss();
    }

    void onFoldCtrlClick() {
        if (listener != null) {
            listener.onControlClick(OPCode.FOLD_TOGGLE);
        }
        dismiss();
    }

    void onFontCtrlClick() {
        if (listener != null) {
            listener.onControlClick(OPCode.FONT_FORMAT);
        }
        dismiss();
    }

    void onImgCtrlClick() {
        if (listener != null) {
            listener.onControlClick(OPCode.IMAGE_TOGGLE);
        }
        dismiss();
    }

    void onMarkColorClick() {
        if (listener != null) {
            listener.onControlClick(OPCode.COLOR_MARKER);
        }
        dismiss();
    }

    /**
     * The values 0 to 7 are each used exactly once. They are the whole contract with the listener,
     * so changing one changes what the caller receives.
     */
    class OPCode {
        static final int COLOR_MARKER = 4;
        static final int COPY = 0;
        static final int CUT = 1;
        static final int FOLD_TOGGLE = 2;
        static final int FONT_FORMAT = 7;
        static final int IMAGE_TOGGLE = 6;
        static final int MARK_COMPLETE = 5;
        static final int CHANGE_ORDER = 3;
    }

    /**
     * Receives one OPCode value per click.
     */
    public interface ControlListener {
        void onControlClick(int code);
    }

    public static final class ControlState {
        public final boolean completed;
        public final boolean folded;
        public final boolean hasImage;
        public final boolean hasFont;

        /**
         * The parameter order (image, fold, complete, font) differs from the field order, so
         * callers must pass the flags in this order; swapping two of them swaps their labels.
         */
        public ControlState(boolean hasImg, boolean fold, boolean complete, boolean font) {
            hasImage = hasImg;
            folded = fold;
            completed = complete;
            hasFont = font;
        }
    }
}
