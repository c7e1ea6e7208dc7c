/*
 * Abstract data binding for a theme list row that holds the title TextView and the ThemeItem
 * variable; subclasses supply setItem and the binding pass.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.adapter.ThemeListAdapter.ThemeItem;

/**
 * Base for a theme list header row. Subclasses decide how a ThemeItem is shown in the title.
 */
public abstract class ThemeItemBinding extends ViewDataBinding {
    // views
    public final TextView title;
    // variables
    protected ThemeItem item;

    /**
     * Only the title is known here; any other views belong to the subclass.
     */
    protected ThemeItemBinding(Object bindingComponent, View root, int localFieldCount, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
    public abstract void setItem(ThemeItem item);

}
