package dym.unique.mindmap.contract.api;

import android.graphics.Bitmap;

import java.io.File;

public interface BitmapRepository {
    int[] getPixels();

    /**
     * saveBitmap returns the written File. getPixels reads the pixels of the held bitmap.
     */
    void recycleBitmap();

    File saveBitmap(String uri, Bitmap bitmap);
}
