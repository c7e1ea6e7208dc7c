package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;
import dym.unique.mindmap.contract.api.AdapterItemView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the emitted item in the view, then clears the view's items, in that order.
 */
final class SelectionConsumer<T> implements Consumer<ItemData> {
    final DataFileActionsPresenter presenter;

    SelectionConsumer(DataFileActionsPresenter dataFileActionsPresenter) {
        this.presenter = dataFileActionsPresenter;
    }

    @Override
    public final void accept(ItemData itemData) {
        AdapterItemView view = DataFileActionsPresenter.getView(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(itemData, "it");
        view.toggleItem(itemData);
        DataFileActionsPresenter.getView(this.presenter).clearItems();
    }
}
