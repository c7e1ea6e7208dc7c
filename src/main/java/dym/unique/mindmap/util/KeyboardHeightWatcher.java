/*
 * Detects the soft keyboard by comparing the window's visible frame with the decor view's height
 * after each global layout. The constructor registers a KeyboardLayoutListener on the decor view.
 * On each layout that listener fills navigationBarPresent once and calls updateKeyboardHeight,
 * which notifies the listener whenever the computed height changes. The registration lasts until
 * unregister() is called.
 */
package dym.unique.mindmap.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * 监听软键盘的弹出与收起，并计算键盘高度
 */
public final class KeyboardHeightWatcher {

    private final KeyboardHeightListener listener;
    final Activity activity;

    /*package-local*/ Boolean navigationBarPresent;

    /**
     * Reused on every layout pass, so no Rect is allocated each time.
     */
    private final Rect visibleFrame = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private final int statusBarHeight;
    private final int navigationBarHeight;

    private final View decorView;
    /**
     * Starts at 0, so the first layout always produces either a shown or a hidden call.
     */
    private int previousHeight;


    public KeyboardHeightWatcher(Activity activity, KeyboardHeightListener listener) {
        layoutListener = new KeyboardLayoutListener(this);
        this.activity = activity;
        statusBarHeight = getStatusBarHeight(activity);
        navigationBarHeight = getNavigationBarHeight(activity);
        this.listener = listener;
        this.decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Looks up a system dimension; getIdentifier returns 0 when the resource is absent, which
     * gives a height of 0.
     */
    private int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @SuppressLint("NewApi")
    final boolean hasNavigationBar(Context context, Window window) {
        try {
            Display display = window.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            View decorView = window.getDecorView();
            Configuration conf = context.getResources().getConfiguration();
            if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
                View contentView = decorView.findViewById(android.R.id.content);
                return point.x != contentView.getWidth();
            } else {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                return rect.bottom != point.y;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Example: decor height 2000, status bar 60, navigation bar 120. A visible frame of 60..1880
     * gives 1820 + 60 + 120 = 2000, so the keyboard height is 0 and the keyboard is hidden. A
     * frame of 60..1100 gives 1220, so the keyboard height is 780; that is above 2000/4 = 500, so
     * shown(780) is called.
     */
    final void updateKeyboardHeight() {
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int newHeight = visibleFrame.bottom - visibleFrame.top + statusBarHeight;
        if (navigationBarPresent) {
            newHeight += navigationBarHeight;
        }
        if (newHeight != previousHeight) {
            int fullHeight = decorView.getHeight();
            int keyboardHeight = fullHeight - newHeight;
            // Gaps up to a quarter of the decor height count as hidden, not as a keyboard.
            if (keyboardHeight > fullHeight / 4) {
                listener.onKeyboardShown(keyboardHeight);
            } else {
                listener.onKeyboardHidden();
            }
            // previousHeight is stored, so the layout pass this request triggers calls back
            // without notifying again unless the frame has changed.
            decorView.requestLayout();
            previousHeight = newHeight;
        }
    }

    /**
     * Removes the listener added in the constructor; no further shown or hidden calls come after
     * this.
     */
    public void unregister() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public interface KeyboardHeightListener {
        void onKeyboardHidden();

        void onKeyboardShown(int height);
    }
}
