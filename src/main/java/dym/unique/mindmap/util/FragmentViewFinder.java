/*
 * Kotlin two-argument function object that finds a view by id inside a fragment's root view,
 * shared as one stateless INSTANCE.
 */
package dym.unique.mindmap.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class FragmentViewFinder extends Lambda<View> implements Function2<Fragment, Integer, View> {
    public static final FragmentViewFinder INSTANCE = new FragmentViewFinder();
    
    FragmentViewFinder() {
        super(2);
    }
    
    @Override
    public final View invoke(final Fragment receiver, final Integer viewId) {
        final View v = receiver.getView();
        // getView is null before the fragment creates its view or after it is destroyed; the
        // lookup then yields null instead of throwing.
        if (v != null) {
            return v.findViewById(viewId);
        }
        return null;
    }
}
