/*
 * Static file helpers for creating directories, deleting directory trees, choosing an unused file
 * name, and copying a file or a content Uri into a file. Failures come back as null or false
 * rather than as exceptions; the exception is deleteRecursively, which throws on a non-directory.
 * Copy errors are also sent to PushHelper.reportCrash, and the partial output file is deleted.
 */
package dym.unique.mindmap.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import dym.unique.mindmap.push.PushHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileUtils {


    public static final FileUtils instance = new FileUtils();

    private FileUtils() {

    }

    /**
     * 创建文件夹
     *
     * @param parent 父文件夹
     * @param child  子文件夹
     * @return 文件夹
     */
    public static final File ensureChildDirectory(File parent, String child) {
        if (parent == null || TextUtils.isEmpty(child)) {
            return null;
        }
        File dir = new File(parent, child);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        return dir;
    }

    /**
     * 创建文件夹
     *
     * @param name 文件夹名
     * @return 文件夹
     */
    public static final File ensureDirectoryFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File dir = new File(name);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        return dir;
    }

    /**
     * 递归删除文件夹
     * 执行该操作时，请注意IO线程
     *
     * @param root 文件夹
     */
    public static final void deleteRecursively(File root) {
        if (root != null && root.exists()) {
            if (root.isDirectory()) {
                File[] children = root.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            child.delete();
                        }
                    }
                }
                root.delete();
            } else {
                throw new IllegalArgumentException("不支持非文件夹删除！");
            }
        }
    }

    /**
     * 创建唯一文件路径
     * 如果文件路径相同，在文件名上自增
     *
     * @param folder 文件夹
     * @param name  文件名
     * @return 新文件路径
     */
    public static final File createUniqueFile(String folder, String name) {
        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(name)) {
            return null;
        }
        // Creates the folder if it is missing; returns null if that fails.
        if (!ensureDirectoryPath(folder)) {
            return null;
        }
        String fileName = name;
        String suffix = "";
        int dotIndex = fileName.indexOf('.');
        if (dotIndex >= 0) {
            fileName = name.substring(0, dotIndex);
            suffix = name.substring(dotIndex + 1);
        }
        File newFile;
        String newFileName;
        int newFileIndex = 0;
        do {
            newFileName = (newFileIndex == 0) ? fileName : (fileName + "(" + newFileIndex + ")");
            if (suffix.length() > 0) {
                newFileName += "." + suffix;
            }
            newFile = new File(folder, newFileName);
            newFileIndex++;
            if (!newFile.exists()) {
                break;
            }
        } while (true);

        // Only the path is chosen and no file is created, so the name is known to be free only at
        // the time of the check.
        return newFile;
    }

    /**
     * True if the path names an existing entry or mkdirs succeeds; false for an empty path.
     */
    public static final boolean ensureDirectoryPath(String path) {
        return !TextUtils.isEmpty(path) && ensureDirectory(new File(path));
    }

    public static final boolean ensureDirectory(File dir) {
        return dir != null && (dir.exists() || dir.mkdirs());
    }

    /**
     * Copies src over dest in 1 KB chunks; FileOutputStream truncates an existing dest. Any
     * exception is reported, the partial dest is deleted and false is returned. Both streams are
     * closed in the finally block whether the copy succeeds or fails.
     */
    public static final boolean copyFile(File src, File dest) {
        if (src == null || dest == null) {
            return false;
        }
        boolean ret = true;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((bytesRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        } catch (Exception e) {
            PushHelper.reportCrash(e);
            if (dest.exists()) {
                dest.delete();
            }
            ret = false;
        } finally {
            ViewUtils.closeAllQuietly(in, out);
        }
        return ret;
    }

    /**
     * The same copy, for content read through the ContentResolver. If openInputStream returns
     * null, the method returns false before opening the output file, and the finally block still
     * runs.
     */
    public static final boolean copyUriToFile(Context context, Uri uri, File file) {
        if (context == null || uri == null || file == null) {
            return false;
        }
        boolean ret = true;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            while ((bytesRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        } catch (Exception e) {
            PushHelper.reportCrash(e);
            if (file.exists()) {
                file.delete();
            }
            ret = false;
        } finally {
            ViewUtils.closeAllQuietly(in, out);
        }
        return ret;
    }
}
