/*
 * Declares the password dialog's views and its PasswordDialog presenter, with a getter for the
 * presenter and an abstract setter that subclasses implement.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.widget.view.PasswordView;

public abstract class PasswordDialogBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final PasswordView passwordView;
    public final TextView tvForgetPassword;
    public final TextView tvTag;
    protected PasswordDialog presenter;

    /**
     * The titleText argument is stored in tvForgetPassword and messageText in tvTag, so callers
     * must pass the views in that order.
     */
    protected PasswordDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, PasswordView passwordView, TextView titleText, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.passwordView = passwordView;
        this.tvForgetPassword = titleText;
        this.tvTag = messageText;
    }

    /**
     * Returns the protected field as it stands, which is null until something assigns it.
     */
    public PasswordDialog getPresenter() {
        return presenter;
    }

    public abstract void setPresenter(PasswordDialog presenter);
}
