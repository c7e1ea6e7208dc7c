package dym.unique.mindmap.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import dym.unique.mindmap.data.MindmapLocalSource;
import dym.unique.mindmap.data.StorageDataSource;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.util.ImageFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageDatabaseTest {
    private final StorageDataSource storage = new StorageDataSource();
    private final MindmapLocalSource trash = new MindmapLocalSource();

    private static List<String> titles(List<?> rows) {
        List<String> titles = new ArrayList<>();
        for (Object row : rows) {
            titles.add(row instanceof StoredRecord ? ((StoredRecord) row).title : ((TimedRecord) row).title);
        }
        return titles;
    }

    @Test
    public void databaseIsSeededWithTheUserGuide() {
        List<StoredRecord> rows = storage.getPage(0, 1000);
        StoredRecord guide = storage.getRow(rows.get(rows.size() - 1).key);
        assertEquals("使用指南", guide.title);
        assertEquals("思维导图使用指南", JSON.parseObject(guide.summary).getString("message"));
    }

    @Test
    public void listIsPagedNewestFirst() {
        for (int i = 0; i < 25; i++) {
            assertTrue(storage.insert(new StoredRecord("map" + i, "", 0, "{\"message\":\"m" + i + "\"}")) > 0);
        }
        List<StoredRecord> first = storage.getPage(0, 10);
        assertEquals(10, first.size());
        assertEquals("map24", first.get(0).title);
        assertEquals("map14", storage.getPage(10, 10).get(0).title);
    }

    @Test
    public void mapMovesToTrashAndIsRestored() {
        long id = storage.insert(new StoredRecord("垃圾测试", "备注", 0, "{\"message\":\"x\"}"));
        storage.deleteById(id);
        assertFalse(titles(storage.getPage(0, 1000)).contains("垃圾测试"));
        TimedRecord trashed = trash.queryRange(0, 1).get(0);
        assertEquals("垃圾测试", trashed.title);

        trash.removeItem(trashed.key);
        assertFalse(titles(trash.queryRange(0, 1000)).contains("垃圾测试"));
        StoredRecord restored = storage.getPage(0, 1).get(0);
        assertEquals("垃圾测试", restored.title);
        assertEquals("{\"message\":\"x\"}", storage.getRow(restored.key).summary);
    }

    @Test
    public void copiedMapKeepsItsImageNames() throws IOException {
        String tag = ImageFiles.createTempImageFile().getName();
        Files.write(ImageFiles.getImageFile(tag, "1.png").toPath(), new byte[]{1, 2});
        String copy = storage.findNodeByName(tag);
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(ImageFiles.getImageFile(copy, "1.png").toPath()));
    }
}
