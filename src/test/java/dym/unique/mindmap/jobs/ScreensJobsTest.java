/*
 * Robolectric tests for the screens reached from the main screen: search, the pattern lock, reward
 * pages, web pages, drawer sharing and tabs, the input-page position, the debug screen, cropping
 * and code scanning. Each test works through MainJobsTest's shared helpers plus local ones. tap
 * clicks the view that carries a string resource, next builds the activity just started, draw
 * traces a pattern on the 3x3 grid, keyboard fakes a soft keyboard, frames draws the window so
 * animations advance, and qr renders a code for the scanner. setUp and tearDown both reset the
 * app's statics.
 */
package dym.unique.mindmap.jobs;

import static dym.unique.mindmap.jobs.MainJobsTest.clickSure;
import static dym.unique.mindmap.jobs.MainJobsTest.clipboard;
import static dym.unique.mindmap.jobs.MainJobsTest.closeAll;
import static dym.unique.mindmap.jobs.MainJobsTest.dialogMessage;
import static dym.unique.mindmap.jobs.MainJobsTest.find;
import static dym.unique.mindmap.jobs.MainJobsTest.launch;
import static dym.unique.mindmap.jobs.MainJobsTest.openDrawer;
import static dym.unique.mindmap.jobs.MainJobsTest.settle;
import static dym.unique.mindmap.jobs.MainJobsTest.string;
import static dym.unique.mindmap.jobs.MainJobsTest.toast;
import static dym.unique.mindmap.jobs.MainJobsTest.touch;
import static dym.unique.mindmap.jobs.MainJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureFragment;
import com.king.zxing.CaptureHelper;

import dym.unique.mindmap.R;
import dym.unique.mindmap.config.StoragePaths;
import dym.unique.mindmap.db.SearchHistoryDao;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.db.TrashCanDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.mvp.view.activity.BaseActivity;
import dym.unique.mindmap.mvp.view.activity.CropImageActivity;
import dym.unique.mindmap.mvp.view.activity.CtrlPasswordActivity;
import dym.unique.mindmap.mvp.view.activity.DebugActivity;
import dym.unique.mindmap.mvp.view.activity.GiveRewardActivity;
import dym.unique.mindmap.mvp.view.activity.InputPagePosSettingActivity;
import dym.unique.mindmap.mvp.view.activity.MainActivity;
import dym.unique.mindmap.mvp.view.activity.MindMapActivity;
import dym.unique.mindmap.mvp.view.activity.ScanCodeActivity;
import dym.unique.mindmap.mvp.view.activity.SearchActivity;
import dym.unique.mindmap.mvp.view.activity.WebViewActivity;
import dym.unique.mindmap.prefs.InputDialogPosition;
import dym.unique.mindmap.prefs.PasswordSettings;
import dym.unique.mindmap.prefs.PolicyState;
import dym.unique.mindmap.prefs.RewardSettings;
import dym.unique.mindmap.push.UmengTestError;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.IdEvent;
import dym.unique.mindmap.util.CryptoUtils;
import dym.unique.mindmap.util.UserGuideParser;
import dym.unique.mindmap.widget.view.AutoRefreshTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/**
 * Section E, first half: search, app lock, reward, web pages and the drawer extras, each run from
 * the main screen the way a user runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @Before
    public void setUp() throws Exception {
        MainJobsTest.freshAppState(); // settings, database and files of this test's app
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the last tap posted: ButterKnife re-arms its clicks (a static flag) only so.
        settle(100);
        closeAll();
        MainJobsTest.freshAppState(); // this test's settings (e.g. the page offset) stay behind
    }

    @Test
    public void j27_searchFindsMapsAndTrashKeepsHistoryAndOpensAMap() {
        // The parsed guide record is used as a template and inserted twice with different titles,
        // and the second copy is moved to the trash. Search then has one live match and one
        // trashed match.
        StoredRecord record = UserGuideParser.parseGuide();
        record.title = "旅行计划";
        long mapId = StorageAreaDao.getInstance().insertStorageArea(record);
        record.title = "旧的旅行清单";
        // insertStorageArea returns the new row's id, which moveToTrash then takes.
        StorageAreaDao.getInstance().moveToTrash(StorageAreaDao.getInstance().insertStorageArea(record));
        MainActivity main = launch(null);
        tap(main, R.string.binding_search);
        SearchActivity search = next(main, SearchActivity.class);
        EditText query = search.findViewById(R.id.edt_content);
        RecyclerView results = search.findViewById(R.id.rv_list);

        // A blank query starts no search.
        query.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        settle(300);
        assertEquals(0, results.getChildCount());
        assertTrue(SearchHistoryDao.INSTANCE.getSearchHistory().isEmpty());

        query.setText("旅行");
        search.findViewById(R.id.tv_search).performClick();
        // Both titles contain the query. The rows come back with the live map first and the
        // trashed one second, an order the later clicks rely on.
        waitFor(() -> results.getChildCount() == 2);
        assertNotNull(find(results.getChildAt(0), "旅行计划"));
        assertNotNull(find(results.getChildAt(1), "旧的旅行清单"));

        // An emptied query brings the history back: the search is a chip, and a tap runs it again.
        query.setText("");
        // Emptying the query shows the history panel again, and its chip holds the last search.
        settle(100);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        RecyclerView chips = search.findViewById(R.id.rv_history);
        waitFor(() -> chips.getChildCount() == 1);
        assertEquals("旅行", ((TextView) chips.getChildAt(0)).getText().toString());
        // Tapping the chip writes its text into the query and runs the search again, so the same
        // two rows come back.
        chips.getChildAt(0).performClick();
        assertEquals("旅行", query.getText().toString());
        waitFor(() -> results.getChildCount() == 2);

        // A row in the trash opens nothing; the map row opens the editor on that map.
        results.getChildAt(1).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        results.getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(MindMapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mapId, open.getLongExtra("id", -1));
        // The editor deletes that map (it posts its id): its row, the first, leaves the results.
        LifecycleBus.post(new IdEvent(mapId));
        waitFor(() -> results.getChildCount() == 1);
        assertNotNull(find(results.getChildAt(0), "旧的旅行清单"));

        // Clear history empties it and hides the chips.
        query.setText("");
        settle(100);
        // The clear button hides the history panel at once, with no settle needed before the
        // check.
        search.findViewById(R.id.tv_clear_history).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        assertTrue(SearchHistoryDao.INSTANCE.getSearchHistory().isEmpty());
    }

    @Test
    public void j28_aPatternSetInTheDrawerLocksTheNextStart() {
        MainActivity main = launch(null);
        openDrawer(main);
        tap(main, R.string.binding_drawer_password);
        CtrlPasswordActivity ctrl = next(main, CtrlPasswordActivity.class);
        assertNotNull(find(ctrl.getWindow().getDecorView(), string(R.string.ctrl_confirm_tip)));
        // Dots 0, 1, 2 and 5 (the top row, then the middle of the right column) make a four-dot
        // pattern, which is long enough. Tapping the title confirms it.
        draw(ctrl.findViewById(R.id.password), 0, 1, 2, 5);
        tap(ctrl, R.string.ctrl_title);
        assertEquals(string(R.string.password_set), toast());
        assertTrue(ctrl.isFinishing());

        // The next launch covers its content with the lock overlay. The test draws on that
        // overlay's grid, not on a separate screen.
        MainActivity locked = launch(null);
        ViewGroup overlay = locked.findViewById(R.id.contentLayout);
        View grid = overlay.findViewById(R.id.content);
        TextView status = overlay.findViewById(R.id.empty_password);
        // A wrong pattern shows the incorrect-password status in red, and the overlay stays.
        draw(grid, 0, 3, 6, 7);
        assertEquals(string(R.string.incorrect_password), status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());

        // "Forgot password" (long press) copies the stored pattern after a confirmation.
        find(overlay, string(R.string.binding_forget_password)).performLongClick();
        clickSure();
        // The clipboard gets the stored value: the MD5 hex of the dot list as it prints, "[0, 1,
        // 2, 5]". The next test stores the same value directly.
        assertEquals(CryptoUtils.md5Hex("[0, 1, 2, 5]"), clipboard());
        // Copying the stored value does not unlock the screen; the overlay is still its one child.
        assertEquals(1, overlay.getChildCount());

        draw(grid, 0, 1, 2, 5);
        assertEquals(string(R.string.correct_password), status.getText().toString());
        // The right pattern first shows the correct-password status, then removes the overlay
        // after a delay, so the test polls for it.
        waitFor(() -> overlay.getChildCount() == 0);
    }

    @Test
    public void j28_patternRules_tooShortIsRefusedAndOnlyTheStoredOneClearsIt() {
        // Built directly, the screen is in set mode because no password is stored.
        CtrlPasswordActivity set = Robolectric.buildActivity(CtrlPasswordActivity.class).setup().get();
        // Three dots are under the minimum, so the screen refuses the pattern, stays open and
        // stores nothing.
        draw(set.findViewById(R.id.password), 0, 1, 2);
        tap(set, R.string.ctrl_title);
        assertEquals(string(R.string.password_too_short), toast());
        assertFalse(set.isFinishing());
        assertFalse(PasswordSettings.hasPassword());

        // With a stored password the screen opens in clear mode, which is why the confirm label
        // becomes ctrl_title_config.
        PasswordSettings.setPassword(CryptoUtils.md5Hex("[0, 1, 2, 5]"));
        CtrlPasswordActivity clear = Robolectric.buildActivity(CtrlPasswordActivity.class).setup().get();
        draw(clear.findViewById(R.id.password), 0, 1, 2, 4);
        tap(clear, R.string.ctrl_title_config);
        assertEquals(string(R.string.password_wrong), toast());
        assertFalse(clear.isFinishing());
        assertTrue(PasswordSettings.hasPassword());
        // Only the stored pattern clears the password; the wrong one above left it in place.
        draw(clear.findViewById(R.id.password), 0, 1, 2, 5);
        tap(clear, R.string.ctrl_title_config);
        assertEquals(string(R.string.password_cleared), toast());
        assertTrue(clear.isFinishing());
        assertFalse(PasswordSettings.hasPassword());
    }

    @Test
    public void j29_rewardPagesCopyTheContactIdSaveAQrImageAndMarkTheRewardGiven() {
        MainActivity main = launch(null);
        openDrawer(main);
        tap(main, R.string.binding_drawer_reward);
        GiveRewardActivity reward = next(main, GiveRewardActivity.class);
        settle(1500); // the nudge animation
        ViewPager pager = reward.findViewById(R.id.viewpager);
        // The reward pager has three pages.
        assertEquals(3, pager.getAdapter().getCount());

        // A long press on the current page opens a choice dialog, and its first option copies the
        // contact id to the clipboard.
        page(pager).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_first).performClick();
        assertEquals("mindmap_dev", clipboard());
        assertEquals(string(R.string.author_wechat_copied), toast());

        // The button moves the pager to page 1, but the pager scrolls only while frames are drawn,
        // so the test draws them.
        reward.findViewById(R.id.btn_give_reward).performClick();
        frames(reward);
        assertEquals(1, pager.getCurrentItem());
        // Moving to the QR page does not yet count as giving a reward.
        assertTrue(RewardSettings.shouldGiveReward());
        // A long press on the QR page, once confirmed, saves the image as a PNG in the map folder
        // and marks the reward as given.
        page(pager).performLongClick();
        clickSure();
        assertEquals(string(R.string.save_image_success), toast());
        assertTrue(new File(StoragePaths.mindMapDir, string(R.string.wechat_qr_name) + ".png").isFile());
        assertFalse(RewardSettings.shouldGiveReward());
        reward.findViewById(R.id.btn_close).performClick();
        assertTrue(reward.isFinishing());
    }

    @Test
    public void j30_helpAboutAndShareGuidePagesLoadRefreshAndGoBack() throws Exception {
        MainActivity main = launch(null);
        openDrawer(main);
        tap(main, R.string.binding_drawer_help);
        WebViewActivity help = next(main, WebViewActivity.class);
        WebView page = help.findViewById(R.id.wv_page);
        SwipeRefreshLayout refresh = help.findViewById(R.id.srl_refresh);
        // The help entry loads the bundled user guide, and the refresh spinner runs while it
        // loads.
        assertEquals("file:///android_asset/localhtml/user_guide.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(refresh.isRefreshing());
        // The page engine reports the page loaded: the spinner stops.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertFalse(refresh.isRefreshing());

        // Pulling the page down starts the spinner; once it settles the layout tells its refresh
        // listener, which reloads the page. (Robolectric never ends the spinner's view animation,
        // so the test hands the listener the call the layout would make.)
        float x = refresh.getWidth() / 2f;
        // The drag goes from y 10 to 400: 19 moves of 20 px each (20 through 380), then an up at
        // 400. That is far enough for the layout to start refreshing.
        touch(refresh, MotionEvent.ACTION_DOWN, x, 10f);
        for (float y = 20f; y < 400f; y += 20f) {
            touch(refresh, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(refresh, MotionEvent.ACTION_UP, x, 400f);
        assertTrue(refresh.isRefreshing());
        // The listener is private to the layout, so it is read by reflection and called the way
        // the layout would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // Back steps back in the page history first, then leaves.
        shadowOf(page).setCanGoBack(true);
        help.findViewById(R.id.img_back).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(help.isFinishing());
        shadowOf(page).setCanGoBack(false);
        // The wait lets the work the last click posted finish before the next back press.
        settle(100);
        help.onBackPressed();
        assertTrue(help.isFinishing());

        // The main screen is still open under the finished help page, so its drawer can be opened
        // again.
        openDrawer(main);
        tap(main, R.string.binding_drawer_about);
        WebViewActivity about = next(main, WebViewActivity.class);
        assertEquals("file:///android_asset/localhtml/about.html",
                shadowOf((WebView) about.findViewById(R.id.wv_page)).getLastLoadedUrl());
    }

    @Test
    public void j31_drawerOpensSharesTheAppLinkAndTheTabBarSwitchesTabs() {
        MainActivity main = launch(null);
        openDrawer(main);

        tap(main, R.string.binding_drawer_share);
        // The share entry starts a chooser. The send intent inside it carries the app's link as
        // its text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.coolapk.com/apk/YOUR_APP_ID", share.getStringExtra(Intent.EXTRA_TEXT));

        // The tab bar (MainPresenter.switchPage) flips between the two tabs.
        ViewPager tabs = main.findViewById(R.id.bottomLayout);
        // The tab bar has no id of its own, so it is reached as the parent of the avatar view.
        View tabBar = (View) main.findViewById(R.id.avatar).getParent();
        assertEquals(0, tabs.getCurrentItem());
        tabBar.performClick();
        assertEquals(1, tabs.getCurrentItem());
        tabBar.performClick();
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test
    public void j32_theInputPagePositionIsDraggedResetAndCompleted() {
        MainActivity main = launch(null);
        // The add button opens the input page on the main screen. The fake keyboard then shrinks
        // the display, so the page-position entry can show.
        main.findViewById(R.id.iv_add_file).performClick();
        settle(500);
        keyboard(main, 300);
        View position = find(main.findViewById(R.id.fl_list), string(R.string.binding_page_position));
        assertEquals(View.VISIBLE, position.getVisibility());
        position.performClick();
        InputPagePosSettingActivity setting = next(main, InputPagePosSettingActivity.class);

        // With the keyboard up the sample page docks above it, and its shadow drags it up.
        keyboard(setting, 300);
        View shadow = setting.findViewById(R.id.topPanel);
        View content = setting.findViewById(R.id.ll_content);
        // Coordinates are local to the view. After the move from 100 to 60, the page sits 40 px
        // higher. Because the page moved up with the finger, the up event at local y 100 adds no
        // further shift, and the offset stays at −40.
        touch(shadow, MotionEvent.ACTION_DOWN, 10f, 100f);
        touch(shadow, MotionEvent.ACTION_MOVE, 10f, 60f);
        touch(shadow, MotionEvent.ACTION_UP, 10f, 100f); // the finger moved with the page
        assertEquals(-40f, content.getTranslationY(), 0.01f);
        assertEquals(-40f, InputDialogPosition.getOffset(), 0.01f);

        // Reset returns both the translation and the stored offset to 0.
        tap(setting, R.string.screens_input_pos_reset);
        settle(500);
        assertEquals(0f, content.getTranslationY(), 0.01f);
        assertEquals(0f, InputDialogPosition.getOffset(), 0.01f);
        // An up event 50 px below the down event, with no move in between, still shifts the offset
        // by +50.
        touch(shadow, MotionEvent.ACTION_DOWN, 10f, 100f);
        touch(shadow, MotionEvent.ACTION_UP, 10f, 150f);
        // With the keyboard hidden, the page is centred and does not apply the offset. The
        // translation is 0, yet the stored 50 is kept when the screen completes.
        keyboard(setting, 0); // the page centres again without its offset
        assertEquals(0f, content.getTranslationY(), 0.01f);
        tap(setting, R.string.screens_input_pos_complete);
        assertTrue(setting.isFinishing());
        assertEquals(50f, InputDialogPosition.getOffset(), 0.01f);
    }

    @Test
    public void j33_debugScreenCrashesOnPurposeShowsTheDataDirClearsSettingsAndBulkInserts() {
        // A component set by class name gives the debug screen an explicit intent.
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), DebugActivity.class.getName())).setup();
        DebugActivity debug = controller.get();
        // The counts are taken before the bulk insert, with a limit of 100,000 large enough to
        // cover every row.
        int maps = StorageAreaDao.getInstance().listStorageAreas(0, 100000).size();
        int trash = TrashCanDao.getInstance().listTrashItems(0, 100000).size();
        try {
            // The crash reaches the test wrapped in an IllegalStateException. The loop walks to
            // the innermost cause to check that it is the app's UmengTestError.
            tap(debug, R.string.debug_test_crash);
            throw new AssertionError("no crash");
        } catch (IllegalStateException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof UmengTestError);
        }

        tap(debug, R.string.debug_show_data_dir);
        ViewGroup content = debug.findViewById(android.R.id.content);
        // The data-directory overlay is added as the last child of the content view.
        TextView overlay = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof AutoRefreshTextView);
        waitFor(() -> overlay.getText().toString().startsWith("dataDir:"));
        // Taken off the window and put back, as a container re-adding it does, it refreshes again.
        content.removeView(overlay);
        overlay.setText("");
        content.addView(overlay);
        waitFor(() -> overlay.getText().toString().startsWith("dataDir:"));

        // The trash fill is declined; the storage fill is confirmed and runs under a waiting dialog.
        tap(debug, R.string.debug_insert_trash);
        // Cancelling the trash fill adds nothing, which the trash count below confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        tap(debug, R.string.debug_insert_storage);
        clickSure();
        Dialog waiting = ShadowDialog.getLatestDialog();
        // The storage fill runs under a waiting dialog. The test polls until the dialog is
        // dismissed, then expects exactly 10,000 new maps.
        assertTrue(waiting.isShowing());
        waitFor(() -> !waiting.isShowing());
        assertEquals(maps + 10000, StorageAreaDao.getInstance().listStorageAreas(0, 100000).size());
        assertEquals(trash, TrashCanDao.getInstance().listTrashItems(0, 100000).size());

        tap(debug, R.string.debug_clear_settings);
        assertEquals(string(R.string.debug_prefs_cleared), toast());
        // Clearing settings also clears the policy acceptance that freshAppState recorded.
        assertFalse(PolicyState.INSTANCE.isPolicyAccepted());
        // This controller was not created through launch, so the test destroys it here itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void j34_cropAsksForStorageCropsAndReturnsTheUri() throws Exception {
        // With storage denied, starting the crop asks for the permission first. started skips that
        // prompt's intent and returns null.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        File input = new File(host.getCacheDir(), "photo.png");
        // A 200x100 PNG written to the cache directory serves as the image to crop.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", input);
        File output = new File(host.getCacheDir(), "crop/avatar.jpg");
        CropImageActivity.companion.start(host, Uri.fromFile(input), output.getPath(), 1, 1, 50);
        assertNull(started(host));

        // The storage permission is granted at the system's prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // A grant result (0) for request code 2 makes the host go on and start the crop screen.
        host.onRequestPermissionsResult(2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        Intent intent = started(host);
        assertEquals(CropImageActivity.class.getName(), intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Loading the image happens off the main thread, so this waits in real time while keeping
        // the looper running.
        pause(1000); // the image loads
        tap(crop, R.string.binding_done);
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result carries the output file's URI under key_result, and the file is not empty.
        assertEquals(Uri.fromFile(output), shadowOf(crop).getResultIntent().getParcelableExtra("key_result"));
        assertTrue(output.length() > 0);
    }

    @Test
    public void j34_rules_aDenialShowsTheRationaleAndBackReturnsNoImage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Uri image = Uri.fromFile(new File(host.getCacheDir(), "photo.png"));
        CropImageActivity.companion.start(host, image, new File(host.getCacheDir(), "out.png").getPath(), 1, 1, 50);
        // A denial (−1) starts nothing and shows the rationale dialog instead.
        host.onRequestPermissionsResult(2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        settle(100);
        assertNull(started(host));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertEquals(string(R.string.crop_permission_rationale), message.getText().toString());

        // Built straight from its extras, the crop screen still finishes on back, with
        // RESULT_CANCELED and no image.
        Intent intent = new Intent(host, CropImageActivity.class).putExtra("key_input_uri", image)
                .putExtra("key_output_path", "/x.png").putExtra("key_req_width", 50);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }

    @Test
    public void j35_aScannedLinkOpensInTheBrowserOnceConfirmed() throws Exception {
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        settle(100);
        CaptureHelper camera = ((CaptureFragment) scan.getSupportFragmentManager()
                .findFragmentByTag("ScanCodeFragment")).getCaptureHelper();
        // A link decodes and is accepted (decode returns true), and the screen asks before opening
        // it. Once confirmed, it starts a VIEW intent for the link and finishes.
        assertTrue(camera.decode(qr("https://example.com/map")));
        assertEquals(string(R.string.scan_open_link_confirm), dialogMessage());
        clickSure();
        Intent view = started(scan);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/map", view.getDataString());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void j35_otherTextIsRefusedThenScanningGoesOnOrStops() throws Exception {
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        settle(100);
        CaptureHelper camera = ((CaptureFragment) scan.getSupportFragmentManager()
                .findFragmentByTag("ScanCodeFragment")).getCaptureHelper();
        assertTrue(camera.decode(qr("hello")));
        assertEquals(string(R.string.scan_unknown_code), dialogMessage());
        // While the dialog is open, decoding is refused and returns false.
        assertFalse(camera.decode(qr("hello"))); // no decoding while asking
        // Confirming the unknown-code dialog resumes scanning, so the next decode is accepted.
        clickSure(); // scan again
        assertTrue(camera.decode(qr("hello")));
        // Cancelling stops scanning and finishes the screen without starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(started(scan));
        assertTrue(scan.isFinishing());
    }

    /** A screen of the app's kind (a BaseActivity) that starts the crop. */
    public static class Host extends BaseActivity {
    }

    // ---- helpers ----

    /**
     * Half a second of frames drawn as the window's renderer would (Robolectric draws none):
     * scrollers and view animations (drawer, pager, refresh spinner) move on only while drawn.
     */
    private static void frames(Activity activity) {
        // The bitmap matches the window's size, so the whole view tree is drawn.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        try {
            // Animations read the frame time from AttachInfo's mDrawingTime. Setting it to the
            // current uptime before each draw makes them see time pass. Ten rounds of 50 ms give
            // half a second.
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            for (int i = 0; i < 10; i++) {
                settle(50);
                drawingTime.setLong(info, SystemClock.uptimeMillis());
                root.draw(canvas);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started activity, past the system's permission prompts; null if none. */
    private static Intent started(Activity from) {
        // Permission prompts are recorded as started activities with the REQUEST_PERMISSIONS
        // action. Skipping them returns the first real screen, or null if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Real time for worker threads, with the main looper kept running. */
    private static void pause(long millis) throws InterruptedException {
        // Each step sleeps 50 ms of real time and then advances the looper by 50 ms, so
        // pause(1000) takes 20 steps, about a second of each.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            settle(50);
        }
    }

    /**
     * A soft keyboard of this height (0: hidden). Robolectric reports the display's size as the
     * window's visible frame, so the display shrinks by it while the window keeps its size.
     */
    private static void keyboard(Activity activity, int height) {
        View decor = activity.getWindow().getDecorView();
        // The display shrinks to the window's height minus the keyboard height, and a height of 0
        // restores it. The layout pass and the settle let listeners see the change.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - height);
        decor.requestLayout();
        settle(500);
    }

    /** A QR code as the camera would see it. */
    private static Bitmap qr(String text) throws WriterException {
        // The 200x200 matrix is copied into the pixel array row by row: pixel (x, y) goes to index
        // y*200 + x, black where the matrix bit is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent is used up, its class is checked, and the same intent builds the
        // activity, so its extras arrive as the app sent them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        return activity;
    }

    private static void tap(Activity activity, int text) {
        View view = find(activity.getWindow().getDecorView(), string(text));
        assertNotNull(string(text), view);
        // performClick returns true only when a click listener ran, so a matching label with no
        // listener fails here.
        assertTrue(view.performClick());
        settle(100);
    }

    /** The page the pager shows now. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's scroll. On item 1
            // of a pager 1080 px wide, scrollX is 1080 and matches the child laid out at 1080.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /** Draws a pattern through the given dots (0-8, row by row) on a PasswordView. */
    private static void draw(View grid, int... dots) {
        // The 3x3 dots are spaced by gap: half the shorter side minus 10 dp. On a 600x600 grid at
        // density 2, gap = 300 − 20 = 280 and left = top = 20, so dot 5 (row 1, column 2) is
        // touched at (580, 300).
        float gap = Math.min(grid.getWidth(), grid.getHeight()) / 2f
                - 10 * grid.getResources().getDisplayMetrics().density;
        float left = grid.getWidth() / 2f - gap;
        float top = grid.getHeight() / 2f - gap;
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            x = left + dots[i] % 3 * gap;
            y = top + dots[i] / 3 * gap;
            touch(grid, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // The finger lifts at the last dot, and the settle lets the view act on the finished
        // pattern.
        touch(grid, MotionEvent.ACTION_UP, x, y);
        settle(50);
    }
}
