/*
 * Kotlin layout helpers. They look up the status bar height by resource name and forward dpToPx
 * and setGone unchanged to DimensionUtils and ViewUtils.
 */
@file:JvmName("MarginUtils")

package dym.unique.mindmap.util

import android.view.View
import dym.unique.mindmap.App

/**
 * 状态栏高度（像素），平台没有该尺寸时为 0
 */
@JvmName("getStatusBarHeight")
fun statusBarHeight(): Int {
    val resources = App.getContext().resources
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

fun dpToPx(dp: Float): Float = DimensionUtils.dpToPx(dp)

fun View.setGone() = ViewUtils.setGone(this)
