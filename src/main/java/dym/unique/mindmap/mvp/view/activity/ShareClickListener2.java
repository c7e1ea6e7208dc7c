package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Installed by DataShareActivity_ViewBinding. Every click calls onShareClick, whichever view fired
 * it.
 */
class ShareClickListener2 extends b_2 {

    final DataShareActivity_ViewBinding binding;
    final DataShareActivity activity;

    ShareClickListener2(DataShareActivity_ViewBinding binding, DataShareActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        this.activity.onShareClick();
    }
}
