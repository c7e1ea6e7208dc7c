package dym.unique.mindmap.presenter;

import dym.unique.mindmap.push.PushHelper;

import f.e.a.l;
import f.e.b.j;
import f.n;

final class ExceptionCollector2 extends j implements l {
    /**
     * One shared instance; it holds no state, so every pipeline can reuse it.
     */
    public static final ExceptionCollector2 INSTANCE = new ExceptionCollector2();

    ExceptionCollector2() {
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    public final void collect(Throwable e) {
        PushHelper.collectException(e);
    }

    /**
     * Casts the input to Throwable, so any other argument throws ClassCastException.
     */
    @Override
    public Object a(Object o) {
        collect((Throwable) o);
        return n.a;
    }
}
