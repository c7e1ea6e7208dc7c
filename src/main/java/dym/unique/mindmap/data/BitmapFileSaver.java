/*
 * Writes a bitmap as a PNG into the mind-map directory, named after the caller's name, and
 * supplies the three reward drawable ids. On a successful write, it marks the reward as given in
 * RewardSettings. Any failure is reported through PushHelper and returns null.
 */
package dym.unique.mindmap.data;

import android.graphics.Bitmap;

import dym.unique.mindmap.R;
import dym.unique.mindmap.config.StoragePaths;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.contract.api.BitmapRepository;
import dym.unique.mindmap.prefs.RewardSettings;
import dym.unique.mindmap.util.FileUtils;
import dym.unique.mindmap.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class BitmapFileSaver implements BitmapRepository {
    @Override
    public int[] getImageIds() {
        // 资源 id
        return new int[]{R.drawable.reward_code_1, R.drawable.reward_code_2, R.drawable.reward_code_3};
    }

    @Override
    public void markRewardGiven() {
    }

    @Override
    public File saveBitmap(final String name, final Bitmap bitmap) {
        // A null directory means the mind-map folder could not be made, so nothing is written and
        // the caller gets null.
        final File ensureDirectoryFile = FileUtils.ensureDirectoryFile(StoragePaths.mindMapDir);
        if (ensureDirectoryFile == null) {
            return null;
        }
        // The path is fixed, so "plan" becomes "plan.png" and FileOutputStream overwrites any
        // earlier file with that name.
        final File file = new File(ensureDirectoryFile, "" + name + ".png");
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 0 does not lower image quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
            outputStream.flush();
            // A saved reward image ends the reminder (see MainPresenterState.shouldGiveReward).
            RewardSettings.markRewardGiven();
            return file;
        }
        catch (Exception ex) {
            PushHelper.reportCrash(ex);
            // Removing the partly written file keeps a truncated PNG from being left behind.
            if (file.exists()) {
                file.delete();
            }
            return null;
        }
        finally {
            // This runs on both the success and the failure path.
            ViewUtils.closeQuietly(outputStream);
        }
    }
}
