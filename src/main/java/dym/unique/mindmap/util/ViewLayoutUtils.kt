/*
 * Layout helpers that place views below the status bar. One sets a top margin; the other pins a
 * trigger view top right, hides it, and hands its later visibility to an AnimatedPage state
 * listener.
 */
@file:JvmName("ViewLayoutUtils")

package dym.unique.mindmap.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dym.unique.mindmap.overlay.base.AnimatedPage

val baseMargin: Int
    get() = 8

/**
 * 设置 view 的 top margin：margin（dp）转为像素后再加上状态栏高度
 */
fun setTopMargin(view: View, margin: Float) {
    val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    // Needs MarginLayoutParams, otherwise the cast throws. The margin is dpToPx(margin) truncated
    // to an int, plus statusBarHeight.
    marginLayoutParams.topMargin = dpToPx(margin).toInt() + statusBarHeight()
    view.layoutParams = marginLayoutParams
}

fun bindPage(view: View, page: AnimatedPage<*>) {
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    // Uses the same 8 dp for the top offset under the status bar and for the right margin.
    val margin = dpToPx(8f).toInt()
    params.topMargin = margin + statusBarHeight()
    params.rightMargin = margin
    params.gravity = Gravity.RIGHT
    view.layoutParams = params
    // Clicks go to PagePosClickListener for the page. The view starts gone, and
    // ViewVisibilityAdapter on the page changes it afterwards.
    view.setOnClickListener(PagePosClickListener(page))
    view.setGone()
    page.addStateListener(ViewVisibilityAdapter(view))
}
