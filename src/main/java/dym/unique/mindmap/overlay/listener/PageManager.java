/*
 * Tracks the pages currently shown, each mapped to the view listener that unregisters it once its
 * view leaves the parent. showPage registers a page and then attaches it. hidePage and dismissAll
 * detach pages, and the listener drops the map entry and itself when the removal is reported,
 * which for an AnimatedPage is only after its fade-out. setBottomMarginAll and hideAllImmediately
 * dock or recentre each registered AnimatedPage and skip other page types.
 */
package dym.unique.mindmap.overlay.listener;

import android.view.ViewGroup;

import dym.unique.mindmap.overlay.base.AnimatedPage;
import dym.unique.mindmap.overlay.base.BasePage;

import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.HashMap;
import java.util.Iterator;

public final class PageManager {
    /**
     * Keys compare by identity, as BasePage does not override equals.
     */
    private final HashMap<BasePage<?>, PageViewListener> pages = new HashMap<>();

    private PageViewListener createListener(BasePage<?> page, boolean shielded) {
        // The animated flag chooses the listener that also puts a touch shield on the parent while
        // the page is attached.
        return shielded ? new DetachRemovePageListener(this, page) : new RemovePageListener(this, page);
    }

    final void removeListener(BasePage<?> page) {
        PageViewListener listener = pages.remove(page);
        if (listener != null) {
            page.removeViewListener(listener);
        }
    }

    private void registerListener(BasePage<?> page, boolean shielded) {
        PageViewListener listener = createListener(page, shielded);
        pages.put(page, listener);
        // Added before attach, so the listener hears the attach that follows.
        page.addViewListener(listener);
    }

    public void hideAllImmediately() {
        // Only registered AnimatedPages are visited, and each one not in a parent ignores the
        // call.
        Sequence sequence = kotlin.sequences.SequencesKt.map(
                kotlin.sequences.SequencesKt.filter(MapsKt.asSequence(pages),
                AnimatedPageFilter.INSTANCE), PageKeyExtractor.INSTANCE);
        Iterator iterator = sequence.iterator();

        while(iterator.hasNext()) {
            AnimatedPage page = (AnimatedPage)iterator.next();
            page.resetBottomMargin();
        }
    }

    public void setBottomMarginAll(int bottomMargin) {
        Sequence sequence = kotlin.sequences.SequencesKt.map(
                kotlin.sequences.SequencesKt.filter(MapsKt.asSequence(pages), AnimatedPageFilter.
                INSTANCE), PageKeyExtractor.INSTANCE);
        Iterator iterator = sequence.iterator();

        while(iterator.hasNext()) {
            AnimatedPage page = (AnimatedPage)iterator.next();
            page.setBottomMargin(bottomMargin);
        }
    }

    public void showPage(ViewGroup container,
                                       BasePage<?>
                                               page, boolean animated) {
        if (!pages.containsKey(page)) {
            // A page already in the map is ignored, including one still fading out after hidePage.
            registerListener(page, animated);
            page.attach(container);
        }
    }

    public void hidePage(BasePage<?> page) {
        // The page's listener unregisters it once the view is gone (an animated page only after its
        // fade-out), and for a shown-animated page it removes the parent's touch shield first.
        if (pages.containsKey(page)) {
            page.detach();
        }
    }

    public boolean dismissAll() {
        boolean result = false;
        Sequence sequence = SequencesKt.map(
                MapsKt.asSequence(this.pages),
                PageKeySelector.INSTANCE);
        Iterator it = sequence.iterator();

        // 每个页面都要尝试关闭，只要有一个关闭了就返回 true
        while (it.hasNext()) {
            // dismiss comes first in the condition, so it runs for every page even after result is
            // true.
            if ((((BasePage<?>) it.next()).dismiss())
                    || result) {
                result = true;
            }
        }
        return result;
    }
}
