/*
 * Turns CantScrollViewPager.setCurrentItem, bound to one pager, into a Kotlin Function1 that takes
 * a page index, so the pager can be driven by any code that calls a function.
 */
package dym.unique.mindmap.main;

import dym.unique.mindmap.widget.view.CantScrollViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PagerPageSetter extends FunctionReferenceImpl implements Function1 {
    PagerPageSetter(CantScrollViewPager pager) {
        // Records arity 1, the pager as the bound receiver, and the target method's name and JVM
        // signature.
        super(1, pager, CantScrollViewPager.class, "setCurrentItem", "setCurrentItem(I)V", 0);
    }

    public final void setPage(int position) {
        ((CantScrollViewPager) receiver).setCurrentItem(position);
    }

    @Override
    public Object invoke(Object position) {
        // The argument must be a Number, or the cast throws. The method returns Unit, as Function1
        // requires.
        this.setPage(((Number) position).intValue());
        return Unit.INSTANCE;
    }

}
