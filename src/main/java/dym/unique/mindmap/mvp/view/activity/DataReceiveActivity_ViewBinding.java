package dym.unique.mindmap.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

/**
 * Binds DataReceiveActivity's fields and click handlers to the layout; unbind detaches them.
 */
public final class DataReceiveActivity_ViewBinding implements Unbinder {
    private DataReceiveActivity target;
    private View view2131230764;
    private View view2131231022;

    public DataReceiveActivity_ViewBinding(DataReceiveActivity dataReceiveActivity, View view) {
        this.target = dataReceiveActivity;
        // findRequiredViewAsType throws if the id is missing or has another type, so the layout
        // must contain both views.
        dataReceiveActivity.mEdtPassword = Utils.findRequiredViewAsType(view, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        dataReceiveActivity.mCbBotPassword = Utils.findRequiredViewAsType(view, R.id.cb_bot_password, "field 'mCbBotPassword'", CheckBox.class);
        // The click views are kept so unbind can remove their listeners.
        this.view2131230764 = Utils.findRequiredView(view, R.id.btn_save, "method 'onSaveClick'");
        this.view2131230764.setOnClickListener(new SaveClickListener(this, dataReceiveActivity));
        this.view2131231022 = Utils.findRequiredView(view, R.id.tv_forget_password, "method 'onForgetPasswordClick'");
        this.view2131231022.setOnClickListener(new ForgetPasswordClickListener(this, dataReceiveActivity));
    }

    @Override
    public void unbind() {
        DataReceiveActivity dataReceiveActivity = this.target;
        if (dataReceiveActivity != null) {
            this.target = null;
            dataReceiveActivity.mEdtPassword = null;
            dataReceiveActivity.mCbBotPassword = null;
            this.view2131230764.setOnClickListener(null);
            this.view2131230764 = null;
            this.view2131231022.setOnClickListener(null);
            this.view2131231022 = null;
            return;
        }
        // A second unbind throws, because target was cleared on the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
