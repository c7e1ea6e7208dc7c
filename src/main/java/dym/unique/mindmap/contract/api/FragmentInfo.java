package dym.unique.mindmap.contract.api;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;

import java.util.List;

/**
 * A fragment's lifecycle state, saved-state hooks and child fragments, plus its request and result
 * codes, tag, name and title.
 */
public interface FragmentInfo {
    boolean isResumed();

    boolean isHidden();

    boolean isRetained();

    boolean isVisible();

    boolean isAdded();

    boolean isDetached();

    List<BaseSnackbarFragment> getChildFragments();

    void onSaveState(Bundle bundle);

    void onStart();

    void onStop();

    void onViewCreated();

    void onPause();

    void onDestroyView();

    void onRestoreState(Bundle bundle);

    int getResultCode();

    int getRequestCode();

    String getTag();

    String getName();

    String getTitle();
}
