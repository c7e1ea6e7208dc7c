package dym.unique.mindmap.util;

import android.view.View;

import dym.unique.mindmap.push.PushHelper;

import java.io.Closeable;
import java.util.List;

public final class ViewUtils {
    
    public static final void setInvisible(View sender) {
        if (sender.getVisibility() != View.INVISIBLE) {
            sender.setVisibility(View.INVISIBLE);
        }
    }
    
    public static final void setVisible(View sender) {
        if (sender.getVisibility() != View.VISIBLE) {
            sender.setVisibility(View.VISIBLE);
        }
    }
    
    
    public static final void setGone(View sender) {
        if (sender.getVisibility() != View.GONE) {
            sender.setVisibility(View.GONE);
        }
    }
    
    public static final void removeTouchShield(View sender) {
        sender.setOnTouchListener(null);
    }
    
    public static final void setTouchShield(View sender) {
        sender.setOnTouchListener(TouchShieldListener.INSTANCE);
    }
    
    public static final void closeQuietly(Closeable c0) {
        if (c0 != null) {
            try {
                c0.close();
            } catch (Exception ex) {
                PushHelper.reportCrash(ex);
            }
        }
    }
    
    public static final void closeAllQuietly(Closeable... closeables) {
        for (Closeable c0 : closeables) {
            if (c0 != null) {
                try {
                    c0.close();
                } catch (Exception ex) {
                    PushHelper.reportCrash(ex);
                }
            }
        }
    }
    
    public static final <T> T getOrNull(List<? extends T> sender, int pos) {
        final int length = sender.size();
        if (pos < 0 || length <= pos) {
            return null;
        }
        return sender.get(pos);
    }
}
