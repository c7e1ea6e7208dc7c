package dym.unique.mindmap.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.db.RecentColorDao;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.mvp.view.activity.WebViewActivity;
import dym.unique.mindmap.prefs.SecretKeySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The dialogs of widget/dialog that work on lists, stored colours and shared files.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDialogsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically; an earlier test's app dirs would linger there.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changeOrderReportsTheDraggedOrder() {
        MindNode first = new MindNode("第一");
        MindNode second = new MindNode("第二");
        MindNode third = new MindNode("第三");
        List<List<MindNode>> reported = new java.util.ArrayList<>();
        ChangeNodeOrderDialog dialog = new ChangeNodeOrderDialog(activity, Arrays.asList(first, second, third), reported::add);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // What ItemTouchHelper calls while a row is dragged from the top to the middle.
        dialog.onItemMove(0, 1);
        click(dialog.findViewById(R.id.tv_add));
        assertEquals(List.of(Arrays.asList(second, first, third)), reported);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectColorReportsThePickAndRemembersANewColour() {
        int[] result = {0, 0};
        SelectColorDialog dialog = new SelectColorDialog(activity, Color.RED,
                (color, updateChildren) -> {
                    result[0] = color;
                    result[1] = updateChildren ? 1 : 0;
                });
        dialog.show();
        // What the hue strip reports when dragged.
        dialog.onColorSelected(Color.BLUE);
        ((CheckBox) dialog.findViewById(R.id.cb_update_children)).setChecked(true);
        click(dialog.findViewById(R.id.tv_add));
        assertEquals(Color.BLUE, result[0]);
        assertEquals(1, result[1]);
        assertTrue(RecentColorDao.getInstance().getRecentColors().contains(Color.BLUE));

        // The first recent slot is the default text colour, which is not stored again.
        SelectColorDialog again = new SelectColorDialog(activity, Color.RED, (color, updateChildren) -> result[0] = color);
        again.show();
        click(again.findViewById(R.id.cv_recent_color1));
        click(again.findViewById(R.id.tv_add));
        assertEquals(activity.getColor(R.color.xmind_default_text_color), result[0]);
        assertFalse(RecentColorDao.getInstance().getRecentColors().contains(result[0]));
    }

    @Test
    public void fileShareSendsTheFileWithAStoredSecretOrOpensTheGuide() throws Exception {
        File file = new File(activity.getFilesDir(), "map.png");
        assertTrue(file.createNewFile());
        FileShareDialog dialog = new FileShareDialog(activity, file);
        dialog.show();
        click(dialog.findViewById(R.id.tv_title));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("dym.unique.mindmap.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertEquals(16, send.getStringExtra("secret").length());
        assertEquals(SecretKeySettings.getSecretKey(), send.getStringExtra("secret"));
        assertFalse(dialog.isShowing());

        FileShareDialog guide = new FileShareDialog(activity, file);
        guide.show();
        click(guide.findViewById(R.id.tv_guide));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/localhtml/share_guide.html", web.getStringExtra("url"));
    }
}
