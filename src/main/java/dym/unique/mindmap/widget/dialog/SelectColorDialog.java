/*
 * Lets the user pick a color from a SelectColorView or from up to eight recent-color swatches, and
 * shows the current pick in a preview circle. On confirm it records a new color with
 * RecentColorDao and returns the color together with the update-children checkbox state.
 * selectedColor is the one shared state: the constructor, the picker callback and each swatch
 * write it, and onSureClick reads it.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.db.RecentColorDao;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.view.CircleView;
import dym.unique.mindmap.widget.view.SelectColorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色选择对话框
 */
public final class SelectColorDialog extends SafeDialog implements SelectColorView.OnColorSelectListener {

    private final ColorConfirmListener listener;
    private final List<Integer> recentColors = new ArrayList<>();
    private int selectedColor;

    public SelectColorDialog(Context context, int initColor, ColorConfirmListener l) {
        super(context);
        setContentView(R.layout.dialog_select_color);
        ButterKnife.bind(this, this);
        // The initial color counts as selected, so confirming without a change returns initColor.
        mCvColorSelected.setColor(selectedColor = initColor);
        listener = l;
        int[] id_of_recent_colors = new int[]{
                R.id.cv_recent_color1, R.id.cv_recent_color2, R.id.cv_recent_color3,
                R.id.cv_recent_color4, R.id.cv_recent_color5, R.id.cv_recent_color6,
                R.id.cv_recent_color7, R.id.cv_recent_color8
        };
        // 添加默认颜色到最近颜色列表
        recentColors.add(ResourceUtils.getColor(R.color.xmind_default_text_color));
        // 获取最近颜色
        recentColors.addAll(RecentColorDao.getInstance().getRecentColors());
        // 显示最近的颜色
        CircleView[] recents = new CircleView[id_of_recent_colors.length];
        for (int i = 0; i < recents.length; i++) {
            recents[i] = findViewById(id_of_recent_colors[i]);
            // Slot 0 always holds the default text color, so at most seven stored colors appear.
            // For example, with three stored colors, swatches 1 to 4 are filled, while 5 to 8 stay
            // unchanged and get no click listener.
            if (recents[i] != null && i < recentColors.size()) {
                recents[i].setColor(recentColors.get(i));
                // Copies the loop index into an effectively final local so the lambda can capture
                // it.
                int index = i;
                recents[i].setOnClickListener(view -> {
                    if (index < recentColors.size()) {
                        mCvColorSelected.setColor(selectedColor = recentColors.get(index));
                    }
                });
            }
        }
        // Picker changes arrive through onColorSelected and overwrite any swatch choice.
        mScvSelector.setOnColorSelectListener(this);
    }

    @Override
    public void onColorSelected(int color) {
        mCvColorSelected.setColor(selectedColor = color);
    }

    void onCancelClick() {
        dismiss();
    }

    CircleView mCvColorSelected;

    CheckBox mCbUpdateChildren;

    void onSureClick() {
        // Only a color not already in the list, which includes the default color, is added to the
        // recent-color store.
        if (!recentColors.contains(selectedColor)) {
            RecentColorDao.getInstance().addRecentColor(selectedColor);
        }
        if (listener != null) {
            // The checkbox is read at confirm time, so its state at that moment is what gets
            // passed.
            listener.onColorConfirmed(selectedColor, mCbUpdateChildren.isChecked());
        }
        dismiss();
    }

    SelectColorView mScvSelector;

    public interface ColorConfirmListener {
        void onColorConfirmed(int selectedColor, boolean updateChildren);
    }
}
