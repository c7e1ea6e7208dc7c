/*
 * A two-tab bar built in code. Each tab is an equally weighted FrameLayout holding a white label
 * and an accent-coloured underline, and only the selected tab's underline is visible. A click on a
 * tab calls setPosition, which swaps the underlines. It then passes the tab index to the
 * OnTabClickListener, even when that tab was already selected. The selection survives state saving
 * through SavedState: onSaveInstanceState writes it, and onRestoreInstanceState reads it back
 * through setPosition. As with any Android view, this happens only when the view has an id.
 */
package dym.unique.mindmap.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ViewUtils;

/**
 * 简单的分组按钮视图
 */

public final class BtnTabView extends LinearLayout {

    /**
     * Index of the tab whose underline shows; starts at 0, matching the constructor hiding the
     * second underline.
     */
    private int selected;
    /**
     * Indexed by tab position; setPosition assumes exactly two tabs, finding the other one as 1 -
     * position.
     */
    private final View[] indicators = new View[2];

    private OnTabClickListener tabClickListener;

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public BtnTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        // Each string becomes one tab, so this length must stay at two to match indicators.
        final String[] texts = new String[]{
                ResourceUtils.getString(R.string.text_metro),
                ResourceUtils.getString(R.string.text_route),
        };

        final int[] ids = new int[]{0, 1};

        final int defPadding = (int) DimensionUtils.dpToPx(10);
        final int indicatorHeight = (int) DimensionUtils.dpToPx(3);
        final int indicatorWidth = (int) DimensionUtils.dpToPx(50);

        for (int i = 0; i < texts.length; i++) {
            FrameLayout btnLayout = new FrameLayout(context);
            // Zero width with weight 1 splits the bar's width equally between the tabs.
            LayoutParams flp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.weight = 1;
            btnLayout.setLayoutParams(flp);

            // The 10dp top padding matches the label's 10dp bottom margin, so the label sits
            // between equal gaps, with the 3dp underline inside the bottom gap.
            btnLayout.setPadding(0, defPadding, 0, 0);

            btnLayout.setBackgroundResource(R.drawable.round_corner_border_bottom_seg_bg);

            btnLayout.setTag(ids[i]);
            addView(btnLayout);

            TextView textView = new TextView(context);
            FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flp2.gravity = Gravity.CENTER_HORIZONTAL;
            flp2.setMargins(0, 0, 0, defPadding);
            textView.setLayoutParams(flp2);
            textView.setText(texts[i]);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(15);

            btnLayout.addView(textView);

            // A final copy is needed because the lambda cannot capture the changing loop variable
            // i.
            final int position = i;
            btnLayout.setOnClickListener(v -> {
                // Selection is updated before the listener runs, so the listener sees the new
                // underline state.
                setPosition(position);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
            });

            indicators[i] = new View(context);
            FrameLayout.LayoutParams inp = new FrameLayout.LayoutParams(indicatorWidth, indicatorHeight);
            inp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            indicators[i].setLayoutParams(inp);
            indicators[i].setBackgroundColor(ResourceUtils.getColor(R.color.colorAccent));
            btnLayout.addView(indicators[i]);
        }

        // Leaves only the first tab underlined, in line with selected being 0.
        ViewUtils.setGone(indicators[1]);
    }

    private void setPosition(int position) {
        // Re-selecting the current tab changes nothing; for example, restoring position 0 at
        // startup is a no-op.
        if (selected != position) {
            selected = position;
            ViewUtils.setVisible(indicators[position]);
            ViewUtils.setGone(indicators[1 - position]);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state not produced by onSaveInstanceState goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        // The wrapped superclass state must be handed on before the position is applied.
        super.onRestoreInstanceState(ss.getSuperState());
        setPosition(ss.getPosition());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, selected);
    }

    /**
     * 设置Tab点击监听器
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Carries the superclass state plus the selected index. writeToParcel appends the int after
     * the superclass data, and the Parcel constructor reads it back in that same order.
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Android reads this static CREATOR field when rebuilding the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        private int position;

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        SavedState(Parcel parcel) {
            super(parcel);
            this.position = parcel.readInt();
        }

        public int getPosition() {
            return position;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.position);
        }
    }
}
