package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.dialog.EditThemeDialog;

/**
 * Views of the input dialog, plus its EditThemeDialog presenter. Both EditText fields are public
 * and are set only in the constructor.
 */
public abstract class InputDialogBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final FrameLayout container;
    public final LinearLayout buttonBar;
    protected EditThemeDialog presenter;

    protected InputDialogBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, EditText firstInput, EditText secondInput, FrameLayout container, LinearLayout buttonBar) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.container = container;
        this.buttonBar = buttonBar;
    }

    /**
     * Implementations store the presenter and mark the binding dirty, so that the button listeners
     * are rebound.
     */
    public abstract void setPresenter(EditThemeDialog presenter);
}
