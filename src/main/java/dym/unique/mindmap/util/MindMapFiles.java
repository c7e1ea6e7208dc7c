/*
 * Stores mind map documents as text files in a private mind_map directory, resolved lazily through
 * LazyBuilder on first use. Files are addressed by name. saveMindMap creates or overwrites a named
 * file, and createMindMapFile writes to a new name based on the current time in milliseconds and
 * returns the File. readMindMap loads a file back and deleteMindMap removes it. Write and read
 * failures are passed to PushHelper.reportCrash rather than thrown.
 */
package dym.unique.mindmap.util;

import android.content.Context;
import android.text.TextUtils;

import dym.unique.mindmap.App;
import dym.unique.mindmap.push.PushHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public final class MindMapFiles {
    private static final LazyBuilder<File> mindMapDir = new LazyBuilder<>(() -> App.getContext().getDir("mind_map", Context.MODE_PRIVATE));

    public static String getMindMapDirPath() {
        return mindMapDir.get().getAbsolutePath();
    }

    public static void deleteMindMap(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        File file = new File(mindMapDir.get(), name);
        // The exists check makes deleting an absent file a no-op.
        if (file.exists()) {
            file.delete();
        }
    }

    public static void saveMindMap(String name, String content) {
        // The directory is ensured before writing. An empty name or empty content leaves any
        // existing file untouched.
        if (FileUtils.ensureDirectory(mindMapDir.get()) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(content)) {
            BufferedWriter writer = null;
            File file = new File(mindMapDir.get(), name);
            try {
                try {
                    // FileWriter truncates an existing file, so the old content is fully replaced.
                    writer = new BufferedWriter(new FileWriter(file));
                    writer.write(content);
                    writer.flush();
                } catch (Exception e) {
                    PushHelper.reportCrash(e);
                }
            } finally {
                // Runs after a successful write or a reported failure alike, so the writer is
                // closed either way.
                ViewUtils.closeQuietly(writer);
            }
        }
    }

    public static File createMindMapFile(String content) {
        if (TextUtils.isEmpty(content)) {
            // Unlike saveMindMap, empty content throws here instead of being skipped.
            throw new RuntimeException("思维导图内容为空！");
        }
        // If createUniqueFile returns null, new FileWriter(null) throws a NullPointerException,
        // the catch reports it, and null is returned.
        File file = FileUtils.createUniqueFile(mindMapDir.get().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        BufferedWriter writer = null;
        try {
            try {
                writer = new BufferedWriter(new FileWriter(file));
                writer.write(content);
                writer.flush();
            } catch (Exception e) {
                PushHelper.reportCrash(e);
            }
        } finally {
            ViewUtils.closeQuietly(writer);
        }
        // The File is returned even when writing failed and the failure was only reported.
        return file;
    }

    public static String readMindMap(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(mindMapDir.get(), name);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            // readLine strips line breaks, so the lines are joined into one string; lines "a" and
            // "b" read back as "ab".
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    sb.append(line);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        } finally {
            ViewUtils.closeQuietly(reader);
        }
        // Null comes back only for an empty name or a missing file; a failed read returns whatever
        // was read before the failure.
        return sb.toString();
    }
}
