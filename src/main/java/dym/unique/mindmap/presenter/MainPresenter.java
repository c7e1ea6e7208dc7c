/*
 * Drives the main screen by turning each user action or lifecycle call into reads and writes on a
 * MainPresenterState model and calls on the MainView. The host keeps the model across recreation
 * by calling saveState and restoreState with a Bundle. A back press is handled in a fixed order:
 * the drawer first, then child fragments, then the reward page, then a two-step exit hint.
 * clearExitHint resets the second step of that hint.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.os.Bundle;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.MainModel;
import dym.unique.mindmap.contract.api.MainView;
import dym.unique.mindmap.data.MainPresenterState;
import dym.unique.mindmap.mvp.view.activity.CtrlPasswordActivity;
import dym.unique.mindmap.mvp.view.activity.DataFilesActivity;
import dym.unique.mindmap.mvp.view.activity.GiveRewardActivity;
import dym.unique.mindmap.mvp.view.activity.SearchActivity;
import dym.unique.mindmap.mvp.view.activity.WebViewActivity;
import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;

import java.util.List;

public final class MainPresenter {

	/**
	 * Built by the constructor rather than passed in, and reachable from outside only through the
	 * static getModel.
	 */
	private final MainModel mModel;

	private final MainView mView;

	/**
	 * The navigation methods build their intents from mView.getActivity(), so the view must be
	 * able to supply its Activity before any of them runs.
	 */
	public MainPresenter(MainView mView) {
		this.mView = mView;
		mModel = new MainPresenterState();
	}

	public void openAbout() {
		Intent intent = WebViewActivity.createIntent(mView.getActivity(), mModel.getAboutURL());
		mView.startIntent(intent);
	}

	public void showCurrentPage() {
		mView.selectTab(mModel.getPage());
	}

	public void showUpdateMessage() {
		// The update message appears only while the model reports needIntroduce, and
		// markIntroduced is called before it is shown.
		if (mModel.needIntroduce()) {
			mModel.markIntroduced();
			mView.showMessage(ResourceUtils.getString(R.string.app_update_msg));
		}
    }

	public void restoreState(Bundle savedInstanceState) {
		mModel.restoreState(savedInstanceState);
    }

	public void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, mModel.getShareURL());
		// The chooser makes the user pick a target app each time, and its title comes from the
		// share_mind_map string.
		mView.startIntent(Intent.createChooser(intent, ResourceUtils.getString(R.string.share_mind_map)));
	}

	public void saveState(Bundle outState) {
		mModel.saveState(outState);
	}

	public void checkPassword() {
		// Goes on to the password check only when the model reports hasPassword and not
		// isPasswordChecked.
		if (!mModel.hasPassword() || mModel.isPasswordChecked()) {
			return;
		}
		// The listener is handed this presenter, and the view runs the check with it.
		mView.checkPassword(new PasswordCheckedListener(this));
	}

	public void showThemeChangeNotice() {
		if (mModel.shouldNoticeTheme()) {
			// markThemeNoticeShown runs before the tip, and only while the model reports
			// shouldNoticeTheme; 24 dp is converted to pixels for the current density.
			mModel.markThemeNoticeShown();
			// The tip's action is bound to this presenter, and the tip is placed against the
			// view's current bounds.
			mView.showTip(ResourceUtils.getString(R.string.change_main_theme_notice), mView.getBounds(), DimensionUtils.dpToPx(24), new OldThemeConfirmAction(this));
		}
	}

	public void openSearch() {
		mView.startIntent(new Intent(mView.getActivity(), SearchActivity.class));
	}

	public void openHelp() {
		Intent intent = WebViewActivity.createIntent(mView.getActivity(), mModel.getUserGuideURL());
		mView.startIntent(intent);
	}

	public void switchPage() {
		// The tab comes from whatever togglePage returns, so the selected tab always matches the
		// model's answer.
		mView.selectTab(mModel.togglePage());
	}

	public void openDataFiles() {
		mView.startIntent(new Intent(mView.getActivity(), DataFilesActivity.class));
	}

	public void openPasswordSetup() {
		mView.startIntent(new Intent(mView.getActivity(), CtrlPasswordActivity.class));
	}

	public List<BaseSnackbarFragment> getFragments() {
		return mModel.getChildFragments();
	}

	public void clearExitHint() {
		mModel.clearExitHint();
	}

	/**
	 * Example with the drawer closed, no fragment consuming the press, no reward due and the hint
	 * not yet shown: the first press shows the toast, and a second press with no clearExitHint in
	 * between closes the view.
	 */
	public void onBackPressed() {
		if (mView.isDrawerOpen()) {
			mView.closeDrawer();
			return;
		}
		if (hasPendingFragments()) {
			return;
		}
		if (mModel.shouldGiveReward()) {
			mView.startIntent(new Intent(mView.getActivity(), GiveRewardActivity.class));
		} else if (!mModel.isExitHintShown()) {
			mModel.markExitHintShown();
			mView.showToast(R.string.application_exit_hint);
		} else {
			mView.close();
		}
	}

	public void openGiveReward() {
		mView.startIntent(new Intent(mView.getActivity(), GiveRewardActivity.class));
	}

	// Every child fragment gets the back press; true if any of them consumed it
	private boolean hasPendingFragments() {
		boolean hasChild = false;
		for (BaseSnackbarFragment child : mModel.getChildFragments()) {
			if (child.handleBackPress() || hasChild) {
				hasChild = true;
			}
		}
		return hasChild;
	}

	public void openDrawer() {
		mView.openDrawer();
	}

	public void showOldThemeConfirm() {
		// OldThemeSwitchListener.INSTANCE is read through a static field, so every dialog gets the
		// same listener object.
		mView.showConfirmDialog(ResourceUtils.getString(R.string.confirm_change_to_old_theme), OldThemeSwitchListener.INSTANCE);
	}

	/**
	 * Lets code outside the class reach the model that the constructor created.
	 */
	public static MainModel getModel(MainPresenter presenter) {
		return presenter.mModel;
	}
}
