package dym.unique.mindmap.mvp.view.fragment;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds at most one snackbar reference. It is dismissed when the fragment stops being visible to
 * the user and in onDestroy().
 */
public abstract class BaseSnackbarFragment extends com.trello.rxlifecycle3.components.support.RxFragment {

    private Snackbar snackbar;

    protected void showSnackbar(String text, String actionText, View.OnClickListener actionListener, Snackbar.Callback callback) {
        // When getView() is null nothing is shown.
        if (getView() != null) {
            snackbar = Snackbar.make(getView(), text, Snackbar.LENGTH_LONG);
            // The action is added only when a listener is given. Without one, actionText is
            // ignored.
            if (actionListener != null) {
                snackbar.setAction(actionText, actionListener);
            }
            if (callback != null) {
                snackbar.addCallback(callback);
            }
            snackbar.show();
        }
    }

    private void dismissSnackbar() {
        // The reference is cleared only when isShown() is true, so a snackbar that was not dismissed
        // here stays referenced.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            dismissSnackbar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissSnackbar();
    }

    /**
     * By default the back press is not consumed. Subclasses that host popups override this.
     */
    public boolean handleBackPress() {
        return false;
    }

}
