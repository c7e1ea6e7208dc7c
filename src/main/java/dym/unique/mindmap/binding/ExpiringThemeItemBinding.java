/*
 * Sets out what the expiring theme row binding holds: name, subtitle and count text views passed
 * in by the subclass constructor, plus the item slot that setItem fills and the rebind reads.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

/**
 * Shared view holder for expiring theme item rows. Subclasses decide how the item fills the name,
 * subtitle and count texts.
 */
public abstract class ExpiringThemeItemBinding extends ViewDataBinding  {

    /**
     * Null until setItem is called. While it is null, the shown subclass blanks all three texts.
     */
    protected ExpiringThemeAdapter.ExpiringThemeItem item;

    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView countText;

    protected ExpiringThemeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView subtitleText
        , TextView countText
        ) {
        // The local field count comes from the subclass, and the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    /**
     * The shown subclass stores the item and then requests a rebind. Views change only after that
     * rebind runs.
     */
    public abstract void setItem(ExpiringThemeAdapter.ExpiringThemeItem Item);

}
