/*
 * Forwards a debounced click on the save control to DataReceiveActivity.onSaveClick, so quick
 * repeated taps call it only once.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {

    final DataReceiveActivity_ViewBinding binding;
    final DataReceiveActivity activity;

    SaveClickListener(DataReceiveActivity_ViewBinding binding, DataReceiveActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSaveClick();
    }
}
