package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.graphics.RectF;

import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract for node styling. The style is an int in setStyle but a String in animateTo, so
 * callers must pass the matching form.
 */
public interface NodeStyleView extends BaseView<d.a.a.a.a_2> {
    RectF getBounds();

    void animateTo(String style, RectF target, float scale, f.e.a.a_2<f.n> call);

    void refreshStyle();

    void startActivity(Intent intent);

    boolean isSelectable();

    void resetStyle();

    /**
     * The password outcome comes back through the dialog listener, not through a return value.
     */
    void showPasswordDialog(PasswordDialog.PasswordRightListener listener);

    void showText(String err);

    void setStyle(int style);

    void showConfirm(String message, ConfirmDialog.SureCallback sure);

    void showToast(int strId);

    void close();
}
