/*
 * A ViewPager that ignores touch. It never intercepts, so its children still get their events, and
 * it never consumes an event, so unhandled touches go back up to the parent.
 */
package dym.unique.mindmap.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager：只能通过 setCurrentItem 切换页面
 */
public final class CantScrollViewPager extends ViewPager {
    public CantScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
