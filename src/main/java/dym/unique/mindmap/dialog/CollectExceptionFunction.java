package dym.unique.mindmap.dialog;

import dym.unique.mindmap.push.PushHelper;

import f.e.a.l;
import f.n;

// Function reference to PushHelper.collectException.
final class CollectExceptionFunction extends f.e.b.j implements l {
    /**
     * Shared single instance. It holds no state of its own.
     */
    public static final CollectExceptionFunction INSTANCE = new CollectExceptionFunction();

    CollectExceptionFunction() {
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    /**
     * The argument is cast to Throwable, so passing any other type throws ClassCastException.
     */
    @Override
    public Object a(Object o) {
        collectException((Throwable) o);
        return n.a;
    }

    public final void collectException(Throwable th) {
        PushHelper.collectException(th);
    }
}
