/*
 * Singleton Kotlin predicate over page-to-listener map entries, true when the entry's page is an
 * AnimatedPage; PageManager uses it to filter its page map.
 */
package dym.unique.mindmap.overlay.listener;

import dym.unique.mindmap.overlay.base.AnimatedPage;
import dym.unique.mindmap.overlay.base.BasePage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class AnimatedPageFilter extends Lambda<Boolean> implements Function1<Map.Entry<? extends BasePage<?>, ? extends PageViewListener>, Boolean> {
    public static final AnimatedPageFilter INSTANCE = new AnimatedPageFilter();

    AnimatedPageFilter()
    {
        // Arity 1, the number of arguments invoke takes.
        super(1);
    }

    public final boolean isAnimatedPageEntry(Map.Entry<? extends BasePage<?>, ? extends PageViewListener> it) {
        return it.getKey() instanceof AnimatedPage;
    }

    @Override
    public Boolean invoke(Map.Entry<? extends BasePage<?>, ? extends PageViewListener> entry) {
        return isAnimatedPageEntry(entry);
    }
}
