/*
 * Kotlin two-argument function object that looks up a view by id in an activity's view hierarchy,
 * shared as one stateless INSTANCE.
 */
package dym.unique.mindmap.util;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ActivityViewFinder extends Lambda<View> implements Function2<Activity, Integer, View> {
    public static final ActivityViewFinder INSTANCE = new ActivityViewFinder();
    
    ActivityViewFinder() {
        // Arity 2 tells the Kotlin Lambda base how many arguments invoke takes.
        super(2);
    }
    
    @Override
    public final View invoke(final Activity receiver, final Integer viewId) {
        return receiver.findViewById(viewId);
    }
}
