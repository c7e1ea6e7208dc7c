/*
 * Manages images kept under a private image directory, split into named subdirectories. Paths take
 * the form image/subDir/fileName. New files get a unique name based on the current time in
 * milliseconds from FileUtils.createUniqueFile, and getImageSubDir resolves subdirectories on
 * demand. Methods that take names return null, or do nothing, when any name is empty. Copy methods
 * return null on failure instead of throwing.
 */
package dym.unique.mindmap.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFiles {
    public static final ImageFiles INSTANCE = new ImageFiles();
    /**
     * Resolved on first use by ImageDirFactory and reused after that.
     */
    private static final Lazy<File> imageDir = LazyKt.lazy(ImageDirFactory.INSTANCE);

    private ImageFiles() {
    }

    /**
     * The new folder goes in the image directory itself, named from the current time in
     * milliseconds. Returns null if naming or creating it fails.
     */
    public static final File createImageDir() {
        File file = FileUtils.createUniqueFile(INSTANCE.getImageDir().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        if (file != null) {
            // A path that cannot be made into a directory yields null instead of a plain file.
            if (!FileUtils.ensureDirectory(file)) {
                return null;
            }
            return file;
        }
        return null;
    }

    public static final File copyUriToImage(Context context, Uri uri, String subDir) {
        // Context, uri and subDir must all be present; the target is a new uniquely named file in
        // image/subDir.
        if (context != null && uri != null && !TextUtils.isEmpty(subDir)) {
            File file = newImageFile(subDir);
            // The new file is returned only when FileUtils reports a successful copy.
            if (file != null && FileUtils.copyUriToFile(context, uri, file)) {
                return file;
            }
        }
        return null;
    }

    /**
     * The source stays in place and the result is a new, uniquely named
     * file in toSubDir. Returns null on empty arguments or a failed copy.
     */
    public static final File copyImage(String toSubDir, String fromSubDir, String fileName) {
        if (!TextUtils.isEmpty(toSubDir) && !TextUtils.isEmpty(fromSubDir) && !TextUtils.isEmpty(fileName)) {
            // The source path is built without checking that it exists, so only the copy result
            // decides success.
            File file = getImageFile(fromSubDir, fileName);
            if (file != null) {
                File copy = newImageFile(toSubDir);
                if (copy != null && FileUtils.copyFile(file, copy)) {
                    return copy;
                }
            }
        }
        return null;
    }

    public static final void deleteImageDir(String subDir) {
        if (!TextUtils.isEmpty(subDir)) {
            // Resolves the subdirectory through getImageSubDir, then deletes it along with
            // everything inside.
            FileUtils.deleteRecursively(getImageSubDir(subDir));
        }
    }

    public static final void deleteImage(String subDir, String fileName) {
        if (!TextUtils.isEmpty(subDir) && !TextUtils.isEmpty(fileName)) {
            File file = getImageFile(subDir, fileName);
            if (file != null) {
                // The result of delete is ignored, so a missing file raises no error.
                file.delete();
            }
        }
    }

    public static final File newImageFile(String subDir) {
        if (TextUtils.isEmpty(subDir)) {
            return null;
        }
        File file = getImageSubDir(subDir);
        // Null when the subdirectory cannot be resolved; otherwise a unique name is requested
        // inside it.
        if (file != null) {
            return FileUtils.createUniqueFile(file.getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        }
        return null;
    }

    public static final File getImageFile(String subDir, String fileName) {
        // Only builds the path; neither the subdirectory nor the file is created or checked.
        return (TextUtils.isEmpty(subDir) || TextUtils.isEmpty(fileName)) ? null : new File(new File(INSTANCE.getImageDir(), subDir), fileName);
    }

    public static final String getImageDirPath() {
        String absolutePath = INSTANCE.getImageDir().getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "mImageDir.absolutePath");
        return absolutePath;
    }

    private final File getImageDir() {
        return imageDir.getValue();
    }

    public static final File getImageSubDir(String subDir) {
        if (!TextUtils.isEmpty(subDir)) {
            // Resolves image/subDir through FileUtils.ensureChildDirectory.
            return FileUtils.ensureChildDirectory(INSTANCE.getImageDir(), subDir);
        }
        return null;
    }
}
