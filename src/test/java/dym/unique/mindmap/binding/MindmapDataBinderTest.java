package dym.unique.mindmap.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.BR;
import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.ThemeListAdapter;
import dym.unique.mindmap.model.TimedRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout MindmapDataBinder maps inflates, through DataBindingUtil, to its binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class MindmapDataBinderTest {
    private static <T extends ViewDataBinding> T inflate(int layout) {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @Test
    public void eachLayoutGetsItsBinding() {
        Object[][] layouts = {
                {R.layout.activity_ctrl_password, LoginPageBinding.class},
                {R.layout.component_main_new, DrawerMainBinding.class},
                {R.layout.component_main_old, TabPagerBinding.class},
                {R.layout.page_add_node, ActionDialogBindingImpl.class},
                {R.layout.page_check_password, PasswordFragmentBinding.class},
                {R.layout.page_create_new_file, InputDialogBindingImpl.class},
                {R.layout.page_float_tips, SingleTextBindingImpl.class},
                {R.layout.page_input_msg, SimpleInputDialogBindingImpl.class},
                {R.layout.page_notice, NoticeBindingImpl.class},
                {R.layout.page_pos_setting, ButtonPanelBinding.class},
                {R.layout.recycler_view_search_item, ItemHeaderBindingImpl.class},
                {R.layout.recycler_view_storage_area_new_item, ItemTextBinding.class},
                {R.layout.recycler_view_trash_can_new_item, ItemDetailBinding.class},
                {R.layout.activity_crop_image, CropImageActivityBindingImpl.class},
        };
        for (Object[] layout : layouts) {
            assertEquals(layout[1], inflate((Integer) layout[0]).getClass());
        }
        // The page's dragged content is the view AnimatedPage docks.
        ButtonsDialogBinding page = inflate(R.layout.page_pos_setting);
        assertSame(page.getRoot().findViewById(R.id.ll_content), page.llContent);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeVariantsGetTheirBindings() {
        assertEquals(SignupPageBinding.class, inflate(R.layout.activity_ctrl_password).getClass());
        assertEquals(TabPagerLayoutBinding.class, inflate(R.layout.component_main_old).getClass());
        assertEquals(PasswordDialogBinding2.class, inflate(R.layout.page_check_password).getClass());
    }

    @Test
    public void searchRowTakesItsItemAsVariable() {
        ItemHeaderBindingImpl row = inflate(R.layout.recycler_view_search_item);
        assertFalse(row.setVariable(BR.presenter, null));
        assertTrue(row.setVariable(BR.item, new ThemeListAdapter.ThemeItem(new TimedRecord(3, "读书笔记"))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("读书笔记", row.title.getText().toString());
        // A map from the trash gets the subtitle that says so.
        View subtitle = ((android.view.ViewGroup) row.getRoot()).getChildAt(1);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
    }
}
