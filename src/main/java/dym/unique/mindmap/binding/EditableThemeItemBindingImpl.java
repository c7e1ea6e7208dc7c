/*
 * Shows an editable theme item's two observable strings in the title and subtitle views and keeps
 * them current. setItem stores the item and requests a rebind. executeBindings reads the fields
 * from getTheme and getRemark, registers them as local fields 1 and 0, and sets the texts. Later
 * changes to either field reach onFieldChange, which marks only that field dirty, so the next bind
 * refreshes just its view.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import dym.unique.mindmap.BR;
import dym.unique.mindmap.adapter.EditableThemeAdapter;

/**
 * Binds an editable theme item's name and subtitle, each an observable field, to two text views.
 * The item and both views are held by the parent binding.
 */
public class EditableThemeItemBindingImpl extends EditableThemeItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * There are no included layouts and no id-mapped views, so all three views are found through
     * binding tags.
     */
    private static final android.util.SparseIntArray viewIds = null;

    private final android.widget.FrameLayout rootLayout;
    /**
     * Bits: 0x1 subtitle field changed, 0x2 name field changed, 0x4 item replaced, 0x8 full
     * rebind. The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public EditableThemeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root frame, 1 the subtitle and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private EditableThemeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Two observable local fields: id 0 tracks the subtitle and id 1 the name. These ids must
        // match both onFieldChange and the updateRegistration calls. The title is slot 2 and the
        // subtitle slot 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root frame is kept only so that its lookup tag can be cleared.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The tags only let mapBindings find these views, so they are cleared once found.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Both masks in executeBindings include 0x8, so every
            // text is refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The local field id tells which registered observable changed. Ids without a case return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSubtitle((androidx.databinding.ObservableField<java.lang.String>) variable, variableId);
            case 1 :
                return onChangeItemName((androidx.databinding.ObservableField<java.lang.String>) variable, variableId);
        }
        return false;
    }
    /**
     * Only a whole-field change marks the name dirty. Any other property id returns false and
     * causes no rebind.
     */
    private boolean onChangeItemName(androidx.databinding.ObservableField<java.lang.String> ItemName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }
    /**
     * Works like onChangeItemName, but for local field 0, and sets bit 0x1.
     */
    private boolean onChangeItemSubtitle(androidx.databinding.ObservableField<java.lang.String> ItemSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(EditableThemeAdapter.EditableThemeItem Item) {
        // The item is stored before the flag is raised, so the coming rebind reads the new item.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change arriving mid-bind sets fresh bits
        // and gets another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemName = null;
        // The item is read once into a local, so both blocks below use the same instance even if
        // setItem runs during the bind.
        dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem item = this.item;
        java.lang.String itemSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> itemSubtitle1 = null;
        androidx.databinding.ObservableField<java.lang.String> itemName1 = null;

        // 0xe means name changed, item replaced or full rebind. A subtitle-only change (0x1) skips
        // this, since 0x1 & 0xe = 0.
        if ((dirtyFlags & 0xeL) != 0) {



                // getTheme supplies the observable that the title shows.
                if (item != null) {
                    // read item.name
                    itemName1 = item.getTheme();
                }
                // Re-registering moves the listener to the current name field, or drops it when
                // that field is null. A replaced item's old field then no longer triggers rebinds.
                updateRegistration(1, itemName1);


                // A null field gives a null name, the same as a null item.
                if (itemName1 != null) {
                    // read item.name.get()
                    itemName = itemName1.get();
                }
        }
        // 0xd means subtitle changed, item replaced or full rebind. A name-only change (0x2) skips
        // this, since 0x2 & 0xd = 0.
        if ((dirtyFlags & 0xdL) != 0) {



                // getRemark supplies the observable that the subtitle shows.
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle1 = item.getRemark();
                }
                // Re-registers local field 0 the same way, so a replaced item's old subtitle field
                // stops triggering rebinds.
                updateRegistration(0, itemSubtitle1);


                if (itemSubtitle1 != null) {
                    // read item.subtitle.get()
                    itemSubtitle = itemSubtitle1.get();
                }
        }
        // Uses the same mask as the read above, so the title is set only when itemName was just
        // recomputed. For example, flags of 0x1 leave the title untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            // With a null item or field the text is set to null, which blanks the view.
            TextViewBindingAdapter.setText(this.title, itemName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, setItem sets 0x4. Both 0x4 & 0xe and 0x4 & 0xd are nonzero, so both
            // views refresh.
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
        }
    }
}
