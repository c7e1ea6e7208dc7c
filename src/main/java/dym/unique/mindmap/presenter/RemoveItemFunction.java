package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.RecyclerViewDataFilesAdapter;
import dym.unique.mindmap.contract.api.AdapterItemView;

import f.e.a.l;
import f.e.b.j;
import f.e.b.k;
import f.n;

/**
 * Wraps AdapterItemView.removeItem as an l so ConsumerAdapter can feed it each emitted DataHolder.
 */
final class RemoveItemFunction extends j implements l {
    RemoveItemFunction(AdapterItemView view) {
        super(1, view, AdapterItemView.class, "removeItem", "removeItem(Ldym/unique/mindmap/adapter/RecyclerViewDataFilesAdapter$DataHolder;)V", 0);
    }

    public final void removeHolder(RecyclerViewDataFilesAdapter.DataHolder p1) {
        k.b(p1, "p1");
        ((AdapterItemView) c).removeItem(p1);
    }

    @Override
    public Object a(Object o) {
        // Input that is not a DataHolder throws ClassCastException.
        removeHolder((RecyclerViewDataFilesAdapter.DataHolder) o);
        return n.a;
    }
}
