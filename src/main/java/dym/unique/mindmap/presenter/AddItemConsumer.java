/*
 * Rx consumer that puts each emitted file-list item into DataFilesView.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;
import dym.unique.mindmap.contract.api.DataFilesView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds the emitted item to the view, then shows the list, in that order.
 */
final class AddItemConsumer<T> implements Consumer<ItemData> {
    final DataFileActionsPresenter presenter;

    AddItemConsumer(DataFileActionsPresenter dataFileActionsPresenter) {
        this.presenter = dataFileActionsPresenter;
    }

    @Override
    public final void accept(ItemData itemData) {
        DataFilesView view = DataFileActionsPresenter.getView(this.presenter);
        // A null item throws here, before the view is touched.
        Intrinsics.checkExpressionValueIsNotNull(itemData, "it");
        view.addItem(itemData);
        // showList runs once per item, so a stream of three items calls it three times. The view
        // is fetched again through the static getView each time.
        DataFileActionsPresenter.getView(this.presenter).showList();
    }
}
