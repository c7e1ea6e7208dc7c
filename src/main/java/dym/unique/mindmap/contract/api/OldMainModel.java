/*
 * State for an older main screen: password, reward and exit-hint checks, Bundle save and restore,
 * and guide, about and share locations.
 */
package dym.unique.mindmap.contract.api;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;

import java.util.List;

/**
 * Same shape as MainModel but narrower.
 */
public interface OldMainModel {
    boolean hasPassword();

    boolean shouldGiveReward();

    boolean isExitHintShown();

    boolean isPasswordChecked();

    void markPasswordChecked();

    /**
     * Named getFragments here, where MainModel has getChildFragments; both return lists of
     * BaseSnackbarFragment.
     */
    List<BaseSnackbarFragment> getFragments();

    void saveState(Bundle bundle);

    void markExitHintShown();

    void clearExitHint();

    void restoreState(Bundle bundle);

    String getUserGuidePath();

    String getAboutPath();

    String getShareURL();
}
