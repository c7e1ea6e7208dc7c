package dym.unique.mindmap.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dym.unique.mindmap.R;
import dym.unique.mindmap.widget.view.LoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain dialogs of widget/dialog: each opens with its layout and reports the choice made.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife's debouncing listener re-enables clicks from a posted message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmRunsSureOnButtonAndCancelOnBack() {
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除这张导图？", () -> calls.add("sure"), () -> calls.add("cancel"));
        dialog.show();
        assertEquals("删除这张导图？", text(dialog, R.id.tv_msg));
        click(dialog.findViewById(R.id.tv_add));
        assertFalse(dialog.isShowing());

        ConfirmDialog back = new ConfirmDialog(activity, "退出？", () -> calls.add("sure"), () -> calls.add("cancel"));
        back.show();
        back.onBackPressed();
        assertFalse(back.isShowing());
        assertEquals(List.of("sure", "cancel"), calls);
    }

    @Test
    public void messageClosesOnOkAndWaitingCannotBeCancelled() {
        MessageDialog message = new MessageDialog(activity, "已保存");
        message.show();
        assertEquals("已保存", text(message, R.id.tv_msg));
        click(message.findViewById(R.id.tv_add));
        assertFalse(message.isShowing());

        WaitingDialog waiting = new WaitingDialog(activity, "导出中", "仍在导出");
        waiting.show();
        assertTrue(waiting.findViewById(R.id.lv_loading) instanceof LoadingView);
        waiting.onBackPressed();
        assertTrue(waiting.isShowing());
        waiting.dismiss();
    }

    @Test
    public void itemSelectReportsTheTappedItemAndNeedsTwo() {
        int[] picked = {-1};
        ItemSelectDialog dialog = new ItemSelectDialog(activity, new String[]{"恢复", "彻底删除"}, position -> picked[0] = position);
        dialog.show();
        assertEquals("彻底删除", text(dialog, R.id.tv_second));
        click(dialog.findViewById(R.id.tv_second));
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());

        assertThrows(IllegalArgumentException.class,
                () -> new ItemSelectDialog(activity, new String[]{"恢复"}, position -> { }));
    }

    @Test
    public void nodeControlLabelsFollowTheNodeAndReportTheCode() {
        List<Integer> codes = new ArrayList<>();
        // Has an image, folded, not complete, not bold.
        NodeControlDialog dialog = new NodeControlDialog(activity,
                new NodeControlDialog.ControlState(true, true, false, false), codes::add);
        dialog.show();
        assertEquals(activity.getString(R.string.unfold), text(dialog, R.id.tv_fold_ctrl));
        assertEquals(activity.getString(R.string.change_image), text(dialog, R.id.tv_img_ctrl));
        assertEquals(activity.getString(R.string.mark_completed), text(dialog, R.id.tv_complete_ctrl));
        assertEquals(activity.getString(R.string.use_global_font), text(dialog, R.id.tv_font_ctrl));
        click(dialog.findViewById(R.id.tv_change_order));
        assertFalse(dialog.isShowing());

        NodeControlDialog cancelled = new NodeControlDialog(activity,
                new NodeControlDialog.ControlState(false, false, true, true), codes::add);
        cancelled.show();
        assertEquals(activity.getString(R.string.fold), text(cancelled, R.id.tv_fold_ctrl));
        click(cancelled.findViewById(R.id.tv_cancel));
        assertFalse(cancelled.isShowing());
        assertEquals(List.of(3), codes);
    }

    @Test
    public void shareMindMapReportsTheChosenBuild() {
        List<String> calls = new ArrayList<>();
        ShareMindMapDialog dialog = new ShareMindMapDialog(activity, new ShareMindMapDialog.ShareListener() {
            @Override
            public void onAuthorBuild() {
                calls.add("author");
            }

            @Override
            public void onLocalBuild() {
                calls.add("local");
            }
        });
        dialog.show();
        click(dialog.findViewById(R.id.tv_local_build));
        assertEquals(List.of("local"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mapMenuReportsTheTappedRow() {
        FrameLayout content = new FrameLayout(activity);
        View anchor = new View(activity);
        content.addView(anchor, 100, 50);
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> codes = new ArrayList<>();
        PopupMenuDialog menu = new PopupMenuDialog(activity, anchor, codes::add);
        menu.showMenu();
        assertTrue(menu.isShowing());
        click(menu.getContentView().findViewById(R.id.tv_delete));
        assertEquals(List.of(PopupMenuDialog.MenuItemListener.DELETE), codes);
        assertFalse(menu.isShowing());
    }
}
