/*
 * Checks that, under the landscape qualifier, inflating each layout through DataBindingUtil yields
 * the landscape binding class. inflate wraps the application in AppTheme so that theme attributes
 * resolve, and it inflates with no parent and without attaching.
 */
package dym.unique.mindmap.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The landscape layouts MindmapDataBinder maps.
 */
@RunWith(RobolectricTestRunner.class)
public class MindmapDataBinderTest {
    private static <T extends ViewDataBinding> T inflate(int layout) {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    /**
     * Robolectric resolves resources as in landscape, so the layout-land variants are used, and
     * the exact binding class shows which variant was inflated.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeVariantsGetTheirBindings() {
        assertEquals(CtrlPasswordLandBinding.class, inflate(R.layout.activity_ctrl_password).getClass());
        assertEquals(TabPagerLandBinding.class, inflate(R.layout.component_main_old).getClass());
        assertEquals(PasswordDialogBindingLandImpl.class, inflate(R.layout.page_check_password).getClass());
    }
}
