/*
 * Adapts a tab-click listener to a Kotlin function: each click invokes the callback with the
 * position boxed as an Integer.
 */
package dym.unique.mindmap.main;

import dym.unique.mindmap.widget.view.BtnTabView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class TabSelectListener implements BtnTabView.OnTabClickListener {
    private final Function1 callback;

    TabSelectListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTabClick(int position) {
        // Throws if the callback returns null. A Unit-returning function such as PagerPageSetter
        // passes this check.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(Integer.valueOf(position)), "invoke(...)");
    }
}
