/*
 * View whose height is always the status bar height reported by MarginUtils, while its width is
 * measured normally from the parent's spec.
 */
package dym.unique.mindmap.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dym.unique.mindmap.util.MarginUtils;

public final class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY spec forces the height whatever the layout params ask for; the width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MarginUtils.getStatusBarHeight(), MeasureSpec.EXACTLY));
    }
}
