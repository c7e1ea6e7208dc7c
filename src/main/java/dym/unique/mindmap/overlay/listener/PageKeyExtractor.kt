package dym.unique.mindmap.overlay.listener

import dym.unique.mindmap.widget.page.base.AbstractInputPage
import dym.unique.mindmap.overlay.base.BasePage

/**
 * Returns the entry's key cast to AbstractInputPage. Any other BasePage key throws
 * ClassCastException.
 */
internal object PageKeyExtractor : Function1<MutableMap.MutableEntry<out BasePage<*>, out PageViewListener>, AbstractInputPage<*>> {
    override fun invoke(value: MutableMap.MutableEntry<out BasePage<*>, out PageViewListener>): AbstractInputPage<*> {
        return value.key as AbstractInputPage<*>
    }
}
