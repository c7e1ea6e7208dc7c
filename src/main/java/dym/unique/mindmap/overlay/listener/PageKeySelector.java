/*
 * Singleton Kotlin one-argument function mapping a page-to-listener map entry to its page, used by
 * dismissAll to walk the registered pages.
 */
package dym.unique.mindmap.overlay.listener;

import dym.unique.mindmap.overlay.base.BasePage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class PageKeySelector extends Lambda<BasePage<?>> implements Function1<Map.Entry<? extends BasePage<?>, ? extends PageViewListener>, BasePage<?>> {
    public static final PageKeySelector INSTANCE = new PageKeySelector();

    PageKeySelector()
    {
        super(1);
    }

    @Override
    public final BasePage<?> invoke(Map.Entry<? extends BasePage<?>, ? extends PageViewListener> it) {
        return it.getKey();
    }
}
