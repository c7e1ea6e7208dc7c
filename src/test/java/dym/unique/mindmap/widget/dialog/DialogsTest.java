/*
 * Opens the widget dialogs on a plain AppCompatActivity built by Robolectric. Each test shows a
 * dialog, checks the texts in its views, then clicks a view or presses back. It then checks
 * whether the dialog closed and what its callbacks received. Every click goes through click, which
 * also drains the main looper, so a second click in the same test is not dropped.
 */
package dym.unique.mindmap.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dym.unique.mindmap.R;
import dym.unique.mindmap.db.RecentColorDao;
import dym.unique.mindmap.widget.view.LoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs of widget/dialog: each opens with its layout and reports the choice made.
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
        // Fails the test with a NullPointerException if the id is not in the dialog, or a
        // ClassCastException if that view is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmRunsSureOnButtonAndCancelOnBack() {
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除这张导图？", () -> calls.add("sure"), () -> calls.add("cancel"));
        dialog.show();
        assertEquals("删除这张导图？", text(dialog, R.id.tv_msg));
        // tv_add acts as the confirm button in this layout. Clicking it logs "sure" and closes the
        // dialog.
        click(dialog.findViewById(R.id.tv_add));
        assertFalse(dialog.isShowing());

        ConfirmDialog back = new ConfirmDialog(activity, "退出？", () -> calls.add("sure"), () -> calls.add("cancel"));
        back.show();
        // Back on the second dialog logs "cancel", so the list ends with one call from each
        // dialog, in order.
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
        // Back is expected to be ignored, so the dialog stays shown until code dismisses it.
        waiting.onBackPressed();
        assertTrue(waiting.isShowing());
        waiting.dismiss();
    }

    @Test
    public void itemSelectReportsTheTappedItemAndNeedsTwo() {
        int[] picked = {-1};
        // Positions count from zero, so the second item, "彻底删除", is reported as 1.
        ItemSelectDialog dialog = new ItemSelectDialog(activity, new String[]{"恢复", "彻底删除"}, position -> picked[0] = position);
        dialog.show();
        assertEquals("彻底删除", text(dialog, R.id.tv_second));
        click(dialog.findViewById(R.id.tv_second));
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());

        // A single item is rejected at construction with IllegalArgumentException.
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
        // The labels follow the state: folded shows unfold, having an image shows change image,
        // not complete shows mark completed, and not bold shows the literal "加粗".
        assertEquals(activity.getString(R.string.unfold), text(dialog, R.id.tv_fold_ctrl));
        assertEquals(activity.getString(R.string.change_image), text(dialog, R.id.tv_img_ctrl));
        assertEquals(activity.getString(R.string.mark_completed), text(dialog, R.id.tv_complete_ctrl));
        assertEquals("加粗", text(dialog, R.id.tv_font_ctrl));
        // Change order closes the dialog. Any code it reports goes into the same codes list as the
        // second dialog's.
        click(dialog.findViewById(R.id.tv_change_order));
        assertFalse(dialog.isShowing());

        NodeControlDialog cancelled = new NodeControlDialog(activity,
                new NodeControlDialog.ControlState(false, false, true, true), codes::add);
        cancelled.show();
        assertEquals(activity.getString(R.string.fold), text(cancelled, R.id.tv_fold_ctrl));
        click(cancelled.findViewById(R.id.tv_cancel));
        assertFalse(cancelled.isShowing());
        // Across the change-order click and the cancel click, exactly one code, 3, is reported.
        assertEquals(List.of(3), codes);
    }

    @Test
    public void selectColorReportsThePickAndRemembersANewColour() {
        int[] result = {0, 0};
        // result[0] gets the colour and result[1] gets 1 or 0 for the update-children flag;
        // Color.RED is the starting colour.
        SelectColorDialog dialog = new SelectColorDialog(activity, Color.RED,
                (color, updateChildren) -> {
                    result[0] = color;
                    result[1] = updateChildren ? 1 : 0;
                });
        dialog.show();
        // What the hue strip reports when dragged.
        dialog.onColorSelected(Color.BLUE);
        ((CheckBox) dialog.findViewById(R.id.cb_update_children)).setChecked(true);
        // OK reports the picked blue together with the checked box, and is expected to add blue to
        // the recent colours read from RecentColorDao.getInstance().
        click(dialog.findViewById(R.id.tv_add));
        assertEquals(Color.BLUE, result[0]);
        assertEquals(1, result[1]);
        assertTrue(RecentColorDao.getInstance().getRecentColors().contains(Color.BLUE));

        // The first recent slot is the default text colour, which is not stored again.
        SelectColorDialog again = new SelectColorDialog(activity, Color.RED, (color, updateChildren) -> result[0] = color);
        again.show();
        // Picking the first recent slot replaces the selection with the default text colour, which
        // OK then reports.
        click(again.findViewById(R.id.cv_recent_color1));
        click(again.findViewById(R.id.tv_add));
        assertEquals(activity.getColor(R.color.xmind_default_text_color), result[0]);
        assertFalse(RecentColorDao.getInstance().getRecentColors().contains(result[0]));
    }
}
