/*
 * Robolectric tests that drive the app's transfer screens end to end: map export through
 * DataShareActivity, import of that export through DataReceiveActivity, the data file list in
 * DataFilesActivity, and ScreenShareActivity serving an image over HTTP on loopback. export
 * returns the Uri of the file handed to the chooser, and receive or the data file list feeds it
 * back in, so one test chains export and import. Navigation, settling, toast and clipboard helpers
 * come from MainJobsTest and ListJobsTest. setUp must run first: it empties the external folder so
 * the only files listed are the ones a test writes.
 */
package dym.unique.mindmap.jobs;

import static dym.unique.mindmap.jobs.ListJobsTest.row;
import static dym.unique.mindmap.jobs.MainJobsTest.clickSure;
import static dym.unique.mindmap.jobs.MainJobsTest.clipboard;
import static dym.unique.mindmap.jobs.MainJobsTest.closeAll;
import static dym.unique.mindmap.jobs.MainJobsTest.find;
import static dym.unique.mindmap.jobs.MainJobsTest.findAll;
import static dym.unique.mindmap.jobs.MainJobsTest.launch;
import static dym.unique.mindmap.jobs.MainJobsTest.openDrawer;
import static dym.unique.mindmap.jobs.MainJobsTest.root;
import static dym.unique.mindmap.jobs.MainJobsTest.settle;
import static dym.unique.mindmap.jobs.MainJobsTest.string;
import static dym.unique.mindmap.jobs.MainJobsTest.toast;
import static dym.unique.mindmap.jobs.MainJobsTest.top;
import static dym.unique.mindmap.jobs.MainJobsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dym.unique.mindmap.R;
import dym.unique.mindmap.config.FilePaths;
import dym.unique.mindmap.config.StoragePaths;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.mvp.view.activity.AlbumActivity;
import dym.unique.mindmap.mvp.view.activity.DataFilesActivity;
import dym.unique.mindmap.mvp.view.activity.DataReceiveActivity;
import dym.unique.mindmap.mvp.view.activity.DataShareActivity;
import dym.unique.mindmap.mvp.view.activity.MainActivity;
import dym.unique.mindmap.mvp.view.activity.ScreenShareActivity;
import dym.unique.mindmap.widget.dialog.FileShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Section D of the job list: export, import, data files and screen share, through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {
    /**
     * Content of every inserted record; an import that succeeds shows up as a second row carrying
     * the same title.
     */
    private static final String MAP = "{\"message\":\"传输测试\",\"children\":[{\"message\":\"子\"}]}";
    /**
     * Bytes written for every non-exported file and for the shared image; j26 compares the tail of
     * an HTTP response with this array to show the file is served unchanged.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * StoragePaths and FileProvider keep the external folder of the test that first used them: this
     * pins Robolectric's (per-test) external folder to that one, empties it, and lets FileProvider
     * find its roots anew (again after the test, for later classes). ButterKnife's click debounce is
     * re-enabled by a main-looper post that a test's end may drop.
     */
    @Before
    public void setUp() throws Exception {
        MainJobsTest.freshAppState();
        // The parent of mindMapDir is the external folder; emptying it keeps files from earlier
        // tests out of the data file list, whose row counts the tests assert.
        File external = new File(StoragePaths.mindMapDir).getParentFile();
        delete(external);
        // delete also removed mindMapDir itself, and shareIntent writes into it without creating
        // it first.
        new File(StoragePaths.mindMapDir).mkdirs();
    }

    /**
     * Closes whatever the test left open through the shared helper, so later tests start from a
     * clean state.
     */
    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Deletes depth-first and leaves the given folder in place; listFiles returns null for a plain
     * file, so the recursion stops there, and each child is removed only after its own contents.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
            child.delete();
        }
    }

    /** Sends a GET over a socket to this machine's loopback and returns the whole response. */
    private static byte[] fetch(int port, String path) throws IOException {
        // An HTTP/1.0 request with no headers; readAllBytes returns only once the server closes
        // the connection, so the call relies on one response per connection.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            socket.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n\r\n").getBytes());
            return socket.getInputStream().readAllBytes();
        }
    }

    /**
     * Drains the activity's queue of started intents and returns the first whose component class
     * matches target; with a null target, it returns the first without a component whose action is
     * ACTION_CHOOSER. Intents skipped on the way are consumed for good, and null means the queue
     * ran out.
     */
    private static Intent started(Activity activity, Class<?> target) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            String name = target == null ? Intent.ACTION_CHOOSER : target.getName();
            if (name.equals(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the new row id, which export passes to the share screen as its "id" extra.
     */
    private long insertMap(String title) {
        return StorageAreaDao.getInstance().insertStorageArea(new StoredRecord(title, "备注", 0, MAP));
    }

    /** J23's screen, opened with the map id as the editor's author build opens it; returns the sent file's Uri. */
    private Uri export(long id, boolean encrypt, boolean shareNow, String[] password) {
        DataShareActivity share = Robolectric.buildActivity(DataShareActivity.class,
                new Intent(app, DataShareActivity.class).putExtra("id", id)).setup().get();
        // Encryption starts on; one click turns it off, and the four boxes then read "----", as
        // the unencrypted test asserts.
        if (!encrypt) {
            share.findViewById(R.id.cb_encrypt_data).performClick();
        }
        // The password is read before sharing and returned through the one-element array.
        password[0] = text(share, R.id.tv_password1) + text(share, R.id.tv_password2)
                + text(share, R.id.tv_password3) + text(share, R.id.tv_password4);
        share.findViewById(R.id.btn_share).performClick();
        settle(50); // the countdown's first tick, at once
        assertEquals("6 秒后分享", text(share, R.id.btn_share_now));
        settle(400); // the hide animation
        View box = share.findViewById(R.id.tv_password1);
        TextView notice = share.findViewById(R.id.tv_share_notice);
        int below = top(box) + box.getHeight(); // the moved password's bottom
        // The notice's text (top plus its padding) and the share-now button must both sit below
        // the moved password box, so nothing overlaps it after the animation.
        assertTrue(top(notice) + notice.getTotalPaddingTop() >= below && top(share.findViewById(R.id.btn_share_now)) >= below);
        assertTrue(share.findViewById(R.id.btn_share_now).isShown());
        // Share now drops the countdown to 0 at once; otherwise the password must already be on
        // the clipboard, and the test steps the clock up to 40 seconds until the label reads 0.
        if (shareNow) {
            share.findViewById(R.id.btn_share_now).performClick();
            assertEquals("0 秒后分享", text(share, R.id.btn_share_now));
        } else {
            assertEquals(password[0], clipboard());
            assertEquals("密码已复制到剪贴板", toast());
            settle(1000);
            assertNull(started(share, null)); // still counting down
            for (int i = 0; i < 40 && !text(share, R.id.btn_share_now).startsWith("0 "); i++) {
                settle(1000); // the interval's ticks drift against the paused clock
            }
        }
        // The chooser is the started intent with no component; the SEND intent inside it carries
        // the file as EXTRA_STREAM.
        Intent chooser = waitFor(() -> started(share, null));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri sent = send.getParcelableExtra(Intent.EXTRA_STREAM); // content://<provider>/external/MindMap/<title>.mindmap
        // The Uri's last segment is the file name, so the same file is found directly in
        // mindMapDir.
        File file = new File(StoragePaths.mindMapDir, sent.getLastPathSegment());
        assertTrue(file.getName().endsWith(".mindmap") && file.isFile());
        return sent;
    }

    /** J24's screen, opened as another app opens a .mindmap file. */
    private DataReceiveActivity receive(Uri uri) {
        // ACTION_VIEW with the file Uri, as another app hands over a file; setup runs the whole
        // lifecycle so the screen can be clicked at once.
        return Robolectric.buildActivity(DataReceiveActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    }

    @Test
    public void j23_j24_j25_exportWithPasswordThenOpenFromDataFilesImportsTheMap() throws IOException {
        String[] password = new String[1];
        Uri sent = export(insertMap("往返导图"), true, false, password);
        // An encrypted export shows four letters or digits, never the "----" of an unencrypted
        // one.
        assertTrue(password[0].matches("[0-9a-zA-Z]{4}"));

        // The exported file already exists, so openDataFiles lists it unchanged rather than
        // overwriting it.
        DataFilesActivity files = openDataFiles(new File(StoragePaths.mindMapDir, sent.getLastPathSegment()));
        row(files.findViewById(R.id.rv_list), "往返导图").performClick();
        // The row click only records an intent; the test builds the receive screen from that
        // intent.
        DataReceiveActivity receive = Robolectric.buildActivity(DataReceiveActivity.class,
                started(files, DataReceiveActivity.class)).setup().get();
        ((EditText) receive.findViewById(R.id.edt_password)).setText(password[0]);
        receive.findViewById(R.id.btn_save).performClick();
        Intent main = waitFor(() -> started(receive, MainActivity.class));
        assertEquals("导入成功", toast());

        MainActivity list = launch(main);
        // Two rows: the original record and the imported copy.
        waitFor(() -> findAll(root(list), "往返导图").size() == 2);
    }

    @Test
    public void j23_shareNowSkipsTheWait_j24_unencryptedUsesTheDefaultPassword() {
        String[] password = new String[1];
        Uri uri = export(insertMap("默认密码导图"), false, true, password);
        assertEquals("----", password[0]);

        DataReceiveActivity receive = receive(uri);
        // This box switches to the default password; the field is then disabled and import
        // succeeds without typing.
        receive.findViewById(R.id.cb_bot_password).performClick();
        assertFalse(receive.findViewById(R.id.edt_password).isEnabled());
        receive.findViewById(R.id.btn_save).performClick();
        assertNotNull(waitFor(() -> started(receive, MainActivity.class)));
        assertEquals("导入成功", toast());
    }

    @Test
    public void j24_emptyOrWrongPasswordIsRefused() {
        String[] password = new String[1];
        Uri uri = export(insertMap("密码错误导图"), true, true, password);
        DataReceiveActivity receive = receive(uri);
        // The latest dialog before saving; had saving with an empty password opened one, the next
        // assertion would see a different dialog.
        Dialog exportDialog = ShadowDialog.getLatestDialog();
        receive.findViewById(R.id.btn_save).performClick();
        assertEquals(exportDialog, ShadowDialog.getLatestDialog()); // empty: no import starts
        settle(100);

        ((EditText) receive.findViewById(R.id.edt_password)).setText(password[0].equals("0000") ? "1111" : "0000");
        receive.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "导入失败".equals(toast()));
        assertNull(started(receive, MainActivity.class));
        // A refused import adds no row, so only the original with this title remains.
        assertEquals(1, StorageAreaDao.getInstance().listStorageAreas(0, 100).stream()
                .filter(r -> "密码错误导图".equals(r.title)).count());
    }

    /**
     * Writes the bytes of PNG for each file that is missing, opens the list from the main screen's
     * drawer, and waits until there is one row per given file and the refresh has ended. The row
     * count holds only because setUp emptied the external folder.
     */
    private DataFilesActivity openDataFiles(File... files) throws IOException {
        for (File file : files) {
            file.getParentFile().mkdirs();
            if (!file.exists()) { // an exported file is listed as it is
                Files.write(file.toPath(), PNG);
            }
        }
        MainActivity main = launch(null);
        openDrawer(main);
        find(root(main), "数据文件").performClick();
        DataFilesActivity activity = Robolectric.buildActivity(DataFilesActivity.class,
                waitFor(() -> started(main, DataFilesActivity.class))).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getChildCount() == files.length && find(root(activity), "数据") != null);
        waitFor(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.srl_refresh)).isRefreshing()); // taps wait for the load
        return activity;
    }

    @Test
    public void j25_listsOpensAndDeletesFiles() throws IOException {
        File image = new File(StoragePaths.mindMapDir, "图.png");
        // A file under Download, outside mindMapDir, is listed too.
        File data = new File(Environment.getExternalStorageDirectory(), "Download/导出数据.mindmap");
        DataFilesActivity activity = openDataFiles(image, data);

        row(activity.findViewById(R.id.rv_list), "导出数据").performClick();
        Intent receive = started(activity, DataReceiveActivity.class);
        // A .mindmap file opens the receive screen with a content Uri, while an image opens
        // AlbumActivity with its absolute path.
        assertEquals("content", receive.getData().getScheme());
        row(activity.findViewById(R.id.rv_list), "图").performClick();
        assertEquals(image.getAbsolutePath(), started(activity, AlbumActivity.class).getStringExtra("key_path"));

        // Deletes one row after confirming; the other file must survive.
        row(activity.findViewById(R.id.rv_list), "图").findViewById(R.id.frmDelete).performClick();
        clickSure();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> !image.exists() && list.getChildCount() == 1);
        assertTrue(data.exists());
    }

    @Test
    public void j25_selectModeBackLeavesItAndSelectAllDeletesEveryFile() throws IOException {
        File image = new File(StoragePaths.mindMapDir, "图.png");
        File data = new File(Environment.getExternalStorageDirectory(), "导出数据.mindmap");
        DataFilesActivity activity = openDataFiles(image, data);

        // A long click enters select mode, which swaps the back icon for select-all.
        row(activity.findViewById(R.id.rv_list), "图").performLongClick();
        assertTrue(activity.findViewById(R.id.tv_select_all).isShown());
        assertFalse(activity.findViewById(R.id.img_back).isShown());
        activity.onBackPressed(); // back leaves select mode first
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.tv_select_all).isShown());
        // Select mode is entered again so that select-all and delete cover both files.
        row(activity.findViewById(R.id.rv_list), "导出数据").performLongClick();
        activity.findViewById(R.id.tv_select_all).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        clickSure();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> !image.exists() && !data.exists() && list.getChildCount() == 0);
    }

    /** The SEND Intent that FileShareDialog (the editor's and album's share) hands to the chooser. */
    private Intent shareIntent(File image) throws IOException {
        Files.write(image.toPath(), PNG);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileShareDialog dialog = new FileShareDialog(host, image);
        dialog.show();
        dialog.findViewById(R.id.tv_title).performClick();
        return started(host, null).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void j26_screenShareServesTheImageAndSharesTheUrl() throws Exception {
        Intent send = shareIntent(new File(StoragePaths.mindMapDir, "分享.png"));
        ActivityController<ScreenShareActivity> controller = Robolectric.buildActivity(ScreenShareActivity.class, send).setup();
        ScreenShareActivity activity = controller.get();
        // waitFor keeps polling while the lambda returns null, that is, until the label holds a
        // URL.
        String url = waitFor(() -> text(activity, R.id.tvURL).startsWith("http") ? text(activity, R.id.tvURL) : null);
        URI uri = URI.create(url);
        assertTrue(uri.getPort() >= 8000);
        try {
            String page = new String(fetch(uri.getPort(), uri.getPath()), StandardCharsets.UTF_8);
            // The page must answer 200 and link to the same path with "&img", which serves the
            // image itself.
            assertTrue(page, page.startsWith("HTTP/1.0 200 OK") && page.contains(uri.getPath() + "&img"));
            byte[] response = fetch(uri.getPort(), uri.getPath() + "&img");
            // ISO_8859_1 maps every byte to one char, so the headers of a binary response can be
            // searched as text.
            assertTrue(new String(response, StandardCharsets.ISO_8859_1).contains("Content-type:image/png"));
            // The body ends with the exact bytes written to the shared file.
            assertArrayEquals(PNG, Arrays.copyOfRange(response, response.length - PNG.length, response.length));
            assertTrue(fetch(uri.getPort(), uri.getPath() + "&icon").length > 40);
            // A path the server does not know gets the expired-link page rather than the image.
            assertTrue(new String(fetch(uri.getPort(), "/-"), StandardCharsets.UTF_8).contains("链接已失效"));

            // A click shares the URL as EXTRA_TEXT through a chooser; a long click copies it to
            // the clipboard.
            activity.findViewById(R.id.tvURL).performClick();
            Intent chooser = started(activity, null);
            assertEquals(url, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
            activity.findViewById(R.id.tvURL).performLongClick();
            assertEquals(url, clipboard());
            assertEquals("链接已复制到剪贴板", toast());

            // Back first asks for confirmation; only confirming finishes the screen.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            clickSure();
            assertTrue(activity.isFinishing());
        } finally {
            // Destroying in finally stops the screen's server even when an assertion fails.
            controller.destroy();
        }
        // Once destroyed, the screen has removed its copy of the shared file.
        assertFalse(new File(FilePaths.SHARED_FILE_PATH).exists());
    }

    @Test
    public void j26_wrongSecretOrAnUnreadableImageIsRefused() throws Exception {
        File shared = new File(StoragePaths.mindMapDir, "分享.png");
        // A "secret" extra that the screen does not accept must make it finish without showing a
        // URL.
        Intent send = shareIntent(shared).putExtra("secret", "0123456789abcdef");
        ScreenShareActivity activity = Robolectric.buildActivity(ScreenShareActivity.class, send).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("分享请求无效", toast());
        assertEquals("", text(activity, R.id.tvURL));

        // The image is gone before the screen reads it; the copy an earlier share left is not served.
        send = shareIntent(shared);
        assertTrue(shared.delete());
        // A stale copy at the shared path must not be served when the source image can no longer
        // be read.
        Files.write(new File(FilePaths.SHARED_FILE_PATH).toPath(), PNG);
        activity = Robolectric.buildActivity(ScreenShareActivity.class, send).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(string(R.string.screen_share_copy_failed), toast());
        assertEquals("", text(activity, R.id.tvURL));
    }
}
