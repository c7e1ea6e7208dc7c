/*
 * Builds read-only Kotlin delegates that find a view by id. Each bindView overload picks a finder
 * for its receiver type, which is an activity, a fragment or a view holder. required wraps that
 * finder and the id in a RequiredViewFinder and then in a LazyProperty. viewNotFound builds the
 * failure message from the id and the property name.
 */
package dym.unique.mindmap.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * 按 id 延迟查找 View 的只读属性：第一次取值时查找，找不到则抛出 IllegalStateException
 */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    public static <V extends View> ReadOnlyProperty<Activity, V> bindView(Activity activity, @IdRes int id) {
        return required(id, ActivityViewFinder.INSTANCE);
    }

    public static <V extends View> ReadOnlyProperty<Fragment, V> bindView(Fragment fragment, @IdRes int id) {
        return required(id, FragmentViewFinder.INSTANCE);
    }

    public static <V extends View> ReadOnlyProperty<RecyclerView.ViewHolder, V> bindView(RecyclerView.ViewHolder holder, @IdRes int id) {
        return required(id, ViewHolderViewFinder.INSTANCE);
    }

    /**
     * Example: id 7 on a property named title gives "View ID 7 for 'title' not found."
     */
    static void viewNotFound(int id, KProperty<?> desc) {
        throw new IllegalStateException("View ID " + id + " for '" + desc.getName() + "' not found.");
    }

    @SuppressWarnings("unchecked")
    private static <T, V extends View> ReadOnlyProperty<T, V> required(int id, Function2 finder) {
        return new LazyProperty(new RequiredViewFinder(finder, id));
    }
}
