/*
 * Pairs of is/has checks and mark calls let the presenter test for a one-time step and then record
 * it, for example needIntroduce followed by markIntroduced. saveState and restoreState carry the
 * model's state through a Bundle.
 */
package dym.unique.mindmap.contract.api;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;

import java.util.List;

/**
 * The main screen's state: saved-state hooks and child fragments, the current page, the pages it
 * opens and the settings it checks.
 */
public interface MainModel {
    boolean shouldNoticeTheme();

    boolean needIntroduce();

    boolean isExitHintShown();

    boolean isPasswordChecked();

    boolean hasPassword();

    boolean shouldGiveReward();

    List<BaseSnackbarFragment> getChildFragments();

    void saveState(Bundle bundle);

    void markExitHintShown();

    void clearExitHint();

    void markPasswordChecked();

    void markIntroduced();

    void markThemeNoticeShown();

    void restoreState(Bundle bundle);

    int getPage();

    /**
     * Returns an int, so the caller gets a page value from the toggle without also calling
     * getPage.
     */
    int togglePage();

    String getAboutURL();

    String getUserGuideURL();

    String getShareURL();
}
