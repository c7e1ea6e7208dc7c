/*
 * Converts dp and sp values to pixels with the app context's display metrics; e.g. 16dp at density
 * 2.0 gives 32px, while sp also applies the user's font scale.
 */
package dym.unique.mindmap.util;

import android.util.TypedValue;

import dym.unique.mindmap.App;

public final class DimensionUtils {
    
    public static float dpToPx(float dp) {
        return toPixels(TypedValue.COMPLEX_UNIT_DIP, dp);
    }
    
    private static float toPixels(int unit, float value) {
        return TypedValue.applyDimension(unit, value, App.getContext().getResources().getDisplayMetrics());
    }
    
    public static float spToPx(float sp) {
        return toPixels(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
