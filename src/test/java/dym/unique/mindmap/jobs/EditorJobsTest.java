/*
 * Robolectric tests that drive the mind-map editor the way a user would, then check the tree model
 * and what survives a restart. open() goes from the main list to the editor intent, reopen()
 * rebuilds MindMapActivity from that same intent, and most tests end with reopen() so their
 * asserts read what was kept. Gestures are synthesized as MotionEvents aimed at the centres of the
 * layer's hit-test shapes, which spot() reaches through reflection, and settle() runs the main
 * looper between steps. The fields main, intent, controller, activity and view are filled by
 * open() and reopen(), so every other helper needs open() to have run first.
 */
package dym.unique.mindmap.jobs;

import static dym.unique.mindmap.jobs.ListJobsTest.list;
import static dym.unique.mindmap.jobs.ListJobsTest.waitForRow;
import static dym.unique.mindmap.jobs.MainJobsTest.closeAll;
import static dym.unique.mindmap.jobs.MainJobsTest.find;
import static dym.unique.mindmap.jobs.MainJobsTest.launch;
import static dym.unique.mindmap.jobs.MainJobsTest.string;
import static dym.unique.mindmap.jobs.MainJobsTest.toast;
import static dym.unique.mindmap.jobs.MainJobsTest.top;
import static dym.unique.mindmap.jobs.MainJobsTest.touch;
import static dym.unique.mindmap.jobs.MainJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.edit.actions.MindMapLayer;
import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.layout.style.ButtonType;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.config.StoragePaths;
import dym.unique.mindmap.mvp.view.activity.AlbumActivity;
import dym.unique.mindmap.mvp.view.activity.DataShareActivity;
import dym.unique.mindmap.mvp.view.activity.MainActivity;
import dym.unique.mindmap.mvp.view.activity.MindMapActivity;
import dym.unique.mindmap.mvp.view.activity.WebViewActivity;
import dym.unique.mindmap.prefs.InputDialogPosition;
import dym.unique.mindmap.prefs.SecretKeySettings;
import dym.unique.mindmap.transform.ViewTransform;
import dym.unique.mindmap.util.ImageFiles;
import dym.unique.mindmap.widget.dialog.ChangeNodeOrderDialog;
import dym.unique.mindmap.widget.dialog.FileShareDialog;
import dym.unique.mindmap.widget.dialog.SelectColorDialog;
import dym.unique.mindmap.widget.view.MindMapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Section C of the job list: the editor, opened by tapping the user-guide map in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    /**
     * The main screen that started the editor, kept so tests can check what its list shows after
     * edits.
     */
    private MainActivity main;
    /**
     * The intent the guide row started; reopen() reuses it, so every reopen loads the same map id.
     */
    private Intent intent;
    /**
     * Controller of the current editor instance; null until open() runs, and destroyed by reopen()
     * and tearDown().
     */
    private ActivityController<MindMapActivity> controller;
    private MindMapActivity activity;
    /**
     * Looked up again on every reopen, because the previous view belongs to a destroyed activity.
     */
    private MindMapView view;

    /**
     * The app's statics (database, prefs, folders), FileProvider's roots and ButterKnife's click gate
     * outlive a test in this JVM: point them at this test's app, as a fresh start would.
     */
    @Before
    public void setUp() throws Exception {
        MainJobsTest.freshAppState();
    }

    @After
    public void tearDown() {
        // Destroyed activities leave the app-wide event bus, as they would on a device.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        closeAll();
    }

    // Lets animations, posted work and the worker threads (hit tests, layout, storage) finish.
    private static void settle() {
        // Six rounds give 1.2 s of looper time and 180 ms of real time. The real sleep lets
        // background threads post their results, and each idleFor then runs whatever they posted.
        for (int i = 0; i < 6; i++) {
            sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether the whole view lies inside its window, translations included. */
    private static boolean inWindow(View v) {
        return top(v) >= 0 && top(v) + v.getHeight() <= v.getRootView().getHeight();
    }

    private static void click(View v) {
        // Asserting the return value makes a view with no click listener fail here, instead of
        // failing a later assert for a less clear reason.
        assertTrue(v.performClick());
        settle();
    }

    /** J9's path: the main screen, a tap on the user-guide row, then the Intent it starts. */
    private void open(int tipsShown) {
        // The tips counter is written before launch so the editor reads it on create. Most tests
        // pass 3; j20 passes 0 and sees three tips, and j19 writes 2 and sees tips still
        // scheduled.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_settings", 0).edit()
                .putInt("mind_map_tips", tipsShown).commit();
        main = launch(null);
        waitForRow(list(main, 0), "使用指南").performClick();
        // The tap may start more than one activity, so started intents are taken off in turn until
        // one targets MindMapActivity.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null || !MindMapActivity.class.getName().equals(intent.getComponent().getClassName()));
        reopen();
    }

    /** Closes the editor (if open) and opens the same map again. */
    private void reopen() {
        if (controller != null) {
            // The old instance is destroyed first so that two editors never hold the same map at
            // once.
            controller.pause().stop().destroy();
        }
        // setup() takes the activity through create, start, resume and visible, so the view has a
        // size before the wait below.
        controller = Robolectric.buildActivity(MindMapActivity.class, intent).setup();
        activity = controller.get();
        view = activity.findViewById(R.id.mmvView);
        // Both the tree and its layout come from background work, so both are waited for.
        // laidOut() also needs at least one button shape, which spot() relies on.
        waitFor(() -> view.getTree() != null && laidOut());
        settle();
    }

    private boolean laidOut() {
        // An empty button list counts as not laid out, because a layout without hit-test shapes
        // would leave every tap helper without a target.
        return !layer().isLayingOut() && !MindMapLayer.getButtons(layer()).isEmpty();
    }

    private MindMapLayer layer() {
        try {
            // The layer is held in a private field named renderer, so every test that goes through
            // this helper depends on that field name.
            Field f = MindMapView.class.getDeclaredField("renderer");
            f.setAccessible(true);
            return (MindMapLayer) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private MindNode node(String message) {
        // Returns the first node in pre-order whose message equals the text exactly, or null. With
        // duplicate messages only the first is reachable. Children of folded nodes are included
        // because this walks the model, not the screen.
        List<MindNode> all = new ArrayList<>();
        collect(view.getTree(), all);
        for (MindNode n : all) {
            if (n.message.equals(message)) {
                return n;
            }
        }
        return null;
    }

    private static void collect(MindNode n, List<MindNode> out) {
        // Pre-order walk, so out.get(0) is always the root; recursion depth equals tree depth.
        out.add(n);
        for (MindNode c : n.children) {
            collect(c, out);
        }
    }

    /** Where a node's text (TYPE_MSG), +, x, fold dots or image is on screen, as the view hit-tests it. */
    private float[] spot(MindNode node, ButtonType type) {
        try {
            Method area = Shape.class.getDeclaredMethod("getDisplayArea");
            area.setAccessible(true);
            // The first shape matching both the node and the button type wins. A node that shows
            // no such button, such as the root's delete or a folded node's children, gives null,
            // and tests assert that null to prove a button is absent.
            for (ButtonShape b : MindMapLayer.getButtons(layer())) {
                if (b.getTapNode() == node && b.getButtonType() == type) {
                    RectF r = (RectF) area.invoke(b);
                    // getDisplayArea is in layer coordinates; toScreen maps the centre one axis at
                    // a time, 0 for x and 1 for y, so the touch lands where the view hit-tests.
                    return new float[]{view.toScreen(0, r.centerX()), view.toScreen(1, r.centerY())};
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    private void tap(MindNode node, ButtonType type) {
        float[] p = spot(node, type);
        // A down and an up with no looper time between them make a plain tap; settle() afterwards
        // lets the view act on it.
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        settle();
    }

    private void longPress(MindNode node) {
        float[] p = spot(node, ButtonType.TYPE_MSG);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // Holding 800 ms of looper time between down and up makes this a long press. The settle()
        // before the up lets the node menu appear while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        settle();
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        settle();
    }

    private void doubleTap(MindNode node) {
        float[] p = spot(node, ButtonType.TYPE_MSG);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        // Only 60 ms of looper time separates the two taps, so the second is read as part of a
        // double tap rather than as a new single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        settle();
    }

    /** The dialog on screen (each dialog of the editor closes once a choice is made). */
    private static Dialog dialog() {
        // Polls until the latest dialog exists and is showing, then returns it. A dismissed dialog
        // is skipped, so a call right after a choice gets the next dialog.
        return waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    private View page() {
        ViewGroup container = activity.findViewById(R.id.container);
        // Edit pages stack in the container, so the last child is the page on top. Null means no
        // page is open, and tests use that to check that a page closed.
        return container.getChildCount() == 0 ? null : container.getChildAt(container.getChildCount() - 1);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private String signature() {
        // The layer's class name plus every node's x,y in pre-order. Styles with different layer
        // classes or node positions give different strings, and a reloaded style gives the same
        // string; j13 relies on both.
        StringBuilder sig = new StringBuilder(layer().getClass().getSimpleName());
        List<MindNode> all = new ArrayList<>();
        collect(view.getTree(), all);
        for (MindNode n : all) {
            sig.append(' ').append(n.x).append(',').append(n.y);
        }
        return sig.toString();
    }

    /** Long press, the node menu's image row, and a picture picked in the gallery. */
    private File attachImage(MindNode node) throws Exception {
        longPress(node);
        // The image row of the node menu starts a pick request, which the shadow records instead
        // of opening a gallery.
        click(dialog().findViewById(R.id.tv_img_ctrl));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery's answer is a small file in the cache dir, and its file URI comes back as
        // the result data.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // receiveResult hands the result to the activity. settle() lets the image be stored before
        // node.image is checked.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        assertNotNull(node.image);
        // The returned file is where the map keeps the image. Callers check that it exists, and
        // that it goes away when the image is removed.
        return ImageFiles.getImageFile(view.getImageDir(), node.image);
    }

    @Test
    public void j13_drawsEachStyleAndSwitchesOrDeletesFromTheMenu() {
        open(3);
        assertEquals("思维导图使用指南", view.getTree().message);
        // The default style plus the three menu styles must give four distinct signatures. Drawing
        // onto a bitmap runs each style's drawing code without checking pixels.
        Set<String> layouts = new HashSet<>();
        layouts.add(signature());
        String last = null;
        for (int style : new int[]{R.id.tv_double_orientation, R.id.tv_broken_line, R.id.tv_wireframe}) {
            click(activity.findViewById(R.id.img_menu));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(style));
            waitFor(this::laidOut);
            last = signature();
            layouts.add(last);
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        assertEquals(4, layouts.size());
        // After reopen, the last chosen style and its node positions come back unchanged.
        reopen();
        assertEquals(last, signature());

        click(activity.findViewById(R.id.img_menu));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
        // Deleting from the menu asks first, quoting the map's title. Confirming finishes the
        // editor and removes the row from the main list.
        Dialog confirm = dialog();
        assertEquals(string(R.string.action_delete_mind_map, "使用指南"), text(confirm, R.id.tv_msg));
        click(confirm.findViewById(R.id.tv_add));
        assertTrue(activity.isFinishing());
        waitFor(() -> find(main.getWindow().getDecorView(), "使用指南") == null);

        // A map that is gone (here: deleted) closes the editor with a message.
        activity = Robolectric.buildActivity(MindMapActivity.class, intent).setup().get();
        settle();
        assertEquals(string(R.string.draw_svg), toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void j14_plusAddsOneChildPerLine() {
        open(3);
        MindNode root = view.getTree();
        int before = root.children.size();
        // The + button on the root opens a page titled after the parent, where each row becomes
        // one child. The added row is bound asynchronously, hence the wait for child 1.
        tap(root, ButtonType.TYPE_ADD);
        View page = waitFor(this::page);
        assertEquals(string(R.string.create_node_hint, root.message), ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.action_list);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edtMessage)).setText("第一行");
        click(find(page, string(R.string.binding_add_row)));
        ((EditText) waitFor(() -> rows.getChildAt(1)).findViewById(R.id.edtMessage)).setText("第二行");
        click(find(page, string(R.string.binding_done)));
        assertNull(page());
        // Two rows give two new children, and reopen() then shows both saved under the root.
        assertEquals(before + 2, root.children.size());
        reopen();
        assertSame(view.getTree(), node("第一行").parent);
        assertSame(view.getTree(), node("第二行").parent);
    }

    @Test
    public void j15_tapTheTextEditsItButNotToEmpty() {
        open(3);
        MindNode n = node("添加节点");
        tap(n, ButtonType.TYPE_MSG);
        View page = waitFor(this::page);
        EditText input = page.findViewById(R.id.input_text);
        assertEquals("添加节点", input.getText().toString());
        // Confirming with empty text is refused: the page stays open and the message is unchanged.
        input.setText("");
        click(find(page, string(R.string.binding_confirm)));
        assertNotNull(page());
        input.setText("新增节点");
        click(find(page, string(R.string.binding_confirm)));
        assertNull(page());
        assertEquals("新增节点", n.message);
        reopen();
        // Renaming keeps the node's two children, which are still there after reopen.
        assertEquals(2, node("新增节点").children.size());
    }

    @Test
    public void j16_xDeletesAfterConfirmAndTheRootHasNone() {
        open(3);
        // The root shows no delete button at all, so spot() finds nothing for it.
        assertNull(spot(view.getTree(), ButtonType.TYPE_DELETE));
        MindNode branch = node("添加节点");
        tap(branch, ButtonType.TYPE_DELETE);
        Dialog confirm = dialog();
        // A node with children gets the multi-node message and a leaf gets the blank-node one.
        // Cancel changes nothing, while tv_add confirms the delete.
        assertEquals(string(R.string.alert_delete_multi_node, "添加节点"), text(confirm, R.id.tv_msg));
        click(confirm.findViewById(R.id.btn_cancel));
        assertSame(view.getTree(), branch.parent);

        MindNode leaf = node("添加子节点");
        tap(leaf, ButtonType.TYPE_DELETE);
        confirm = dialog();
        assertEquals(string(R.string.alert_delete_blank_node, "添加子节点"), text(confirm, R.id.tv_msg));
        click(confirm.findViewById(R.id.tv_add));
        // The branch had two children before the leaf was deleted; its sibling remains, even after
        // reopen.
        assertEquals(1, branch.children.size());
        reopen();
        assertNull(node("添加子节点"));
        assertNotNull(node("添加同级节点"));
    }

    @Test
    public void j17_doubleTapFoldsAndTheDotsUnfold() {
        open(3);
        MindNode n = node("添加节点");
        doubleTap(n);
        assertTrue(n.folded);
        // A folded node's children get no hit-test shapes, so they cannot be tapped.
        assertNull(spot(n.children.get(0), ButtonType.TYPE_MSG));
        reopen();
        n = node("添加节点");
        // The folded flag is saved, and the node then shows fold dots whose TYPE_UNFOLD button
        // unfolds it. A double tap toggles the fold either way.
        assertTrue(n.folded);
        tap(n, ButtonType.TYPE_UNFOLD);
        assertFalse(n.folded);
        assertNotNull(spot(n.children.get(0), ButtonType.TYPE_MSG));
        doubleTap(n);
        assertTrue(n.folded);
        doubleTap(n);
        assertFalse(n.folded);
    }

    @Test
    public void j18_copyOrCutThenPasteOntoAnotherNode() {
        open(3);
        MindNode target = node("分享：导出数据文件或图片");
        longPress(node("添加节点"));
        click(dialog().findViewById(R.id.tv_copy));
        // Copy only marks the node and shows a hint. Tapping another node's text then asks to
        // paste; confirming puts a copy, with its two children, first under the target, while the
        // original stays under the root.
        assertEquals(string(R.string.mind_map_edit_pull_degrade_hint), toast());
        tap(target, ButtonType.TYPE_MSG);
        Dialog confirm = dialog();
        assertEquals(string(R.string.alert_delete_single_node, target.message), text(confirm, R.id.tv_msg));
        click(confirm.findViewById(R.id.tv_add));
        assertEquals("添加节点", target.children.get(0).message);
        assertEquals(2, target.children.get(0).children.size());
        assertSame(view.getTree(), node("添加节点").parent);

        MindNode cut = node("单击节点：选中并编辑文字");
        longPress(cut);
        click(dialog().findViewById(R.id.tv_cut));
        tap(target, ButtonType.TYPE_MSG);
        confirm = dialog();
        // Cut followed by a tap on the target asks to move instead. After reopen, the node's
        // parent is the target.
        assertEquals(string(R.string.confirm_move_node, target.message), text(confirm, R.id.tv_msg));
        click(confirm.findViewById(R.id.tv_add));
        reopen();
        MindNode moved = node("单击节点：选中并编辑文字");
        assertEquals("分享：导出数据文件或图片", moved.parent.message);
        assertEquals(3, view.getTree().children.size());
    }

    @Test
    public void j18_theRootCannotBeCut() {
        open(3);
        longPress(view.getTree());
        click(dialog().findViewById(R.id.tv_cut));
        // Cutting the root only shows a toast, and the root is not left in editing state.
        assertEquals(string(R.string.alert_can_not_promote_root_node), toast());
        assertFalse(view.getTree().editing);
    }

    @Test
    public void j18_menuFoldsReordersColoursCompletesAndBolds() {
        open(3);
        MindNode n = node("添加节点");
        longPress(n);
        // Each menu choice needs a new long press, because making a choice closes the node menu.
        click(dialog().findViewById(R.id.tv_fold_ctrl));
        assertTrue(n.folded);

        longPress(n);
        click(dialog().findViewById(R.id.tv_change_order));
        ChangeNodeOrderDialog order = (ChangeNodeOrderDialog) dialog();
        order.onItemMove(0, 1); // what ItemTouchHelper reports for a drag of the first row down
        // After the move is confirmed, the node is its parent's first child when the map is
        // reloaded.
        click(order.findViewById(R.id.tv_add));

        longPress(n);
        click(dialog().findViewById(R.id.tv_mark_color));
        SelectColorDialog colours = (SelectColorDialog) dialog();
        colours.onColorSelected(Color.BLUE); // what the hue strip reports when dragged
        ((CheckBox) colours.findViewById(R.id.cb_update_children)).setChecked(true);
        click(colours.findViewById(R.id.tv_add));

        longPress(n);
        click(dialog().findViewById(R.id.tv_complete_ctrl));
        longPress(n);
        click(dialog().findViewById(R.id.tv_font_ctrl));
        reopen();
        n = node("添加节点");
        assertEquals("添加节点", view.getTree().children.get(0).message);
        // Fold, complete and bold all survive reopen, and marking complete reached the first child
        // as well.
        assertTrue(n.folded && n.complete && n.bold);
        assertEquals(Color.BLUE, n.color);
        assertEquals(Color.BLUE, n.children.get(0).color);
        assertTrue(n.children.get(0).complete);

        longPress(node("分享：导出数据文件或图片"));
        click(dialog().findViewById(R.id.tv_mark_color));
        colours = (SelectColorDialog) dialog();
        // The recent-colour slot now offers the blue chosen earlier, so picking it colours another
        // node without the hue strip.
        click(colours.findViewById(R.id.cv_recent_color2));
        click(colours.findViewById(R.id.tv_add));
        assertEquals(Color.BLUE, node("分享：导出数据文件或图片").color);
    }

    @Test
    public void j18_menuAttachesAndRemovesAnImage() throws Exception {
        open(3);
        MindNode n = node("添加同级节点");
        File image = attachImage(n);
        // The picked file was stored under the name kept in node.image, and the node now shows an
        // image button.
        assertTrue(image.getPath(), image.isFile());
        assertNotNull(spot(n, ButtonType.TYPE_IMG));
        reopen();
        n = node("添加同级节点");
        assertEquals(image.getName(), n.image);
        longPress(n);
        Dialog menu = dialog();
        // With an image present, the menu's image row reads change_image, and choosing it asks to
        // remove the image. Confirming clears node.image and deletes the file.
        assertEquals(string(R.string.change_image), text(menu, R.id.tv_img_ctrl));
        click(menu.findViewById(R.id.tv_img_ctrl));
        Dialog confirm = dialog();
        assertEquals(string(R.string.alert_remove_node), text(confirm, R.id.tv_msg));
        click(confirm.findViewById(R.id.tv_add));
        assertNull(n.image);
        assertFalse(image.exists());
    }

    @Test
    public void j19_zoomPanPinchLocateAndReopenWhereLeft() {
        open(3);
        click(activity.findViewById(R.id.img_zoom_in));
        // One zoom-in click goes from 1 to 1.5. A long click jumps to the largest scale, 2; a long
        // click on zoom-out goes to the smallest, 0.2; locate returns to 1.
        assertEquals(1.5f, view.getEditorState().scale, 0.001f);
        assertTrue(activity.findViewById(R.id.img_zoom_in).performLongClick());
        settle();
        assertEquals(2f, view.getEditorState().scale, 0.001f);
        assertTrue(activity.findViewById(R.id.img_zoom_out).performLongClick());
        settle();
        assertEquals(0.2f, view.getEditorState().scale, 0.001f);
        click(activity.findViewById(R.id.img_loc));
        assertEquals(1f, view.getEditorState().scale, 0.001f);

        // Widening the pointer span from 100 to 300 px raises the scale past 1.2. The drag then
        // moves the map by its own 60 by 80 px, within 1 px.
        pinch(100, 300);
        assertTrue(view.getEditorState().scale > 1.2f);
        drag(100, 100, 160, 180);
        ViewTransform left = view.getEditorState();
        assertEquals(60f, left.moveDistance.x, 1f);
        assertEquals(80f, left.moveDistance.y, 1f);

        reopen();
        // Reopening starts at scale 1, not where the user left off, but offers tv_loc_el, which
        // restores the saved scale and offsets exactly.
        assertEquals(1f, view.getEditorState().scale, 0.001f);
        View lastEdit = waitFor(() -> activity.findViewById(R.id.tv_loc_el).isShown() ? activity.findViewById(R.id.tv_loc_el) : null);
        click(lastEdit);
        ViewTransform now = view.getEditorState();
        assertEquals(left.scale, now.scale, 0.001f);
        assertEquals(left.moveDistance.x, now.moveDistance.x, 0.001f);
        assertEquals(left.moveDistance.y, now.moveDistance.y, 0.001f);
    }

    @Test
    public void j19_noReturnAfterASmallMoveOrWhileTipsAreScheduled() {
        open(3);
        drag(100, 100, 130, 140); // 50 px, under the 80 dp a return is worth
        reopen();
        // The two settles give the return button time to appear if it were going to.
        settle();
        settle();
        assertFalse(activity.findViewById(R.id.tv_loc_el).isShown());

        // A 150 by 200 px drag moves 250 px, so here the button stays hidden only because of the
        // tips count of 2 written before reopen.
        drag(100, 100, 250, 300);
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_settings", 0).edit()
                .putInt("mind_map_tips", 2).commit();
        reopen();
        settle();
        settle();
        assertFalse(activity.findViewById(R.id.tv_loc_el).isShown());
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Four moves at quarter steps. For 100,100 to 160,180 the finger passes 115,120, then
        // 130,140, then 145,160, then 160,180, and lifts there.
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        settle();
    }

    private void pinch(float fromSpan, float toSpan) {
        long t = SystemClock.uptimeMillis();
        // Both pointers sit on the view's horizontal centre line, so only their span changes and
        // the focus stays at the centre.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        pointers(t, MotionEvent.ACTION_DOWN, 1, cx, cy, fromSpan);
        // The second finger's down carries pointer index 1 in the action's index bits, which is
        // how Android encodes ACTION_POINTER_DOWN for a pointer that is not the first.
        pointers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, fromSpan);
        // Ten moves grow the span linearly: from 100 to 300 it rises 20 px per step, giving 120,
        // 140 and so on up to 300.
        for (int i = 1; i <= 10; i++) {
            pointers(t, MotionEvent.ACTION_MOVE, 2, cx, cy, fromSpan + (toSpan - fromSpan) * i / 10);
        }
        pointers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, toSpan);
        pointers(t, MotionEvent.ACTION_UP, 1, cx, cy, toSpan);
        settle();
    }

    private void pointers(long down, int action, int count, float cx, float cy, float span) {
        // Pointer 0 is placed at cx - span/2 and pointer 1 at cx + span/2, each with an id equal
        // to its index. With count 1 only the left pointer exists. All events share the down time,
        // so they form one gesture.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = cy;
        }
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        // 10 ms of looper time after each event keeps event times moving forward and lets work
        // posted by the gesture run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void j20_tipsThenRemarkAndTitleReachTheList() {
        open(0);
        // With the counter at 0, the editor shows three tip pages in order, each made of the guide
        // prefix plus the tip text. Tapping one closes it before the next appears.
        for (int tip : new int[]{R.string.mind_map_tip_1, R.string.mind_map_tip_2, R.string.mind_map_tip_3}) {
            View page = waitFor(this::page);
            TextView shown = (TextView) ((ViewGroup) page).getChildAt(0);
            assertEquals(string(R.string.follow_mind_map_guide) + string(tip), shown.getText().toString());
            click(shown);
            waitFor(() -> page() == null);
        }
        // The real sleep and the settle check that no fourth tip page follows.
        sleep(1500);
        settle();
        assertNull(page());

        EditText remark = activity.findViewById(R.id.edtRemark);
        View handle = activity.findViewById(R.id.btnDrag);
        assertTrue(inWindow(handle) && !inWindow(remark)); // the panel starts slid down, its 备注 handle in sight
        // Tapping the handle slides the panel up until the remark field lies fully inside the
        // window.
        click(handle);
        assertTrue(inWindow(remark));
        // The keyboard lifts the open panel by its height; grown by a suggestion bar, it lifts it
        // by the new height, not by the sum, and once it goes the panel rests again.
        View panel = activity.findViewById(R.id.dragView);
        activity.onKeyboardHeightChanged(300);
        activity.onKeyboardHeightChanged(360);
        // InputDialogPosition.getOffset() is added to the shift, so the expected value is -360
        // plus that offset.
        assertEquals(-360f + InputDialogPosition.getOffset(), panel.getTranslationY(), 0.01f);
        activity.onKeyboardHidden();
        assertEquals(0f, panel.getTranslationY(), 0.01f);
        assertTrue(remark.getText().toString().startsWith("新建、编辑"));
        remark.setText("会前再看一遍");
        // Tapping the root's text edits the map's title. The list shows the title without the line
        // break, while the tree keeps it, as the asserts after reopen show.
        tap(view.getTree(), ButtonType.TYPE_MSG);
        View page = waitFor(this::page);
        ((EditText) page.findViewById(R.id.input_text)).setText("新的\n标题");
        click(find(page, string(R.string.binding_confirm)));
        // Both the new title and the remark reach the main screen's row without reopening the
        // list.
        waitFor(() -> find(main.getWindow().getDecorView(), "新的标题"));
        waitFor(() -> find(main.getWindow().getDecorView(), "会前再看一遍"));
        reopen();
        assertEquals("会前再看一遍", ((EditText) activity.findViewById(R.id.edtRemark)).getText().toString());
        assertEquals("新的\n标题", view.getTree().message);
    }

    @Test
    public void j21_aNodesImageOpensTheViewer() throws Exception {
        open(3);
        MindNode n = node("添加同级节点");
        File image = attachImage(n);
        // Tapping the image button starts AlbumActivity with the image's absolute path in
        // key_path. Built from that intent, the viewer titles itself with the node's text and
        // shows the image view.
        tap(n, ButtonType.TYPE_IMG);
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        AlbumActivity viewer = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        assertEquals("添加同级节点", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(viewer.findViewById(R.id.siv_img).isShown());
        assertEquals(image.getAbsolutePath(), album.getStringExtra("key_path"));
    }

    @Test
    public void j22_shareExportsAPngThenSendsItOrOpensTheGuide() throws Exception {
        open(3);
        File maps = new File(StoragePaths.mindMapDir);
        FilenameFilter exported = (d, name) -> name.startsWith("使用指南") && name.endsWith(".png");
        // Earlier exports of this map are counted first, so the later check is relative; each
        // export adds one PNG whose name starts with the map title.
        int before = maps.exists() ? maps.list(exported).length : 0;
        // Each round exports a PNG, then picks one action in the share dialog: tv_title leads to
        // sending the file and tv_guide to the guide page.
        for (int choice : new int[]{R.id.tv_title, R.id.tv_guide}) {
            click(activity.findViewById(R.id.img_share));
            click(dialog().findViewById(R.id.tv_local_build));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof FileShareDialog);
            click(dialog().findViewById(choice));
        }
        // The latest start comes first: the guide page, then the chooser sending the PNG.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        String url = guide.getStringExtra("url");
        // The guide URL points into the app's assets, so stripping the asset prefix gives a path
        // the AssetManager can open.
        try (InputStream page = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html"));
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent carries the key from SecretKeySettings in its secret extra, and a stream
        // URI ending in .png.
        assertEquals(SecretKeySettings.getSecretKey(), send.getStringExtra("secret"));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".png"));
        assertEquals(before + 2, maps.list(exported).length);

        click(activity.findViewById(R.id.img_share));
        // The other share choice starts DataShareActivity for the same map id. The two different
        // defaults, -1 and -2, make a missing extra fail.
        click(dialog().findViewById(R.id.tv_author_build));
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataShareActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(intent.getLongExtra("id", -1), export.getLongExtra("id", -2));
    }
}
