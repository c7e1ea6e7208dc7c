/*
 * Binds GiveRewardActivity's pager, reward button and message fields by id, and attaches click
 * listeners to the reward and close buttons. unbind nulls the fields and detaches both listeners.
 * The close button has no field on the activity, so its view is kept only here, for detaching.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class GiveRewardActivity_ViewBinding implements Unbinder {

  private GiveRewardActivity target;

  private View giveRewardButtonView;

  private View closeButtonView;

  public GiveRewardActivity_ViewBinding(GiveRewardActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view =
        Utils.findRequiredView(source, R.id.btn_give_reward, "field 'mBtnGiveReward' and method 'onGiveRewardClick'");
    target.mBtnGiveReward =
        Utils.castView(view, R.id.btn_give_reward, "field 'mBtnGiveReward'", Button.class);
    giveRewardButtonView = view;
    view.setOnClickListener(new GiveRewardClickListener(this, target));
    target.mTvGiveRewardMsg =
        Utils.findRequiredViewAsType(source, R.id.tv_give_reward_msg, "field 'mTvGiveRewardMsg'", TextView.class);
    // Only the method is named, because the close button is not stored in any activity field.
    view =
        Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new GiveRewardCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    GiveRewardActivity target = this.target;
    // A released binding returns at once, so unbind is safe to call twice.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mViewPager = null;
    target.mBtnGiveReward = null;
    target.mTvGiveRewardMsg = null;

    giveRewardButtonView.setOnClickListener(null);
    giveRewardButtonView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
