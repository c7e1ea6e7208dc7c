/*
 * Robolectric tests that drive the launcher screen through its first-launch jobs: the update
 * message and drawer tip, the user-policy page and its script bridge, the permission and
 * notification prompts, the switch between the two UIs, the old UI's menu and the chain of back
 * presses. setUp calls freshAppState, which clears the app's static caches and records an accepted
 * policy and granted permissions, and tearDown destroys every screen that launch recorded in
 * started. The static helpers are shared with ScreensJobsTest, which imports them. They advance
 * the paused main looper in 50 ms steps so that posted work and animations run before each
 * assertion.
 */
package dym.unique.mindmap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.umeng.message.PushAgent;

import dym.unique.mindmap.R;
import dym.unique.mindmap.config.StoragePaths;
import dym.unique.mindmap.db.BaseDatabase;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.db.TrashCanDao;
import dym.unique.mindmap.mvp.view.activity.CtrlPasswordActivity;
import dym.unique.mindmap.mvp.view.activity.DataFilesActivity;
import dym.unique.mindmap.mvp.view.activity.GiveRewardActivity;
import dym.unique.mindmap.mvp.view.activity.MainActivity;
import dym.unique.mindmap.mvp.view.activity.WebViewActivity;
import dym.unique.mindmap.mvp.view.fragment.ListFragment;
import dym.unique.mindmap.mvp.view.fragment.MindMapListFragment;
import dym.unique.mindmap.mvp.view.fragment.StorageAreaOldFragment;
import dym.unique.mindmap.mvp.view.fragment.TrashCanOldFragment;
import dym.unique.mindmap.prefs.IntroduceSettings;
import dym.unique.mindmap.prefs.PolicyState;
import dym.unique.mindmap.prefs.PrefsBase;
import dym.unique.mindmap.prefs.RewardSettings;
import dym.unique.mindmap.prefs.ThemeSettings;
import dym.unique.mindmap.util.LazyBuilder;
import dym.unique.mindmap.util.MindMapFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Jobs J1-J6: the launch, the user policy, permissions, the theme switch, the old menu and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Controllers created by launch, kept so that closeAll can destroy them after the test. The
     * list is static so that calls to launch from another test class register here too; closeAll
     * empties it each time.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * The permissions freshAppState grants and j3 denies. Both use the same array, so the grant
     * and the deny always cover the same list.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET"};

    /**
     * Resets the app's statics before every test. Without this, a preference or database handle
     * left by the previous test would reach this one; j1, for example, would no longer see the
     * update message.
     */
    @Before
    public void setUp() throws Exception {
        freshAppState();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Destroys the main screens launch() started: they leave the app-wide event bus, as on a device. */
    static void closeAll() {
        // Only screens that are not yet destroyed go through pause, stop and destroy, so each
        // controller is driven to destroy at most once.
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /**
     * The app keeps its preferences, map-file folder and database handle in statics, which outlive
     * a test in this JVM: point them at this test's app so each test starts from a first launch, by a
     * user who has accepted the policy and granted the permissions BaseActivity asks for.
     */
    static void freshAppState() throws Exception {
        // LazyBuilder keeps what it built in an instance field named value. Clearing that field
        // makes the next access build again against this test's application.
        Field value = LazyBuilder.class.getDeclaredField("value");
        value.setAccessible(true);
        // Only the static fields of these classes are touched, because statics are what outlive a
        // test in the shared JVM.
        for (Class<?> c : new Class<?>[]{PrefsBase.class, MindMapFiles.class, BaseDatabase.class,
                StorageAreaDao.class, TrashCanDao.class, PushAgent.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Access is opened before the static check, because private static fields are read
                // and written below.
                f.setAccessible(true);
                if (!Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                // A LazyBuilder holder is emptied in place rather than replaced. Any other
                // non-final static is set to null, and final statics that are not holders are left
                // as they are.
                if (f.getType() == LazyBuilder.class) {
                    value.set(f.get(null), null);
                } else if (!Modifier.isFinal(f.getModifiers())) {
                    f.set(null, null);
                }
            }
        }
        // ButterKnife re-arms its clicks with a posted runnable; one a previous test left unrun keeps them off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Setting the flag directly turns clicks back on without waiting for the posted runnable.
        enabled.set(null, true);
        // StoragePaths fixed the external folder in the first test; FileProvider cached that test's roots.
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.mindMapDir).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // With the policy accepted and the permissions granted, launch goes straight to the main
        // screen; j2 and j3 undo these steps to test those paths.
        PolicyState.INSTANCE.markPolicyAccepted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * Advances main-looper time by millis in 50 ms steps, sleeping 2 ms of real time in each step
     * so that worker threads can post results in between. settle(300) runs 6 steps: 300 ms of
     * looper time and about 12 ms of real time. A value that is not a multiple of 50 rounds up, so
     * settle(120) runs 3 steps (150 ms).
     */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent early return.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Polls until the check gives something other than null or false, and returns it: real time for
     * the worker threads and 50 ms of main-looper time a step, for at most a minute.
     */
    static <T> T waitFor(Supplier<T> check) {
        // The deadline is in real time, so the limit holds however much looper time the steps add.
        long end = System.currentTimeMillis() + 60_000;
        // The check runs before the first wait, so a condition that is already met returns without
        // advancing the looper.
        for (T value = check.get(); ; value = check.get()) {
            // Both null and Boolean.FALSE mean "not yet". Any other value ends the wait and is
            // returned, including a non-Boolean such as a view.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // The failure message carries the latest toast, which often tells why a screen did not
            // reach the expected state.
            assertTrue("timed out, last toast: " + toast(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The shown views whose text or description is the given text. */
    static List<View> findAll(View view, String text) {
        List<View> found = new ArrayList<>();
        // A view that is not shown is skipped along with its whole subtree, so text in a closed
        // drawer or in a GONE layout is never found.
        if (!view.isShown()) {
            return found;
        }
        // && binds tighter than ||, so a view matches either by the text of a TextView or, for any
        // kind of view, by its content description. String.valueOf turns a missing description
        // into "null", so that branch matches only a search for the text "null".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            found.add(view);
        }
        // The instanceof test in the loop condition gives non-group views no iterations. Children
        // are searched depth-first in child order, so the list keeps layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(findAll(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** The first of them, or null. */
    public static View find(View view, String text) {
        List<View> found = findAll(view, text);
        // Because the search is depth-first, the first match is the one that comes earliest in
        // layout order.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Builds a one-pointer event stamped with the current uptime and no meta state, dispatches it
     * straight to the view rather than through the window, then recycles it.
     */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // The 300 ms lets the work the click posted run before the caller checks the result, such
        // as a dialog, a toast or a started activity.
        settle(300);
    }

    static void clickSure() {
        // The latest dialog stays recorded after it is dismissed, so the isShowing check stops the
        // helper from pressing the confirm view (tv_add) of a stale dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add));
    }

    static String dialogMessage() {
        // This reads the app's dialog layout through tv_msg; if no dialog has been shown, the call
        // fails with a NullPointerException rather than returning null.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    static String toast() {
        // Returns null when no toast has been shown; otherwise returns the text of the toast's
        // view, which is cast to TextView.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first item in the primary clip, so it needs something to have
        // been copied first.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The launcher activity, started as the launcher (or the given Intent) starts it, with its lists loaded. */
    static MainActivity launch(Intent intent) {
        // setup takes the activity through create, start, resume and visible. The controller is
        // recorded straight away, so closeAll destroys it even if a later step fails. A null
        // intent lets Robolectric build the default one, as the launcher would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        // The 500 ms gives the main screen time to load its lists before the caller looks at them.
        settle(500);
        return controller.get();
    }

    private static Intent nextStarted(Activity activity) {
        // Each call uses up the intent it returns, so the next call gives the following intent,
        // and null once none are left; j2 relies on this null to show that a launch started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String string(int id, Object... args) {
        // Formats the string resource with the given arguments against the test application.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    static <T extends View> T first(View view, Class<T> type) {
        // A depth-first search that returns the view itself if it has the type, otherwise the
        // first match in child order, and null if none is found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Fragment tab(Activity activity, int index) {
        ViewPager pager = first(activity.getWindow().getDecorView(), ViewPager.class);
        // Asks the pager's adapter for the item at that index, the same call the pager itself
        // makes, and casts it to a Fragment.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The view's top in its window, translations included. */
    static int top(View view) {
        // getLocationInWindow counts translations as well as layout, and index 1 of the result is
        // the y coordinate.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits drawing frames, which move the drawer's slide (the test window is never drawn). */
    private static void framesUntil(Activity activity, BooleanSupplier condition) {
        // A 1x1 bitmap is enough, because the drawing is needed only to move animations forward,
        // not for its pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Each poll draws one frame before checking the condition, so the drawer's slide moves
            // on between checks.
            root(activity).draw(canvas);
            return condition.getAsBoolean();
        });
    }

    static void openDrawer(Activity activity) {
        // Taps the view whose text or description is the menu label. The wait then lasts until the
        // right-hand drawer reports open, which happens only after the drawn frames carry its
        // slide to the end.
        click(find(root(activity), string(R.string.binding_menu)));
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        framesUntil(activity, () -> drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void j1_launchShowsTheNewMainScreenWithItsTabsAndTips() {
        // The first launch after freshAppState shows the update message in a dialog.
        MainActivity activity = launch(null);
        assertEquals(string(R.string.app_update_msg), dialogMessage());
        ViewPager pager = first(root(activity), ViewPager.class);
        assertTrue(tab(activity, 0) instanceof ListFragment);
        assertTrue(tab(activity, 1) instanceof MindMapListFragment);
        // The tip entry's title appears only once the list has loaded, so the test polls for it.
        waitFor(() -> find(pager, "使用指南") != null);

        // Opening the drawer shows the theme-change tip, once.
        openDrawer(activity);
        waitFor(() -> find(root(activity), string(R.string.change_main_theme_notice)) != null);

        // A second launch shows neither the update message nor the tip again.
        ShadowDialog.reset();
        MainActivity again = launch(null);
        // The app's state carries over between the two launches, because freshAppState runs only
        // once per test.
        assertNull(ShadowDialog.getLatestDialog());
        openDrawer(again);
        assertNull(find(root(again), string(R.string.change_main_theme_notice)));
    }

    @Test
    public void j2_userPolicyIsShownUntilTheBridgeAcceptsIt() throws Exception {
        // Clearing this preference file removes the policy acceptance that freshAppState recorded,
        // so the launch treats the user as new.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_settings", 0).edit().clear().commit();
        MainActivity activity = launch(null);
        // The first activity started by the main screen has to be the policy page.
        Intent policy = nextStarted(activity);
        String url = "file:///android_asset/localhtml/user_policy.html";
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(url, policy.getStringExtra("url"));
        // Within two days a launch does not ask again; after them it does.
        assertNull(nextStarted(launch(null)));
        // Dating policy_state two days and one second back puts it just past the window. If the
        // clock reads 1,000,000,000 ms, the stored value is 1,000,000,000 − 172,800,000 − 1,000 =
        // 827,199,000, and the next launch opens the page again.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_settings", 0).edit()
                .putLong("policy_state", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2) - 1000).commit();
        assertEquals(url, nextStarted(launch(null)).getStringExtra("url"));

        // The page is built from the exact intent the main screen started.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        WebView webView = page.getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        String html;
        // Reading the asset shows that the page's script calls agreeUserPolicy, the same bridge
        // method the loop below invokes.
        try (InputStream in = page.getAssets().open("localhtml/user_policy.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("agreeUserPolicy()"));

        // The page's script locks the back key until its "agree" button runs the other three calls.
        Object bridge = shadowOf(webView).getJavascriptInterface("nativeapp");
        for (String call : new String[]{"disallowUserClose", "back", "agreeUserPolicy", "allowUserClose", "closePage"}) {
            if (call.equals("back")) {
                page.onBackPressed();
                assertFalse(page.isFinishing());
                continue;
            }
            Method method = bridge.getClass().getMethod(call);
            // The bridge's class need not be public, so access is opened before invoking.
            method.setAccessible(true);
            method.invoke(bridge);
            // Settling after each call lets the work it posted finish before the next step.
            settle(100);
        }
        assertTrue(PolicyState.INSTANCE.isPolicyAccepted());
        assertTrue(page.isFinishing());
        // Once the policy is accepted, the app sets up push. The test polls until PushAgent's
        // messageHandler field is set for this context.
        Field handler = PushAgent.class.getDeclaredField("messageHandler");
        handler.setAccessible(true);
        waitFor(() -> {
            try {
                return handler.get(PushAgent.getInstance(page)) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void j3_missingPermissionsAndNotificationsOfferTheSettingsPage() {
        IntroduceSettings.markIntroduced();
        // Denying what setUp granted makes the permission check fail on launch, so the screen asks
        // for the permissions with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        MainActivity activity = launch(null);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(List.of(asked).contains("android.permission.WRITE_EXTERNAL_STORAGE"));

        // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission counts as
        // granted and no dialog appears.
        activity.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertNull(ShadowDialog.getLatestDialog());
        int[] denied = new int[asked.length];
        // −1 is PERMISSION_DENIED; a single denied entry is enough to bring up the failure dialog.
        denied[0] = -1;
        activity.onRequestPermissionsResult(1, asked, denied);
        assertEquals(string(R.string.permission_failed), dialogMessage());
        clickSure();
        Intent settings = nextStarted(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Confirming opens the system's details page for this package, where the user can grant
        // the permissions by hand.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off, the next launch asks to open the settings page for them.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity again = launch(null);
        assertEquals(string(R.string.confirm_open_notification_permission_page), dialogMessage());
        clickSure();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(again).getAction());
    }

    @Test
    public void j4_themeSwitchRestartsIntoTheOtherUi() {
        MainActivity activity = launch(null);
        openDrawer(activity);
        click(find(root(activity), string(R.string.binding_drawer_old_theme)));
        assertEquals(string(R.string.confirm_change_to_old_theme), dialogMessage());
        clickSure();
        // After the user confirms the old theme, the stored theme is 1; switching back later
        // stores 0.
        assertEquals(1, ThemeSettings.getTheme());
        assertTrue(activity.isFinishing());
        Intent restart = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The restart intent is launched as it is. The new screen reads the stored theme and
        // builds the old UI's tabs.
        MainActivity old = launch(restart);
        assertTrue(tab(old, 0) instanceof StorageAreaOldFragment);
        assertTrue(tab(old, 1) instanceof TrashCanOldFragment);
        waitFor(() -> find(root(old), "使用指南") != null);
        // The old menu (svg_line) stays hidden until ib_view_menu opens it. Its ib_clear button
        // asks to switch back to the new UI.
        View menu = old.findViewById(R.id.svg_line);
        assertFalse(menu.isShown());
        click(old.findViewById(R.id.ib_view_menu));
        assertTrue(menu.isShown());
        click(old.findViewById(R.id.ib_clear));
        assertEquals(string(R.string.confirm_change_to_new_theme), dialogMessage());
        clickSure();
        assertEquals(0, ThemeSettings.getTheme());
        assertTrue(old.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(old).getComponent().getClassName());
    }

    @Test
    public void j5_oldMenuOpensItsPages() {
        // Storing theme 1 before the launch starts the old UI directly, without the switch steps
        // of j4.
        ThemeSettings.setTheme(1);
        MainActivity activity = launch(null);
        click(activity.findViewById(R.id.ib_view_menu));
        // Each pair holds a menu button id and the activity class that button must start.
        Object[][] buttons = {{R.id.ib_data, DataFilesActivity.class}, {R.id.ib_secret, CtrlPasswordActivity.class},
                {R.id.ib_reward, GiveRewardActivity.class}};
        for (Object[] button : buttons) {
            click(activity.findViewById((Integer) button[0]));
            assertEquals(((Class<?>) button[1]).getName(), nextStarted(activity).getComponent().getClassName());
        }
        // Each pair holds a menu button id and the asset page the web screen must load.
        for (Object[] page : new Object[][]{{R.id.ib_getting_started, "user_guide.html"}, {R.id.ib_about, "about.html"}}) {
            click(activity.findViewById((Integer) page[0]));
            Intent web = nextStarted(activity);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("file:///android_asset/localhtml/" + page[1], web.getStringExtra("url"));
        }
        click(activity.findViewById(R.id.ib_share));
        // The share button starts a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
        click(activity.findViewById(R.id.ib_close));
        // The extra wait lets the menu finish closing before its visibility is checked.
        settle(500);
        assertFalse(activity.findViewById(R.id.svg_line).isShown());
    }

    @Test
    public void j6_backClosesTipThenDrawerThenOffersRewardThenExits() {
        MainActivity activity = launch(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        openDrawer(activity);
        String tip = string(R.string.change_main_theme_notice);
        waitFor(() -> find(root(activity), tip) != null);

        // The first back press closes only the tip; the drawer stays open.
        activity.onBackPressed();
        waitFor(() -> find(root(activity), tip) == null);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        activity.onBackPressed();
        // The second back press closes the drawer. Drawn frames carry its slide until it reports
        // closed.
        framesUntil(activity, () -> !drawer.isDrawerOpen(Gravity.RIGHT));
        // While no reward has been given, the third back press opens the reward page instead of
        // leaving.
        activity.onBackPressed();
        assertEquals(GiveRewardActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Once a reward has been given, back only shows the exit hint, and the screen stays open.
        RewardSettings.markRewardGiven();
        activity.onBackPressed();
        assertEquals(string(R.string.application_exit_hint), toast());
        assertFalse(activity.isFinishing());
        // A touch in between starts the count again.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
