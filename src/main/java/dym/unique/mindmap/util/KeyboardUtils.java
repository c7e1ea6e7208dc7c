/*
 * Shows or hides the soft keyboard for a given view, or for an activity's currently focused view.
 * Every path does nothing when there is no view or no input method service.
 */
package dym.unique.mindmap.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    
    /** 显示键盘 */
    public static void showKeyboard(final Activity activity) {
        // With nothing focused, getCurrentFocus returns null and the call becomes a no-op.
        showKeyboard(activity, activity.getCurrentFocus());
    }
    
    public static void showKeyboard(final Context context, final View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for a plain show with no implicit or forced behaviour.
            imm.showSoftInput(view, 0);
        }
    }
    
    /** 隐藏键盘 */
    public static void hideKeyboard(final Activity activity) {
        hideKeyboard(activity, activity.getCurrentFocus());
    }
    
    public static void hideKeyboard(final Context context, final View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
