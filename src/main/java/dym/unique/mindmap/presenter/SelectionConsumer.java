package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;
import dym.unique.mindmap.contract.api.AdapterItemView;

import e.a.d.d_2;

import f.e.b.k;

/**
 * Toggles the emitted item in the view, then clears the view's items, in that order.
 */
final class SelectionConsumer<T> implements d_2<ItemData> {
    final DataFileActionsPresenter presenter;

    SelectionConsumer(DataFileActionsPresenter dataFileActionsPresenter) {
        this.presenter = dataFileActionsPresenter;
    }

    @Override
    public final void accept(ItemData itemData) {
        AdapterItemView view = DataFileActionsPresenter.getView(this.presenter);
        k.a(itemData, "it");
        view.toggleItem(itemData);
        DataFileActionsPresenter.getView(this.presenter).clearItems();
    }
}
