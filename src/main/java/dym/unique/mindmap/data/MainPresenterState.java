/*
 * Holds the state of the main screen. It keeps two child fragments, created once: ListFragment at
 * index 0 and MindMapListFragment at index 1. It tracks a page index that toggles between 0 and 1,
 * plus flags for the password check and the exit hint. Page and password flag survive saveState
 * and restoreState, while the exit hint always restarts as false. Password, reward, introduction
 * and theme-notice queries and marks go straight to their settings classes.
 */
package dym.unique.mindmap.data;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;
import dym.unique.mindmap.mvp.view.fragment.ListFragment;
import dym.unique.mindmap.mvp.view.fragment.MindMapListFragment;
import dym.unique.mindmap.contract.api.MainModel;
import dym.unique.mindmap.prefs.IntroduceSettings;
import dym.unique.mindmap.prefs.PasswordSettings;
import dym.unique.mindmap.prefs.RewardSettings;
import dym.unique.mindmap.prefs.ThemeNotice;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * 主视图状态
 */
public final class MainPresenterState implements MainModel {

    /**
     * The companion is created eagerly and holds no members.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * togglePage and restoreState are the only methods that change this. A restored value is used
     * as saved, even if it is neither 0 nor 1.
     */
    private int page;
    private boolean passwordChecked;
    private boolean exitHintShown;
    /**
     * getChildFragments returns this list itself, not a copy.
     */
    private final ArrayList<BaseSnackbarFragment> fragments;

    @Override
    public String getUserGuideURL() {
        return "file:///android_asset/localhtml/user_guide.html";
    }

    @Override
    public String getAboutURL() {
        return "file:///android_asset/localhtml/about.html";
    }

    @Override
    public boolean hasPassword() {
        return PasswordSettings.hasPassword();
    }

    @Override
    public List<BaseSnackbarFragment> getChildFragments() {
        return this.fragments;
    }

    @Override
    public String getShareURL() {
        return "https://www.coolapk.com/apk/YOUR_APP_ID";
    }

    @Override
    public int togglePage() {
        // 在两个页面之间切换
        this.page = (this.page == 0 ? 1 : 0);
        // For example, 0 becomes 1 and 1 becomes 0. Any other restored value also becomes 0.
        return this.page;
    }

    @Override
    public boolean shouldGiveReward() {
        // According to BitmapFileSaver, this stops returning true once a reward image has been
        // saved.
        return RewardSettings.shouldGiveReward();
    }

    @Override
    public int getPage() {
        return this.page;
    }

    @Override
    public boolean needIntroduce() {
        // markIntroduced records that the introduction has been shown, which is what this check
        // reads.
        return IntroduceSettings.needIntroduce();
    }

    @Override
    public boolean shouldNoticeTheme() {
        // markThemeNoticeShown writes the flag that this check reads.
        return ThemeNotice.INSTANCE.shouldNoticeTheme();
    }

    @Override
    public boolean isPasswordChecked() {
        return this.passwordChecked;
    }

    @Override
    public boolean isExitHintShown() {
        return this.exitHintShown;
    }

    @Override
    public void markPasswordChecked() {
        this.passwordChecked = true;
    }

    @Override
    public void markIntroduced() {
        IntroduceSettings.markIntroduced();
    }

    @Override
    public void markThemeNoticeShown() {
        ThemeNotice.INSTANCE.markNoticeShown();
    }

    @Override
    public void restoreState(final Bundle bundle) {
        // Missing keys read as 0 and false, so a bundle without saved state starts on page 0 and
        // asks for the password again.
        this.page = bundle.getInt("key_page");
        this.passwordChecked = bundle.getBoolean("key_password_checked");
    }

    @Override
    public void saveState(final Bundle bundle) {
        // These keys must match the ones read in restoreState.
        bundle.putInt("key_page", this.page);
        bundle.putBoolean("key_password_checked", this.passwordChecked);
    }

    @Override
    public void markExitHintShown() {
        this.exitHintShown = true;
    }

    @Override
    public void clearExitHint() {
        this.exitHintShown = false;
    }

    public MainPresenterState() {
        this.fragments = CollectionsKt.arrayListOf(new BaseSnackbarFragment[] { new ListFragment(), new MindMapListFragment() });
    }

    public static final class Companion
    {
        private Companion() {
        }

        /**
         * The marker argument is ignored. This constructor only delegates to the private one, and
         * COMPANION calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
