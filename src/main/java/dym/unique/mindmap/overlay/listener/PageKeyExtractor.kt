package dym.unique.mindmap.overlay.listener

import dym.unique.mindmap.overlay.base.AnimatedPage
import dym.unique.mindmap.overlay.base.BasePage

/**
 * Returns the entry's key cast to AnimatedPage. Any other BasePage key throws
 * ClassCastException.
 */
internal object PageKeyExtractor : Function1<MutableMap.MutableEntry<out BasePage<*>, out PageViewListener>, AnimatedPage<*>> {
    override fun invoke(value: MutableMap.MutableEntry<out BasePage<*>, out PageViewListener>): AnimatedPage<*> {
        return value.key as AnimatedPage<*>
    }
}
