/*
 * Small view helpers: visibility setters that write only on change, a touch shield toggle, quiet
 * closing with failures reported through PushHelper, and bounds-checked list access.
 */
package dym.unique.mindmap.util;

import android.view.View;

import dym.unique.mindmap.push.PushHelper;

import java.io.Closeable;
import java.util.List;

public final class ViewUtils {
    
    public static final void setInvisible(View view) {
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }
    
    public static final void setVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    
    public static final void setGone(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
    
    public static final void removeTouchShield(View view) {
        view.setOnTouchListener(null);
    }
    
    public static final void setTouchShield(View view) {
        // The shared TouchShieldListener swallows all touches until removeTouchShield clears the
        // listener.
        view.setOnTouchListener(TouchShieldListener.INSTANCE);
    }
    
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {
                PushHelper.reportCrash(ex);
            }
        }
    }
    
    /**
     * Each closeable is closed in its own try, so one failure doesn't stop the rest; nulls are
     * skipped.
     */
    public static final void closeAllQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ex) {
                    PushHelper.reportCrash(ex);
                }
            }
        }
    }
    
    public static final <T> T getOrNull(List<? extends T> list, int pos) {
        final int length = list.size();
        // Out-of-range positions give null, e.g. size 3 with pos 3 or -1. A null element also
        // gives null, so callers can't tell the two apart.
        if (pos < 0 || length <= pos) {
            return null;
        }
        return list.get(pos);
    }
}
