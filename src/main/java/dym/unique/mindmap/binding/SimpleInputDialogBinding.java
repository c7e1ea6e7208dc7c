/*
 * Declares a single-field input dialog's views (cancel and confirm buttons, one EditText, a
 * container and a button bar) and an EditMessageDialog presenter slot. A subclass supplies the
 * views through the constructor and implements setPresenter.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.dialog.EditMessageDialog;

public abstract class SimpleInputDialogBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final EditText inputText;
    public final FrameLayout container;
    public final LinearLayout buttonBar;
    protected EditMessageDialog presenter;

    /**
     * The two buttons come first, cancel before confirm, then the input field, the container and
     * the bar.
     */
    protected SimpleInputDialogBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, Button confirmButton, EditText inputText, FrameLayout container, LinearLayout buttonBar) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputText = inputText;
        this.container = container;
        this.buttonBar = buttonBar;
    }

    public abstract void setPresenter(EditMessageDialog presenter);
}
