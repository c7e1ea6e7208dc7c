// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: ViewDataBinding, the base of the app's binding classes
// (src/main/java/dym/unique/mindmap/binding). Only the members those classes and their users call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Holds the views of one inflated layout and applies its bindings. A subclass keeps dirty flags:
 * requestRebind schedules executePendingBindings on the main thread, which runs executeBindings
 * while hasPendingBindings says there is work. Observable values registered with
 * updateRegistration call onFieldChange, and a true answer schedules a rebind.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /** Tag prefix of the views the layout binds: "binding_N" puts the view in slot N. */
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * View.setTag key under which the root keeps its binding. The real runtime uses its own
     * R.id.dataBinding; a stand-in has no resources, so this is an id of package 0x02, which no
     * resource of the app (0x7f) or the framework (0x01) uses.
     */
    private static final int BINDING_TAG_KEY = 0x02ffffff;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    final DataBindingComponent bindingComponent;
    private final View root;
    private final FieldListener[] localFieldListeners;
    private boolean pendingRebind;
    private boolean executingBindings;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // Binds even while the root is detached from its window; the library's rebind runnable
            // instead waits until the root is attached again before it binds.
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
        this.localFieldListeners = new FieldListener[localFieldCount];
    }

    /**
     * The outermost view of the bound layout.
     */
    public View getRoot() {
        return root;
    }

    /** Whether executeBindings has anything to do. */
    public abstract boolean hasPendingBindings();

    /** Marks every binding dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /**
     * Called when the observable registered under localFieldId changes; true means the change
     * needs a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Applies the dirty bindings to the views. */
    protected abstract void executeBindings();

    /**
     * Schedules executePendingBindings on the main thread, once however often it is asked before
     * it runs.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posts to a handler on the main looper; the library schedules through Choreographer on
        // the next frame and skips while a set lifecycle owner is not started.
        MAIN_HANDLER.post(rebindRunnable);
    }

    /**
     * Applies the pending bindings now. Must be called on the main thread.
     */
    public void executePendingBindings() {
        // Always runs this binding's own pass; the library's executePendingBindings hands the call
        // to the containing binding when one is set.
        if (executingBindings) {
            // A change made while binding gets its own pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executingBindings = true;
        try {
            executeBindings();
        } finally {
            executingBindings = false;
        }
    }

    /** Runs another binding's pending bindings, e.g. the layout a ViewStubProxy inflated. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /**
     * Lets DataBindingUtil find this binding from its root view.
     */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** The binding whose root this view is, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Makes the observable the one watched under localFieldId (dropping the one watched before);
     * null watches nothing. Returns whether the registration changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = localFieldListeners[localFieldId];
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.target.removeOnPropertyChangedCallback(listener);
            localFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = new FieldListener(this, localFieldId, observable);
        localFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /**
     * Passes a change of a watched observable to the binding. It holds the binding weakly, so an
     * observable that outlives the views does not keep them.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                target.removeOnPropertyChangedCallback(this);
                return;
            }
            // Any sender is passed on; the library's callback ignores a change whose sender is not
            // the registered target.
            if (owner.onFieldChange(localFieldId, sender, propertyId)) {
                owner.requestRebind();
            }
        }
    }

    /**
     * Collects the views of a bound layout into an array of numBindings slots: the root, tagged
     * "layout/name_N", goes to slot N (0); a view tagged "binding_N" to slot N; any other view
     * whose id viewsWithIds maps to a slot, to that slot. The first view found for a slot keeps it.
     * The app's layouts include no bound layouts, so includes is always null and not read.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // Already the root of another binding.
            return;
        }
        Object tagObj = view.getTag();
        String tag = tagObj instanceof String ? (String) tagObj : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                putView(bindings, Integer.parseInt(tag.substring(underscore + 1)), view);
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
                && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            putView(bindings, Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length())), view);
            isBound = true;
        }
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            if (id > 0) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0) {
                    putView(bindings, index, view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static void putView(Object[] bindings, int index, View view) {
        if (bindings[index] == null) {
            bindings[index] = view;
        }
    }

    private static boolean isNumeric(String tag, int start) {
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Which bound layouts a layout includes. The app's layouts include none (every binding passes
     * null), so this has no members.
     */
    public static class IncludedLayouts {
    }
}
