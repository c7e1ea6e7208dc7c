package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.FileListAdapter;
import dym.unique.mindmap.contract.api.DataFilesView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Wraps DataFilesView.removeItem as a Function1 so ConsumerAdapter can feed it each emitted ItemData.
 */
final class RemoveItemFunction extends FunctionReferenceImpl implements Function1 {
    RemoveItemFunction(DataFilesView view) {
        super(1, view, DataFilesView.class, "removeItem", "removeItem(Ldym/unique/mindmap/adapter/FileListAdapter$ItemData;)V", 0);
    }

    public final void removeHolder(FileListAdapter.ItemData item) {
        Intrinsics.checkParameterIsNotNull(item, "p1");
        ((DataFilesView) receiver).removeItem(item);
    }

    @Override
    public Object invoke(Object o) {
        // Input that is not an ItemData throws ClassCastException.
        removeHolder((FileListAdapter.ItemData) o);
        return Unit.INSTANCE;
    }
}
