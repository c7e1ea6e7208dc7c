/*
 * Text watcher that pushes the remark box's whole text to the mind map presenter.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves the remark through the presenter after each change of the remark box.
 */
final class RemarkTextWatcher implements TextWatcher {

    final MindMapActivity activity;

    RemarkTextWatcher(MindMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is sent, not the changed range. For example, typing two letters
        // makes two setRemark calls.
        this.activity.presenter.setRemark(s.toString());
    }
}
