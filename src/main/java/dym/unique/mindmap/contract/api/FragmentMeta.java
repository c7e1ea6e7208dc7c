package dym.unique.mindmap.contract.api;

import android.os.Bundle;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;

import java.util.List;

/**
 * Same shape as FragmentInfo but narrower, and it uses isHiddenState in place of isHidden.
 */
public interface FragmentMeta {
    boolean isResumed();

    boolean isHiddenState();

    boolean isRetained();

    boolean isVisible();

    List<BaseSnackbarFragment> getChildFragments();

    void onSaveState(Bundle bundle);

    void onStart();

    void onViewCreated();

    void onDestroyView();

    void onRestoreState(Bundle bundle);

    String getName();

    String getTitle();

    String getTag();
}
