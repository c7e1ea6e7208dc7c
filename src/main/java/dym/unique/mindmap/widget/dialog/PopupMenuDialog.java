/*
 * A PopupWindow menu of five entries anchored to a given view; a tap reports one MenuItemListener
 * code and closes the popup. The constructor inflates the layout, binds it, and makes the window
 * focusable and touchable with a transparent background. showMenu then places the popup under the
 * anchor, right-aligned to it.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.push.PushHelper;

/**
 * 弹出式菜单
 */
public final class PopupMenuDialog extends PopupWindow {

    private final View anchor;
    private final View contentView;
    private final MenuItemListener listener;

    public PopupMenuDialog(Context context, View anchor, MenuItemListener listener) {
        // The final true makes the popup focusable, so it receives key events and outside touches.
        super(LayoutInflater.from(context).inflate(R.layout.pop_branch_menu, null, false),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        );
        contentView = getContentView();
        ButterKnife.bind(this, contentView);
        this.anchor = anchor;
        this.listener = listener;
        setTouchable(true);
        // A non-null background drawable lets the popup close on outside touches on older platform
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    void onBrokenLineClick() {
        if (listener != null) {
            listener.onMenuItemClick(MenuItemListener.BROKEN_LINE);
        }
        dismiss();
    }

    void onDeleteClick() {
        if (listener != null) {
            listener.onMenuItemClick(MenuItemListener.DELETE);
        }
        dismiss();
    }

    void onDoubleOrientationClick() {
        if (listener != null) {
            listener.onMenuItemClick(MenuItemListener.DOUBLE_ORIENTATION);
        }
        dismiss();
    }

    void onSingleOrientationClick() {
        if (listener != null) {
            listener.onMenuItemClick(MenuItemListener.SINGLE_ORIENTATION);
        }
        dismiss();
    }

    void onWireframeClick() {
        if (listener != null) {
            listener.onMenuItemClick(MenuItemListener.WIREFRAME);
        }
        dismiss();
    }

    public void showMenu() {
        // Measuring with unspecified specs (0, 0) gives the content's natural width before the
        // popup is shown.
        contentView.measure(0, 0);
        // Shifting left by the width difference lines up the right edges; for example, a 300px
        // menu under a 100px anchor gets an x offset of -200.
        showAsDropDown(anchor, -(contentView.getMeasuredWidth() - anchor.getWidth()), 0);
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is passed to PushHelper.reportCrash instead of
        // propagating to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        }
    }

    /**
     * Codes 0 to 4, one for each menu entry.
     */
    public interface MenuItemListener {
        int SINGLE_ORIENTATION = 0;
        int DOUBLE_ORIENTATION = 1;
        int BROKEN_LINE = 2;
        int WIREFRAME = 3;
        int DELETE = 4;

        void onMenuItemClick(int code);
    }
}
