/*
 * Delegate-style lookup that binds a view finder to one id. invoke runs the finder on the receiver
 * and returns the view, otherwise passes the id and property to ViewBindingUtils.viewNotFound.
 */
package dym.unique.mindmap.util;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

final class RequiredViewFinder extends Lambda<View> implements Function2<Object, KProperty<?>, View> {
    final Function2<Object, Integer, View> finder;
    final int viewId;
    
    RequiredViewFinder(Function2<Object, Integer, View> finder, int viewId) {
        super(2);
        this.finder = finder;
        this.viewId = viewId;
    }
    
    @Override
    public final View invoke(final Object receiver, final KProperty<?> desc) {
        final View result = finder.invoke(receiver, viewId);
        if (result != null) {
            return result;
        }
        ViewBindingUtils.viewNotFound(viewId, desc);
        throw null;
    }
}
