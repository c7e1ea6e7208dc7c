/*
 * Top-level Kotlin functions that forward unchanged to ResourceUtils and ToastUtils.
 */
package dym.unique.mindmap.util

/**
 * Kotlin forms of ResourceUtils.getColor / getString and ToastUtils.show.
 */
fun getColor(colorId: Int): Int = ResourceUtils.getColor(colorId)

fun getString(stringId: Int): String = ResourceUtils.getString(stringId)

fun show(stringId: Int) = ToastUtils.show(stringId)
