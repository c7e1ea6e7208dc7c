/*
 * Abstract binding base that exposes public final references to the layout's two buttons, message
 * input, content frame and shadow view. Subclasses such as ButtonPanelBinding pass in the inflated
 * views from their slot array.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsDialogBinding extends ViewDataBinding {
    // views
    public final Button positiveButton;
    public final Button negativeButton;
    public final EditText edtMessage;
    public final FrameLayout llContent;
    public final View vShadow;

    protected ButtonsDialogBinding(Object bindingComponent, View root, int localFieldCount, Button positiveButton, Button negativeButton, EditText input, FrameLayout container, View divider) {
        // ViewDataBinding uses localFieldCount to size its observable tracking; ButtonPanelBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.edtMessage = input;
        this.llContent = container;
        this.vShadow = divider;
    }

}
