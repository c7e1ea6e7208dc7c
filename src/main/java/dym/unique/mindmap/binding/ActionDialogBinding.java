/*
 * Declares the public view fields and the presenter slot for a dialog layout that has three
 * buttons, a list, a title, a container and a button bar, on top of the data binding base class. A
 * subclass passes the views to the protected constructor and implements setPresenter. Callers read
 * the final fields directly and hand over an AddNodeDialog to receive the button clicks.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.dialog.AddNodeDialog;

public abstract class ActionDialogBinding extends ViewDataBinding {
    public final Button addRowButton;
    public final Button cancelButton;
    public final Button completeButton;
    public final FrameLayout container;
    public final LinearLayout buttonBar;
    public final RecyclerView actionList;
    public final TextView titleText;
    /**
     * Protected so the implementing subclass can store it in setPresenter and read it while
     * binding. It stays null until then.
     */
    protected AddNodeDialog presenter;

    protected ActionDialogBinding(Object bindingComponent, View root, int localFieldCount, Button addRowButton, Button cancelButton, Button completeButton, FrameLayout container, LinearLayout buttonBar, RecyclerView actionList, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.addRowButton = addRowButton;
        this.cancelButton = cancelButton;
        this.completeButton = completeButton;
        this.container = container;
        this.buttonBar = buttonBar;
        this.actionList = actionList;
        this.titleText = titleText;
    }

    public abstract void setPresenter(AddNodeDialog presenter);
}
