package dym.unique.mindmap.contract.api;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;

import java.util.List;

/**
 * Same shape as FragmentInfo but narrower, and it uses isHiddenState in place of isHidden.
 */
public interface FragmentMeta {
    boolean hasPassword();

    boolean isHiddenState();

    boolean isLoading();

    boolean isPasswordChecked();

    void markPasswordChecked();

    List<BaseSnackbarFragment> getFragments();

    void saveState(Bundle bundle);

    void startLoading();

    void stopLoading();

    void restoreState(Bundle bundle);

    String getUserGuidePath();

    String getAboutPath();

    String getAboutUrl();
}
