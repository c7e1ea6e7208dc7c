/*
 * Collects one or more lines of text for new child nodes under a parent whose text is shown in the
 * title. The constructor builds the page and attaches a RecyclerViewAddNodeAdapter that owns the
 * rows. The add button appends an empty row. Complete closes the page and hands the rows from
 * getNonEmptyItems to OnMessagesListener, or resets to one blank row when there are none. The
 * AnimatedPage hooks raise and lower the soft keyboard and show or hide the title.
 */
package dym.unique.mindmap.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.RecyclerViewAddNodeAdapter;
import dym.unique.mindmap.binding.ActionDialogBinding;
import dym.unique.mindmap.overlay.base.AnimatedPage;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.KeyboardUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.view.IntSize;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddNodeDialog extends AnimatedPage<ActionDialogBinding> {
    /**
     * Receives the entered lines from onCompleteClicked, and only after the page has been
     * detached.
     */
    private final OnMessagesListener listener;
    /**
     * Holds every row, blank ones included. The adapter is changed directly, so each change is
     * followed by an explicit notify call.
     */
    private final RecyclerViewAddNodeAdapter messageAdapter;

    public AddNodeDialog(Activity context, String parentMsg, OnMessagesListener mListener) {
        super(context, R.layout.page_add_node, R.id.sv_content_frame, new IntSize((int) DimensionUtils.dpToPx(300.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(parentMsg, "parentMsg");
        Intrinsics.checkParameterIsNotNull(mListener, "mListener");
        this.listener = mListener;
        this.messageAdapter = new RecyclerViewAddNodeAdapter();
        getBinding().setPresenter(this);
        TextView textView = getBinding().titleText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvParentMsg");
        textView.setText(ResourceUtils.getFormattedString(R.string.create_node_hint, parentMsg));
        RecyclerView recyclerView = getBinding().actionList;
        // LinearLayoutManager defaults to a vertical list, so new rows stack downward.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(messageAdapter);
    }

    public final void onAddRowClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.messageAdapter.addEmptyItem();
        RecyclerViewAddNodeAdapter recyclerViewAddNodeAdapter = this.messageAdapter;
        // The new row is always last, so its index is the count minus one: two rows become three
        // and position 2 is notified.
        recyclerViewAddNodeAdapter.notifyItemInserted(recyclerViewAddNodeAdapter.getItemCount() - 1);
        // Scrolling to that position keeps the new row on screen before the keyboard opens for
        // typing.
        getBinding().actionList.scrollToPosition(this.messageAdapter.getItemCount() - 1);
        Context context = getContext();
        // The keyboard helper needs an Activity, so any other context, or null, skips it.
        if (context != null && (context instanceof Activity)) {
            KeyboardUtils.showKeyboard((Activity) context);
        }
    }

    @Override
    protected void onBottomMarginChanged(int margin) {
        TextView textView = getBinding().titleText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvParentMsg");
        // Makes the title visible again. onHidden sets it to GONE, so it gives up its space
        // instead of only turning invisible.
        ViewUtils.setVisible(textView);
    }

    public final void onCancelClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        detach();
    }

    @Override
    protected void onHidden() {
        TextView textView = getBinding().titleText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvParentMsg");
        ViewUtils.setGone(textView);
    }

    @Override
    protected void onShowEnd() {
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            KeyboardUtils.showKeyboard((Activity) context);
        }
    }

    @Override
    protected void onHideEnd() {
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            KeyboardUtils.hideKeyboard((Activity) context);
        }
    }

    public final void onCompleteClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        List<String> items = this.messageAdapter.getNonEmptyItems();
        // With nothing to submit, the dialog stays open: the rows are replaced by a single blank
        // one, the whole list is refreshed and it scrolls back to the top.
        if (items.isEmpty()) {
            this.messageAdapter.clearItems();
            this.messageAdapter.addEmptyItem();
            this.messageAdapter.notifyDataSetChanged();
            getBinding().actionList.scrollToPosition(0);
            return;
        }
        // The page is detached before the listener runs, so the callback sees a dialog that is
        // already closing.
        detach();
        OnMessagesListener onMessagesListener = this.listener;
        List<String> list = this.messageAdapter.getNonEmptyItems();
        Intrinsics.checkExpressionValueIsNotNull(list, "mAdapter.messageList");
        onMessagesListener.onMessages(list);
    }

    public interface OnMessagesListener {
        void onMessages(List<String> list);
    }
}
