/*
 * Runs the older main screen by pairing an OldMainView with a LegacyMainState model that it builds
 * itself. Its methods turn menu actions into intents and pass Bundles to the model so its state
 * survives recreation. A back press goes to the child fragments first, then the menu, then the
 * reward page, and finally the two-step exit hint.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.os.Bundle;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.OldMainModel;
import dym.unique.mindmap.contract.api.OldMainView;
import dym.unique.mindmap.data.LegacyMainState;
import dym.unique.mindmap.mvp.view.activity.GiveRewardActivity;
import dym.unique.mindmap.mvp.view.activity.WebViewActivity;
import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;
import dym.unique.mindmap.prefs.ThemeSettings;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.ThemeChangedEvent;
import dym.unique.mindmap.util.ResourceUtils;

import java.util.List;

public final class MenuPresenter {

	private final OldMainView view;

	private final OldMainModel model;

	public MenuPresenter(OldMainView view) {
		this.view = view;
		// Each presenter starts with a fresh model, and saved values return only after
		// restoreState runs.
		model = new LegacyMainState();
	}

	public void checkPassword() {
		if (model.hasPassword() && !model.isPasswordChecked()) {
			// markPasswordChecked runs only once the right password is entered.
			view.showPassword(model::markPasswordChecked);
		}
	}

	public void openAbout() {
		view.startIntent(WebViewActivity.createIntent(view.getActivity(), model.getAboutPath()));
	}

	public void openHelp() {
		view.startIntent(WebViewActivity.createIntent(view.getActivity(), model.getUserGuidePath()));
	}

	public void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, model.getShareURL());
		view.startIntent(Intent.createChooser(intent, ResourceUtils.getString(R.string.share_mind_map)));
	}

	public void restoreState(Bundle savedInstanceState) {
		model.restoreState(savedInstanceState);
    }

	public void confirmNewTheme() {
		// Confirming first writes theme 0 and then posts ThemeChangedEvent, so listeners receive
		// the event after the setting is stored.
		view.showConfirmDialog(ResourceUtils.getString(R.string.confirm_change_to_new_theme), () -> {
            ThemeSettings.setTheme(0);
            LifecycleBus.post(new ThemeChangedEvent());
        });
	}

	public void saveState(Bundle outState) {
		model.saveState(outState);
	}

	/**
	 * Child fragments get the press before the shown menu is hidden, which is the reverse of
	 * MainPresenter's drawer-first order.
	 */
	public void onBackPressed() {
		if (hasPendingFragments()) {
			return;
		}
		if (view.isMenuShown()) {
			view.hideMenu();
			return;
		}
		// A due reward takes the press ahead of the exit hint, so while shouldGiveReward is true a
		// back press never closes the view.
		if (model.shouldGiveReward()) {
			view.startIntent(new Intent(view.getActivity(), GiveRewardActivity.class));
			return;
		}
		// With isExitHintShown false the press only shows the exit hint and marks it shown; close
		// is reached only when isExitHintShown is already true.
		if (!model.isExitHintShown()) {
			model.markExitHintShown();
			view.showToast(R.string.application_exit_hint);
			return;
		}
		view.close();
	}

	// Every child fragment gets the back press; true if any of them consumed it
	private boolean hasPendingFragments() {
		boolean hasChild = false;
		// Iterates the same list that getFragments returns.
		for (BaseSnackbarFragment child : model.getFragments()) {
			if (child.handleBackPress() || hasChild) {
				hasChild = true;
			}
		}
		return hasChild;
	}

	public void clearExitHint() {
		// Counterpart of the markExitHintShown call in onBackPressed.
		model.clearExitHint();
	}

	public List<BaseSnackbarFragment> getFragments() {
		return model.getFragments();
	}
}
