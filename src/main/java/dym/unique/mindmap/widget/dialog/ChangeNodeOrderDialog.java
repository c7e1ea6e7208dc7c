/*
 * Shows a list of MindNode items that the user can drag up and down, and on confirm hands the
 * reordered list to the caller. Drags reach onItemMove through ItemTouchCallback, which swaps
 * entries inside the adapter. The adapter's list is the only order state, and the sure button
 * reads it back. Tapping a row only shows a hint toast.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.ItemTouchCallback;
import dym.unique.mindmap.adapter.OnItemClickListener;
import dym.unique.mindmap.adapter.RecyclerViewSelectNodePosAdapter;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.ToastUtils;

import java.util.List;

/**
 * 改变节点顺序的对话框
 */
public final class ChangeNodeOrderDialog extends SafeDialog
        implements ItemTouchCallback.OnItemMoveListener, OnItemClickListener {

    /**
     * Holds the list being reordered; its items, in their current order, are what onSureClick
     * reports.
     */
    private final RecyclerViewSelectNodePosAdapter adapter = new RecyclerViewSelectNodePosAdapter();
    private final OrderChangeListener listener;

    public ChangeNodeOrderDialog(Context context, List<MindNode> children, OrderChangeListener l) {
        super(context);
        setContentView(R.layout.dialog_change_node_order);
        // Must follow setContentView, because the matching _ViewBinding class looks views up in
        // the dialog's window; it fills mRvList, which the next lines use.
        ButterKnife.bind(this, this);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Enables vertical drags only, with no swipe directions; each move is delivered to this
        // dialog's onItemMove.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0, this, null
        );
        (new ItemTouchHelper(itemTouchCallback)).attachToRecyclerView(mRvList);
        adapter.addItems(children);
        adapter.notifyDataSetChanged();
        listener = l;
    }

    @Override
    public void onItemClick(int position) {
        ToastUtils.show(R.string.drag_change_order);
    }

    void onCancelClick() {
        dismiss();
    }

    RecyclerView mRvList;

    void onSureClick() {
        if (listener != null) {
            // Passes the adapter's current list, so the caller gets the order the user dragged
            // into; with no listener the dialog just closes.
            listener.onOrderConfirmed(adapter.getItems());
        }
        dismiss();
    }

    @Override
    public void onItemMove(int src, int target) {
        // The data is swapped first so that notifyItemMoved animates a change already present in
        // the adapter's list.
        adapter.swapItems(src, target);
        adapter.notifyItemMoved(src, target);
    }

    public interface OrderChangeListener {
        void onOrderConfirmed(List<MindNode> newOrder);
    }
}
