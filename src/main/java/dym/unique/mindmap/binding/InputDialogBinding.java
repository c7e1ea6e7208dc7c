/*
 * Holds the views of a two-field input dialog (cancel and confirm buttons, theme and remark
 * EditTexts, a container and a button bar) plus the EditThemeDialog presenter that receives the
 * clicks. A subclass passes the views to the protected constructor and implements setPresenter to
 * store the presenter and schedule a rebind.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.dialog.EditThemeDialog;

public abstract class InputDialogBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final EditText edtRemark;
    public final EditText edtTheme;
    public final FrameLayout container;
    public final LinearLayout buttonBar;
    protected EditThemeDialog presenter;

    /**
     * Argument order matters: the remark field comes before the theme field, and both come after
     * the two buttons.
     */
    protected InputDialogBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, Button confirmButton, EditText edtRemark, EditText edtTheme, FrameLayout container, LinearLayout buttonBar) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.edtRemark = edtRemark;
        this.edtTheme = edtTheme;
        this.container = container;
        this.buttonBar = buttonBar;
    }

    public abstract void setPresenter(EditThemeDialog presenter);
}
