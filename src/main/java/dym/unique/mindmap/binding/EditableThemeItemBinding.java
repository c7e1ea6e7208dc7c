/*
 * Sets out what the editable theme row binding holds: title and subtitle views passed in by the
 * subclass, and an item slot that setItem fills and the rebind reads.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;

/**
 * Base for an editable theme item row. It exposes the title and subtitle views, and subclasses
 * bind an EditableThemeItem to them.
 */
public abstract class EditableThemeItemBinding extends ViewDataBinding {
    // views
    public final TextView title;
    public final TextView subtitle;
    // variables
    protected EditableThemeItem item;

    protected EditableThemeItemBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }
    /**
     * The shown subclass stores the item, marks it changed and schedules a rebind. The texts
     * update on that rebind, not during this call.
     */
    public abstract void setItem(EditableThemeItem item);

}
