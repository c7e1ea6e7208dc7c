package dym.unique.mindmap.main;

import dym.unique.mindmap.widget.view.CantScrollViewPager;

import f.e.a.l;
import f.e.b.j;
import f.n;

/**
 * One-argument callback that moves the given pager to a page.
 */
final class PagerPageSetter extends j implements l {
    PagerPageSetter(CantScrollViewPager pager) {
        super(1, pager, CantScrollViewPager.class, "setCurrentItem", "setCurrentItem(I)V", 0);
    }

    public final void setPage(int position) {
        ((CantScrollViewPager) c).setCurrentItem(position);
    }

    @Override
    public Object a(Object position) {
        // The argument is unboxed as a Number; anything that is not a number throws
        // ClassCastException.
        this.setPage(((Number) position).intValue());
        return n.a;
    }

}
