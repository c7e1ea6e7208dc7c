/*
 * Looks up each view of DataShareActivity by id, writes it into the activity's fields, and
 * attaches click listeners to the share and share-now buttons. unbind reverses this.
 * findRequiredView throws, with a message naming the field, when an id is missing from the layout,
 * so binding either completes or fails at once. The two button views are kept here so unbind can
 * detach their listeners after the activity's fields are nulled.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.widget.view.StatusBarView;

public final class DataShareActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind. That null marks the binding as released.
   */
  private DataShareActivity target;

  /**
   * Kept only so unbind can clear this button's click listener.
   */
  private View shareButtonView;

  private View shareNowButtonView;

  public DataShareActivity_ViewBinding(DataShareActivity target, View source) {
    this.target = target;

    target.mSbvPlace = Utils.findRequiredViewAsType(source, R.id.sbv_place, "field 'mSbvPlace'", StatusBarView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mFlTitleBar =
        Utils.findRequiredViewAsType(source, R.id.fl_title_bar, "field 'mFlTitleBar'", FrameLayout.class);
    target.mSvText = Utils.findRequiredViewAsType(source, R.id.sv_text, "field 'mSvText'", ScrollView.class);
    // One lookup serves both the field cast and the click listener. The description names both, so
    // a missing id reports both uses.
    View view =
        Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onShareClick'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
    shareButtonView = view;
    // The listener is built with this binding and the activity, so the button refers back to the
    // activity until unbind detaches it.
    view.setOnClickListener(new DataShareClickListener(this, target));
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvPassword1 =
        Utils.findRequiredViewAsType(source, R.id.tv_password1, "field 'mTvPassword1'", TextView.class);
    target.mTvPassword2 =
        Utils.findRequiredViewAsType(source, R.id.tv_password2, "field 'mTvPassword2'", TextView.class);
    target.mTvPassword3 =
        Utils.findRequiredViewAsType(source, R.id.tv_password3, "field 'mTvPassword3'", TextView.class);
    target.mTvPassword4 =
        Utils.findRequiredViewAsType(source, R.id.tv_password4, "field 'mTvPassword4'", TextView.class);
    target.mTvShareNotice =
        Utils.findRequiredViewAsType(source, R.id.tv_share_notice, "field 'mTvShareNotice'", TextView.class);
    target.mFlShareNowContainer = Utils.findRequiredViewAsType(source, R.id.fl_share_now_container,
        "field 'mFlShareNowContainer'", FrameLayout.class);
    // The local variable is reused for the share-now button, which is bound the same way as the
    // share button.
    view =
        Utils.findRequiredView(source, R.id.btn_share_now, "field 'mBtnShareNow' and method 'onShareNowClick'");
    target.mBtnShareNow = Utils.castView(view, R.id.btn_share_now, "field 'mBtnShareNow'", Button.class);
    shareNowButtonView = view;
    view.setOnClickListener(new ShareNowClickListener(this, target));
    target.mCbEncryptData =
        Utils.findRequiredViewAsType(source, R.id.cb_encrypt_data, "field 'mCbEncryptData'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and returning on null makes a second unbind a no-op.
    DataShareActivity target = this.target;
    if (target == null) {
      return;
    }
    // Cleared before the fields so that any later call stops at the null check.
    this.target = null;

    target.mSbvPlace = null;
    target.mLlContent = null;
    target.mFlTitleBar = null;
    target.mSvText = null;
    target.mBtnShare = null;
    target.mTvTips = null;
    target.mTvPassword1 = null;
    target.mTvPassword2 = null;
    target.mTvPassword3 = null;
    target.mTvPassword4 = null;
    target.mTvShareNotice = null;
    target.mFlShareNowContainer = null;
    target.mBtnShareNow = null;
    target.mCbEncryptData = null;

    // Detaching the listeners removes the path from each button back to the activity the listeners
    // were built with.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    shareNowButtonView.setOnClickListener(null);
    shareNowButtonView = null;
  }
}
