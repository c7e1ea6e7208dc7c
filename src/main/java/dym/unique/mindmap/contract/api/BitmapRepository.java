package dym.unique.mindmap.contract.api;

import android.graphics.Bitmap;

import java.io.File;

public interface BitmapRepository {
    int[] getImageIds();

    /**
     * saveBitmap returns the written File. getImageIds gives the drawable ids of the reward images.
     */
    void markRewardGiven();

    File saveBitmap(String name, Bitmap bitmap);
}
