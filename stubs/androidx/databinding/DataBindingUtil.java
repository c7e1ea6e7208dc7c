// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: DataBindingUtil (setContentView, inflate, bind), as the app calls it.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates or takes a bound layout and creates its binding class. The binding classes come from
 * the app's mapper: the class androidx.databinding.DataBinderMapperImpl, which the app supplies
 * (a data binding build would generate it) as a MergedDataBinderMapper with a no-argument
 * constructor that calls addMapper for the app's own mapper (MindmapDataBinder). It is looked up
 * by that name when DataBindingUtil is first used, and its absence is an error then.
 */
public class DataBindingUtil {
    private static final String APP_MAPPER = "androidx.databinding.DataBinderMapperImpl";

    /**
     * Loaded by reflection when the class first initializes; a missing mapper class then surfaces
     * as an ExceptionInInitializerError. The library instead creates DataBinderMapperImpl
     * directly.
     */
    private static final DataBinderMapper mapper = loadAppMapper();

    private DataBindingUtil() {
    }

    private static DataBinderMapper loadAppMapper() {
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(APP_MAPPER).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (DataBinderMapper) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + APP_MAPPER, e);
        }
    }

    /**
     * Sets the activity's content to the layout and returns its binding, or null if the layout
     * is not a bound one.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds with a null component. The library passes its default component here, and this
        // stub has no setDefaultComponent to set one.
        return bindToAddedViews(null, contentView, 0, layoutId);
    }

    /**
     * Inflates the layout (added to parent if attachToParent) and returns its binding, or null if
     * the layout is not a bound one.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(null, parent, startChildren, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /**
     * The binding of an inflated bound layout's root: the one it already has, else a new one.
     *
     * @throws IllegalArgumentException if the view is not the root of a bound layout
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        // As in the library, an existing binding is reused; without one, the tag must map to a
        // layout id, or this throws.
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = mapper.getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) mapper.getDataBinder(null, root, layoutId);
    }

    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        // The component is passed on as given. The public inflate and setContentView always give
        // null here, whereas the library would use its default component.
        return (T) mapper.getDataBinder(bindingComponent, root, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
                                                                  int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return (T) mapper.getDataBinder(component, children, layoutId);
    }
}
