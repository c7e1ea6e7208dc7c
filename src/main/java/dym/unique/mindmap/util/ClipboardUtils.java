/*
 * Copies plain text to the system clipboard, replacing the previous primary clip.
 */
package dym.unique.mindmap.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 把纯文本放到系统剪贴板
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries no label, just the text.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
