package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Installed by DataReceiveActivity_ViewBinding. Every click calls onForgetPasswordClick, whichever
 * view fired it.
 */
class ForgetPasswordClickListener extends b_2 {

    final DataReceiveActivity_ViewBinding binding;
    final DataReceiveActivity activity;

    ForgetPasswordClickListener(DataReceiveActivity_ViewBinding binding, DataReceiveActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        this.activity.onForgetPasswordClick();
    }
}
