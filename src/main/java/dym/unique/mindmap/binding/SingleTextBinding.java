/*
 * Declares a binding with one title TextView and an HtmlMessageDialog presenter slot. A subclass
 * stores the view and implements setPresenter.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.dialog.HtmlMessageDialog;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView titleText;
    protected HtmlMessageDialog presenter;

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setPresenter(HtmlMessageDialog presenter);
}
