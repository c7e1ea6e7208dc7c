/*
 * Chooses the data binding class for an inflated view from two inputs: its layout resource id and
 * its string tag. getLayoutId turns a tag into a layout id through the LayoutTags map.
 * getDataBinder turns a layout id into a local index 1..14 through layoutIds, then compares the
 * view's tag so the landscape and default variants of a layout get different binding classes. An
 * unregistered layout id yields null, while a registered id with a missing or unmatched tag
 * throws. Both tables are filled once in static initializers and only read afterwards.
 */
package dym.unique.mindmap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import dym.unique.mindmap.binding.ActionDialogBindingImpl;
import dym.unique.mindmap.binding.ButtonPanelBinding;
import dym.unique.mindmap.binding.CropImageActivityBindingImpl;
import dym.unique.mindmap.binding.DrawerMainBinding;
import dym.unique.mindmap.binding.InputDialogBindingImpl;
import dym.unique.mindmap.binding.ExpiringThemeItemBindingImpl;
import dym.unique.mindmap.binding.ThemeItemBindingImpl;
import dym.unique.mindmap.binding.EditableThemeItemBindingImpl;
import dym.unique.mindmap.binding.CtrlPasswordBinding;
import dym.unique.mindmap.binding.NoticeBindingImpl;
import dym.unique.mindmap.binding.PasswordDialogBindingLandImpl;
import dym.unique.mindmap.binding.PasswordDialogBindingImpl;
import dym.unique.mindmap.binding.CtrlPasswordLandBinding;
import dym.unique.mindmap.binding.SimpleInputDialogBindingImpl;
import dym.unique.mindmap.binding.SingleTextBindingImpl;
import dym.unique.mindmap.binding.TabPagerBinding;
import dym.unique.mindmap.binding.TabPagerLandBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MindmapDataBinder extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local index 1..14; the switch in getDataBinder depends on
     * these exact indexes.
     */
    private static final SparseIntArray layoutIds;

    public MindmapDataBinder() {}

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            // Reading tagToLayoutId here is the first use of LayoutTags, so that class's static
            // map is filled on the first non-null lookup.
            Integer layoutId = MindmapDataBinder.LayoutTags.tagToLayoutId.get(tag);
            return layoutId == null?0:layoutId.intValue();
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unregistered layout id skips the
        // switch and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The tag is the only thing that tells the variants apart, so a registered layout with
            // an untagged view throws here before any case is tried.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch(localizedLayoutId) {
                case 1:
                    // The landscape and default variants of one layout get different binding
                    // classes, so the tag picks the class. "layout-land/activity_ctrl_password_0"
                    // gives CtrlPasswordLandBinding, and "layout/activity_ctrl_password_0" gives
                    // CtrlPasswordBinding.
                    if("layout-land/activity_ctrl_password_0".equals(tag)) {
                        return new CtrlPasswordLandBinding(bindingComponent, view);
                    }

                    if("layout/activity_ctrl_password_0".equals(tag)) {
                        return new CtrlPasswordBinding(bindingComponent, view);
                    }

                    // A tag that matches neither variant throws instead of returning null, so a
                    // wrong tag is reported rather than silently left unbound. The same holds for
                    // every case below.
                    throw new IllegalArgumentException("The tag for activity_ctrl_password is invalid. Received: " + tag);
                case 2:
                    if("layout/component_main_new_0".equals(tag)) {
                        return new DrawerMainBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for component_main_new is invalid. Received: " + tag);
                case 3:
                    // Same variant choice as case 1: "layout-land/component_main_old_0" gives
                    // TabPagerLandBinding and "layout/component_main_old_0" gives TabPagerBinding.
                    if("layout-land/component_main_old_0".equals(tag)) {
                        return new TabPagerLandBinding(bindingComponent, view);
                    }

                    if("layout/component_main_old_0".equals(tag)) {
                        return new TabPagerBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for component_main_old is invalid. Received: " + tag);
                case 4:
                    if("layout/page_add_node_0".equals(tag)) {
                        return new ActionDialogBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for page_add_node is invalid. Received: " + tag);
                case 5:
                    // Third layout with a landscape variant, resolved the same way as cases 1 and
                    // 3.
                    if("layout-land/page_check_password_0".equals(tag)) {
                        return new PasswordDialogBindingLandImpl(bindingComponent, view);
                    }

                    if("layout/page_check_password_0".equals(tag)) {
                        return new PasswordDialogBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for page_check_password is invalid. Received: " + tag);
                case 6:
                    if("layout/page_create_new_file_0".equals(tag)) {
                        return new InputDialogBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for page_create_new_file is invalid. Received: " + tag);
                case 7:
                    if("layout/page_float_tips_0".equals(tag)) {
                        return new SingleTextBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for page_float_tips is invalid. Received: " + tag);
                case 8:
                    if("layout/page_input_msg_0".equals(tag)) {
                        return new SimpleInputDialogBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for page_input_msg is invalid. Received: " + tag);
                case 9:
                    if("layout/page_notice_0".equals(tag)) {
                        return new NoticeBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for page_notice is invalid. Received: " + tag);
                case 10:
                    if("layout/page_pos_setting_0".equals(tag)) {
                        return new ButtonPanelBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for page_pos_setting is invalid. Received: " + tag);
                case 11:
                    if("layout/recycler_view_search_item_0".equals(tag)) {
                        return new ThemeItemBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for recycler_view_search_item is invalid. Received: " + tag);
                case 12:
                    if("layout/recycler_view_storage_area_new_item_0".equals(tag)) {
                        return new EditableThemeItemBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for recycler_view_storage_area_new_item is invalid. Received: " + tag);
                case 13:
                    if("layout/recycler_view_trash_can_new_item_0".equals(tag)) {
                        return new ExpiringThemeItemBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for recycler_view_trash_can_new_item is invalid. Received: " + tag);
                case 14:
                    if("layout/activity_crop_image_0".equals(tag)) {
                        return new CropImageActivityBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
            }
        }

        // Reached only when layoutId is absent from layoutIds, since every case either returns or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checking length first keeps views[0] from being read on an empty array.
        if(views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    static {
        // The initial capacity equals the 14 entries put below.
        layoutIds = new SparseIntArray(14);
        // Each index here must equal its case number in getDataBinder. A new layout needs a put
        // here, a matching case there, and its tags in LayoutTags, or it falls through to null.
        layoutIds.put(R.layout.activity_ctrl_password, 1);
        layoutIds.put(R.layout.component_main_new, 2);
        layoutIds.put(R.layout.component_main_old, 3);
        layoutIds.put(R.layout.page_add_node, 4);
        layoutIds.put(R.layout.page_check_password, 5);
        layoutIds.put(R.layout.page_create_new_file, 6);
        layoutIds.put(R.layout.page_float_tips, 7);
        layoutIds.put(R.layout.page_input_msg, 8);
        layoutIds.put(R.layout.page_notice, 9);
        layoutIds.put(R.layout.page_pos_setting, 10);
        layoutIds.put(R.layout.recycler_view_search_item, 11);
        layoutIds.put(R.layout.recycler_view_storage_area_new_item, 12);
        layoutIds.put(R.layout.recycler_view_trash_can_new_item, 13);
        layoutIds.put(R.layout.activity_crop_image, 14);
    }

    /**
     * Holder for the tag map, kept apart from layoutIds so the map is built only when getLayoutId
     * first reads it.
     */
    private static class LayoutTags {
        /**
         * 17 entries with the default load factor of 0.75 pass the threshold of 12, so the table
         * resizes once while it fills.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap(16);

        public LayoutTags() {
        }

        static {
            // Tags take the form folder/name_0. The three layouts with landscape variants each
            // have two tags mapping to one layout id, which gives 14 + 3 = 17 entries. getLayoutId
            // therefore cannot tell the variants apart, and getDataBinder must.
            tagToLayoutId.put("layout-land/activity_ctrl_password_0", Integer.valueOf(R.layout.activity_ctrl_password));
            tagToLayoutId.put("layout/activity_ctrl_password_0", Integer.valueOf(R.layout.activity_ctrl_password));
            tagToLayoutId.put("layout/component_main_new_0", Integer.valueOf(R.layout.component_main_new));
            tagToLayoutId.put("layout-land/component_main_old_0", Integer.valueOf(R.layout.component_main_old));
            tagToLayoutId.put("layout/component_main_old_0", Integer.valueOf(R.layout.component_main_old));
            tagToLayoutId.put("layout/page_add_node_0", Integer.valueOf(R.layout.page_add_node));
            tagToLayoutId.put("layout-land/page_check_password_0", Integer.valueOf(R.layout.page_check_password));
            tagToLayoutId.put("layout/page_check_password_0", Integer.valueOf(R.layout.page_check_password));
            tagToLayoutId.put("layout/page_create_new_file_0", Integer.valueOf(R.layout.page_create_new_file));
            tagToLayoutId.put("layout/page_float_tips_0", Integer.valueOf(R.layout.page_float_tips));
            tagToLayoutId.put("layout/page_input_msg_0", Integer.valueOf(R.layout.page_input_msg));
            tagToLayoutId.put("layout/page_notice_0", Integer.valueOf(R.layout.page_notice));
            tagToLayoutId.put("layout/page_pos_setting_0", Integer.valueOf(R.layout.page_pos_setting));
            tagToLayoutId.put("layout/recycler_view_search_item_0", Integer.valueOf(R.layout.recycler_view_search_item));
            tagToLayoutId.put("layout/recycler_view_storage_area_new_item_0", Integer.valueOf(R.layout.recycler_view_storage_area_new_item));
            tagToLayoutId.put("layout/recycler_view_trash_can_new_item_0", Integer.valueOf(R.layout.recycler_view_trash_can_new_item));
            tagToLayoutId.put("layout/activity_crop_image_0", Integer.valueOf(R.layout.activity_crop_image));
        }
    }
}
