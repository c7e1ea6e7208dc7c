/*
 * Binds DataReceiveActivity's password field, no-password checkbox and two click targets from a
 * root view, and undoes all of it in unbind. The constructor assigns the activity's
 * package-private fields directly. It also installs click listeners that route to the activity's
 * save and forget-password handlers.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class DataReceiveActivity_ViewBinding implements Unbinder {
    private DataReceiveActivity target;
    private View saveButtonView;
    private View forgetPasswordView;

    public DataReceiveActivity_ViewBinding(DataReceiveActivity dataReceiveActivity, View view) {
        this.target = dataReceiveActivity;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field or method in that error.
        dataReceiveActivity.mEdtPassword = Utils.findRequiredViewAsType(view, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        dataReceiveActivity.mCbBotPassword = Utils.findRequiredViewAsType(view, R.id.cb_bot_password, "field 'mCbBotPassword'", CheckBox.class);
        this.saveButtonView = Utils.findRequiredView(view, R.id.btn_save, "method 'onSaveClick'");
        this.saveButtonView.setOnClickListener(new SaveClickListener(this, dataReceiveActivity));
        this.forgetPasswordView = Utils.findRequiredView(view, R.id.tv_forget_password, "method 'onForgetPasswordClick'");
        this.forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this, dataReceiveActivity));
    }

    @Override
    public void unbind() {
        DataReceiveActivity dataReceiveActivity = this.target;
        if (dataReceiveActivity != null) {
            this.target = null;
            dataReceiveActivity.mEdtPassword = null;
            dataReceiveActivity.mCbBotPassword = null;
            // Listeners are removed from the views before the references are dropped, so the views
            // no longer call into the activity.
            this.saveButtonView.setOnClickListener(null);
            this.saveButtonView = null;
            this.forgetPasswordView.setOnClickListener(null);
            this.forgetPasswordView = null;
            return;
        }
        // A second unbind reaches this point because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
