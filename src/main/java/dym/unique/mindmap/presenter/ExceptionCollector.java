package dym.unique.mindmap.presenter;

import dym.unique.mindmap.push.PushHelper;

import f.e.a.l;
import f.e.b.j;
import f.n;

// Function reference to PushHelper.collectException
final class ExceptionCollector extends j implements l {
    public static final ExceptionCollector INSTANCE = new ExceptionCollector();

    ExceptionCollector() {
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    public final void collectException(Throwable throwable) {
        PushHelper.collectException(throwable);
    }

    @Override
    public Object a(Object throwable) {
        collectException((Throwable) throwable);
        return n.a;
    }
}
