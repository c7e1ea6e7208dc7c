// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: DataBinderMapper, the base of the app's MindmapDataBinder.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Creates the binding class for an inflated layout. DataBindingUtil asks every mapper that the
 * app's androidx.databinding.DataBinderMapperImpl registers (see MergedDataBinderMapper).
 */
public abstract class DataBinderMapper {
    /**
     * Unlike the library's DataBinderMapper, this one declares no abstract convertBrIdToString, so
     * subclasses need not map BR ids to names.
     */
    public DataBinderMapper() {
    }

    /**
     * The binding for a layout whose root is this view, or null if the layout is not this
     * mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * The binding for a merge layout whose top-level views are these, or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * The layout resource id for a root view's tag ("layout/name_0"), or 0 if unknown.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Mappers of libraries whose layouts this mapper's layouts use; MergedDataBinderMapper adds them too.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
