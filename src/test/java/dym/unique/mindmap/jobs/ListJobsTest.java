/*
 * Robolectric tests of the main screen's two lists, the maps at tab 0 and the trash at tab 1,
 * seeded directly through StorageDataSource and checked both on screen and in storage. Rows are
 * found by their visible text among attached children only, and swipes are MotionEvents sent to
 * the RecyclerView. The static list, row and waitForRow helpers are also used by EditorJobsTest to
 * reach the guide map. Each test starts from freshAppState(), and the guide map it leaves in the
 * list is part of the counts below.
 */
package dym.unique.mindmap.jobs;

import static dym.unique.mindmap.jobs.MainJobsTest.click;
import static dym.unique.mindmap.jobs.MainJobsTest.closeAll;
import static dym.unique.mindmap.jobs.MainJobsTest.find;
import static dym.unique.mindmap.jobs.MainJobsTest.freshAppState;
import static dym.unique.mindmap.jobs.MainJobsTest.launch;
import static dym.unique.mindmap.jobs.MainJobsTest.settle;
import static dym.unique.mindmap.jobs.MainJobsTest.string;
import static dym.unique.mindmap.jobs.MainJobsTest.tab;
import static dym.unique.mindmap.jobs.MainJobsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.data.MindmapLocalSource;
import dym.unique.mindmap.data.StorageDataSource;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.mvp.view.activity.MainActivity;
import dym.unique.mindmap.mvp.view.activity.MindMapActivity;
import dym.unique.mindmap.prefs.ThemeSettings;
import dym.unique.mindmap.util.ImageFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs J7-J12: the map list and the trash of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {
    /**
     * One storage object seeds rows before launch and checks afterwards what the UI wrote.
     */
    private final StorageDataSource storage = new StorageDataSource();

    @Before
    public void setUp() throws Exception {
        freshAppState();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private long insert(String title) {
        // Seeds a map whose stored JSON holds only a root message equal to the title; the title
        // goes into the JSON unescaped, so it must need no escaping. Returns the new row's id.
        return storage.insert(new StoredRecord(title, "", 0, "{\"message\":\"" + title + "\"}"));
    }

    static RecyclerView list(Activity activity, int tab) {
        // Tab 0 holds the map list and tab 1 the trash; the first RecyclerView in the tab
        // fragment's view is taken.
        return MainJobsTest.first(tab(activity, tab).getView(), RecyclerView.class);
    }

    /** The list's row that shows the title, or null. */
    static View row(RecyclerView list, String title) {
        // Only attached children are searched, so a row scrolled out of view, or not yet bound,
        // counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View waitForRow(RecyclerView list, String title) {
        waitFor(() -> row(list, title) != null);
        // The row is looked up again after the wait, so the view returned is the one showing the
        // title now.
        return row(list, title);
    }

    /** Drags the row a list-width to the right (1) or left (-1) and lets it go. */
    private static void swipe(RecyclerView list, String title, int direction) {
        View row = waitForRow(list, title);
        // Starts at the row's centre and moves in ten 16 ms steps of a tenth of the list width
        // each, then lifts a full width away at t+176, one step after the last move.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            float dx = direction * i * list.getWidth() / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + direction * list.getWidth(), y, 0));
        // The swipe only counts as done once the row has left the list.
        waitFor(() -> row(list, title) == null);
    }

    private static List<String> trashTitles() {
        List<String> titles = new ArrayList<>();
        // The first 100 trash records are read, which covers every test here.
        for (TimedRecord record : new MindmapLocalSource().queryRange(0, 100)) {
            titles.add(record.title);
        }
        return titles;
    }

    @Test
    public void j7_listShowsTheSeededGuideAndPagesOnScroll() {
        for (int i = 0; i < 25; i++) {
            insert("导图" + i);
        }
        RecyclerView list = list(launch(null), 0);
        // 25 maps plus the seeded guide make 26. The first page shows 20, newest first, so the
        // last map inserted leads and shows the default remark for its empty subtitle.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertNotNull(find(waitForRow(list, "导图24"), string(R.string.default_remark)));
        // Scrolling to the 20th row loads the next page, bringing all 26 in, with the guide last.
        list.smoothScrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        list.smoothScrollToPosition(25);
        assertNotNull(waitForRow(list, "使用指南"));
    }

    @Test
    public void j7_pagesAfterACreateRepeatNoRow() {
        for (int i = 0; i < 25; i++) {
            insert("导图" + i);
        }
        MainActivity activity = launch(null);
        RecyclerView list = list(activity, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        click(tab(activity, 0).getView().findViewById(R.id.iv_add_file));
        ViewGroup pages = activity.findViewById(R.id.fl_list);
        ((EditText) pages.findViewById(R.id.root)).setText("新导图");
        click(find(pages, string(R.string.binding_confirm)));
        // Creating a map after the first page brings the count to 21. The next page must then add
        // only the 6 remaining rows, 27 in all, so no row is repeated or skipped.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.smoothScrollToPosition(20);
        waitFor(() -> list.getAdapter().getItemCount() == 27);
    }

    @Test
    public void j8_createMapFromTitleAndRemarkInBothUis() {
        MainActivity activity = launch(null);
        RecyclerView list = list(activity, 0);
        waitForRow(list, "使用指南");
        click(tab(activity, 0).getView().findViewById(R.id.iv_add_file));
        ViewGroup pages = activity.findViewById(R.id.fl_list);
        ((EditText) pages.findViewById(R.id.root)).setText("新导图");
        ((EditText) pages.findViewById(R.id.content)).setText("新备注");
        click(find(pages, string(R.string.binding_confirm)));
        waitFor(() -> pages.getChildCount() == 0);
        // The new map leads the list, and storage's one-row first page, which is the newest, holds
        // both title and remark.
        assertNotNull(find(list.getChildAt(0), "新导图"));
        StoredRecord top = storage.getRow(storage.getPage(0, 1).get(0).key);
        assertEquals("新导图", top.title);
        assertEquals("新备注", top.subtitle);

        // Theme 1 gives the older main screen, which creates maps through btn_add and then goes
        // through the same page and confirm.
        ThemeSettings.setTheme(1);
        MainActivity old = launch(null);
        RecyclerView oldList = list(old, 0);
        waitForRow(oldList, "新导图");
        click(old.findViewById(R.id.btn_add));
        ViewGroup oldPages = old.findViewById(R.id.fl_list);
        ((EditText) oldPages.findViewById(R.id.root)).setText("旧界面导图");
        click(find(oldPages, string(R.string.binding_confirm)));
        waitFor(() -> find(oldList.getChildAt(0), "旧界面导图") != null);
        assertEquals("旧界面导图", storage.getPage(0, 1).get(0).title);
    }

    @Test
    public void j9_tapOpensTheMapInBothUis() {
        MainActivity activity = launch(null);
        click(waitForRow(list(activity, 0), "使用指南"));
        // The tap starts MindMapActivity with the row's id, which storage resolves to the guide
        // map; the older UI must pass the same id.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MindMapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("使用指南", storage.getRow(open.getLongExtra("id", -1)).title);

        ThemeSettings.setTheme(1);
        MainActivity old = launch(null);
        click(waitForRow(list(old, 0), "使用指南"));
        Intent oldOpen = shadowOf(old).getNextStartedActivity();
        assertEquals(MindMapActivity.class.getName(), oldOpen.getComponent().getClassName());
        assertEquals(open.getLongExtra("id", -1), oldOpen.getLongExtra("id", -2));
    }

    @Test
    public void j10_swipeMovesTheMapToTheTrashWithUndo() {
        long id = insert("待删除");
        MainActivity activity = launch(null);
        RecyclerView list = list(activity, 0);
        // A right swipe removes the row and shows a message naming the map. Cancel brings the row
        // back, and the record is still in storage after settle(4000).
        swipe(list, "待删除", 1);
        View root = activity.getWindow().getDecorView();
        assertNotNull(find(root, string(R.string.moved_to_trash_it, "待删除")));
        click(find(root, string(R.string.cancel)));
        waitForRow(list, "待删除");
        settle(4000);
        assertEquals("待删除", storage.getRow(id).title);

        // Without cancel, the record leaves storage for the trash and shows up in the trash tab.
        swipe(list, "待删除", 1);
        settle(4000);
        assertNull(storage.getRow(id));
        assertTrue(trashTitles().contains("待删除"));
        waitForRow(list(activity, 1), "待删除");
    }

    @Test
    public void j11_longPressCopiesWithImagesOrDeletes() throws Exception {
        // The map's images live in a fresh image dir holding one two-byte file, so the copy can be
        // checked byte for byte.
        String tag = ImageFiles.createImageDir().getName();
        Files.write(ImageFiles.getImageFile(tag, "1.png").toPath(), new byte[]{1, 2});
        StoredRecord map = new StoredRecord("带图导图", "", 0, "{\"message\":\"图\"}");
        map.imageDir = tag;
        long id = storage.insert(map);
        MainActivity activity = launch(null);
        RecyclerView list = list(activity, 0);
        waitForRow(list, "带图导图").performLongClick();
        settle(300);
        // tv_first in the long-press dialog copies. The list grows to 3 (guide, original, copy),
        // and the copy has a new key, the same title and its own image dir with identical bytes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_first));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        StoredRecord copy = storage.getRow(storage.getPage(0, 1).get(0).key);
        assertNotEquals(id, copy.key);
        assertEquals("带图导图", copy.title);
        assertNotEquals(tag, copy.imageDir);
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(ImageFiles.getImageFile(copy.imageDir, "1.png").toPath()));

        list.getChildAt(0).performLongClick();
        settle(300);
        // tv_second deletes the copy, which then ends up in the trash.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_second));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        settle(4000);
        assertNull(storage.getRow(copy.key));
        assertTrue(trashTitles().contains("带图导图"));
    }

    @Test
    public void j12_trashPurgesExpiredRowsRestoresAndDeletesWithUndo() {
        for (String title : new String[]{"过期的", "恢复我", "删掉我"}) {
            // deleteById moves each map to the trash, as trashTitles() later shows.
            storage.deleteById(insert(title));
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("MindMap.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // One trash row is backdated 8 days by SQL on the app's database before launch, so it is
        // past its time when the trash loads.
        db.execSQL("UPDATE table_trash_can SET _time=? WHERE _theme=?",
                new Object[]{System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8), "过期的"});
        db.close();

        MainActivity activity = launch(null);
        RecyclerView trash = list(activity, 1);
        View kept = waitForRow(trash, "恢复我");
        // A row deleted just now shows 7 days left, while the 8-day-old row is gone from both the
        // screen and the table.
        assertNotNull(find(kept, string(R.string.trash_can_new_surplus_day_formatter, 7)));
        assertNull(row(trash, "过期的"));
        assertFalse(trashTitles().contains("过期的"));

        // A left swipe restores: after settle(4000) the map is out of the trash and back in the
        // list, with its JSON unchanged.
        swipe(trash, "恢复我", -1);
        View root = activity.getWindow().getDecorView();
        assertNotNull(find(root, string(R.string.restore_it, "恢复我")));
        settle(4000);
        assertFalse(trashTitles().contains("恢复我"));
        waitForRow(list(activity, 0), "恢复我");
        assertEquals("{\"message\":\"恢复我\"}", storage.getRow(storage.getPage(0, 1).get(0).key).mapJson);

        // A right swipe in the trash deletes the map for good, and cancel undoes it once. After
        // the second swipe the trash is empty.
        swipe(trash, "删掉我", 1);
        click(find(root, string(R.string.cancel)));
        waitForRow(trash, "删掉我");
        swipe(trash, "删掉我", 1);
        settle(4000);
        assertEquals(List.of(), trashTitles());
        assertNull(row(trash, "删掉我"));
    }
}
