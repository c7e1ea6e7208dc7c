/*
 * Round-trips mind maps through the backup file format and the legacy text format, storing records
 * through StorageAreaDao. exportAndImport stores a record with one image, exports it with a
 * password, imports the file back and returns the new row. assertSameMap then checks every field
 * and the image bytes. A hand-built file checks that an image name escaping the image folder is
 * skipped without losing the image that follows it.
 */
package dym.unique.mindmap.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;

import dym.unique.mindmap.data.FileExporter;
import dym.unique.mindmap.data.MindmapImporter;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.file.BasicData;
import dym.unique.mindmap.file.MindMapHeader;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.util.CryptoUtils;
import dym.unique.mindmap.util.ImageFiles;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MindMapBackupTest {
    /**
     * The child's image name must match the file name written in exportAndImport so that the image
     * travels with the map.
     */
    private static final String MAP = "{\"message\":\"根节点\",\"children\":[{\"message\":\"子\",\"image\":\"1.png\"}]}";
    private final Context context = RuntimeEnvironment.getApplication();
    private final byte[] image = new byte[3000];

    private StoredRecord exportAndImport(String password) throws IOException {
        Arrays.fill(image, (byte) 7);
        image[2999] = 9;
        StoredRecord record = new StoredRecord("导出 测试", "备注", 1, MAP);
        // The record stores only the folder's name, and ImageFiles resolves that name back to a
        // file.
        record.imageDir = ImageFiles.createImageDir().getName();
        Files.write(ImageFiles.getImageFile(record.imageDir, "1.png").toPath(), image);
        long id = StorageAreaDao.getInstance().insertStorageArea(record);

        File file = new FileExporter().exportFile(password, id).blockingGet();
        assertTrue(file.isFile());
        assertTrue(file.getName().endsWith(".mindmap"));
        long newId = new MindmapImporter().importMindmap(context, password, Uri.fromFile(file)).blockingGet();
        // The import adds a new row rather than overwriting the exported one.
        assertTrue(newId > id);
        return StorageAreaDao.getInstance().getStorageArea(newId);
    }

    private void assertSameMap(StoredRecord copy) throws IOException {
        assertEquals("导出 测试", copy.title);
        assertEquals("备注", copy.subtitle);
        assertEquals(1, copy.mode);
        assertEquals(MAP, copy.mapJson);
        // Reads the image from the copy's own folder, so the test passes only if the import wrote
        // the bytes there.
        assertArrayEquals(image, Files.readAllBytes(ImageFiles.getImageFile(copy.imageDir, "1.png").toPath()));
    }

    @Test
    public void exportThenImportWithPassword() throws IOException {
        assertSameMap(exportAndImport("a1B2"));
    }

    @Test
    public void imageOutsideTheFolderIsSkippedAndTheNextOneStillReads() throws IOException {
        File dir = context.getCacheDir();
        File bad = new File(dir, "bad"), good = new File(dir, "good");
        Files.write(bad.toPath(), new byte[]{1, 2, 3});
        Files.write(good.toPath(), new byte[]{4, 5, 6, 7});
        byte[] body = JSON.toJSONString(new BasicData("越界", "", 0, MAP)).getBytes();
        byte[] badName = "../../evil.png".getBytes(), goodName = "ok.png".getBytes();
        File file = new File(dir, "crafted.mindmap");
        // The parts are written in the order the header lists them: the body, then each name
        // followed by its image bytes. The three bad bytes sit before the good name, so the good
        // image reads correctly only if the skipped entry's bytes are passed over.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CryptoUtils.unscramble("0000", "mindmap_data_1".getBytes()));
            MindMapHeader.CODEC.write(out, new MindMapHeader(body, Arrays.asList(new Pair<>(badName, bad), new Pair<>(goodName, good))));
            out.write(CryptoUtils.unscramble("0000", body));
            out.write(CryptoUtils.unscramble("0000", badName));
            out.write(new byte[]{1, 2, 3});
            out.write(CryptoUtils.unscramble("0000", goodName));
            out.write(new byte[]{4, 5, 6, 7});
        }
        long id = new MindMapBackup().importMindMap(context, "0000", Uri.fromFile(file));
        StoredRecord copy = StorageAreaDao.getInstance().getStorageArea(id);
        assertArrayEquals(new byte[]{4, 5, 6, 7}, Files.readAllBytes(ImageFiles.getImageFile(copy.imageDir, "ok.png").toPath()));
        // Looks for evil.png one level above the image folder.
        assertFalse(new File(ImageFiles.getImageDirPath(), "../evil.png").exists());
    }

    @Test
    public void legacyTextFileImports() throws IOException {
        String json = "{\"message\":\"旧版\\n导图\"}";
        byte[] data = CryptoUtils.scramble("4321", json.getBytes(StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            // Each byte is written as a signed decimal followed by a tab; for example, the byte
            // 0xF0 becomes "-16\t".
            text.append(b).append('\t');
        }
        File file = new File(context.getCacheDir(), "old.txt");
        Files.write(file.toPath(), text.toString().getBytes());
        long id = new MindmapImporter().importMindmap(context, "4321", Uri.fromFile(file)).blockingGet();
        StoredRecord record = StorageAreaDao.getInstance().getStorageArea(id);
        // The newline in the root message is dropped from the title, while mapJson keeps the
        // original text.
        assertEquals("旧版导图", record.title);
        assertEquals(json, record.mapJson);
    }
}
