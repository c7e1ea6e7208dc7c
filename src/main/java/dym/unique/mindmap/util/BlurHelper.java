/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur into a new ARGB_8888 bitmap of the
 * same size. On success the input is recycled, so callers must use only the returned bitmap.
 */
package dym.unique.mindmap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurHelper {

    /**
     * 图片高斯模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Returns null, leaving the input untouched, when MemoryUtils reports less available
        // memory at factor 0.6666667 than the input's byte count.
        if (MemoryUtils.getAvailableMemory(0.6666667F) < bitmap.getByteCount()) {
            return null;
        }
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
        //值越大越模糊
        blurScript.setRadius(25f);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        allOut.copyTo(outBitmap);
        bitmap.recycle();
        // The RenderScript context is released only after the result has been copied back into
        // outBitmap.
        rs.destroy();
        return outBitmap;
    }
}
