/*
 * Holds the state of the older main screen. It creates two fragment pages once, in the
 * constructor: the storage area first and the trash can second. It keeps flags for the password
 * check and the exit hint, and returns fixed asset URLs. Password and reward queries go straight
 * to the settings classes. Only passwordChecked passes through saveState and restoreState.
 */
package dym.unique.mindmap.data;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;
import dym.unique.mindmap.mvp.view.fragment.StorageAreaOldFragment;
import dym.unique.mindmap.mvp.view.fragment.TrashCanOldFragment;
import dym.unique.mindmap.contract.api.OldMainModel;
import dym.unique.mindmap.prefs.PasswordSettings;
import dym.unique.mindmap.prefs.RewardSettings;

import java.util.ArrayList;
import java.util.List;

public final class LegacyMainState implements OldMainModel {

    /**
     * getFragments hands out this same list, so index 0 is always the storage area and index 1 the
     * trash can unless a caller changes it.
     */
    private final List<BaseSnackbarFragment> fragments;
    private boolean exitHintShown;
    /**
     * Only markPasswordChecked sets this to true. restoreState can set it back to false.
     */
    private boolean passwordChecked;

    @Override
    public String getUserGuidePath() {
        // This points into the APK's assets folder, not to a file on storage.
        return "file:///android_asset/localhtml/user_guide.html";
    }

    @Override
    public String getAboutPath() {
        return "file:///android_asset/localhtml/about.html";
    }

    @Override
    public boolean hasPassword() {
        return PasswordSettings.hasPassword();
    }

    @Override
    public List<BaseSnackbarFragment> getFragments() {
        return this.fragments;
    }

    @Override
    public String getShareURL() {
        return "https://www.coolapk.com/apk/YOUR_APP_ID";
    }

    @Override
    public boolean shouldGiveReward() {
        return RewardSettings.shouldGiveReward();
    }

    @Override
    public boolean isExitHintShown() {
        // Not saved in saveState, so a restored state starts with exitHintShown false.
        return this.exitHintShown;
    }

    @Override
    public boolean isPasswordChecked() {
        return this.passwordChecked;
    }

    @Override
    public void markPasswordChecked() {
        this.passwordChecked = true;
    }

    @Override
    public void restoreState(final Bundle bundle) {
        // getBoolean returns false when the key is missing, so a bundle saved without it makes the
        // password check run again.
        this.passwordChecked = bundle.getBoolean("key_password_checked");
    }

    @Override
    public void saveState(final Bundle bundle) {
        // The key must match the one read in restoreState.
        bundle.putBoolean("key_password_checked", this.passwordChecked);
    }

    @Override
    public void markExitHintShown() {
        this.exitHintShown = true;
    }

    @Override
    public void clearExitHint() {
        // This resets the hint so that isExitHintShown reports false again.
        this.exitHintShown = false;
    }

    public LegacyMainState() {
        this.fragments = new ArrayList<BaseSnackbarFragment>();
        // This starts false, so a new or restored state has not shown the exit hint yet.
        this.exitHintShown = false;
        this.fragments.add(new StorageAreaOldFragment());
        this.fragments.add(new TrashCanOldFragment());
    }
}
