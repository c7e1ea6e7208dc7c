package dym.unique.mindmap.contract.api;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;

import java.util.List;

/**
 * The main screen's state: saved-state hooks and child fragments, the current page, the pages it
 * opens and the settings it checks.
 */
public interface FragmentInfo {
    boolean isResumed();

    boolean isHidden();

    boolean isRetained();

    boolean isVisible();

    boolean isAdded();

    boolean isDetached();

    List<BaseSnackbarFragment> getChildFragments();

    void saveState(Bundle bundle);

    void startLoading();

    void stopLoading();

    void markPasswordChecked();

    void dismissNotice();

    void resetSettings();

    void restoreState(Bundle bundle);

    int getDiscussionURL();

    int getRequestCode();

    String getAboutURL();

    String getHelperURL();

    String getShareURL();
}
