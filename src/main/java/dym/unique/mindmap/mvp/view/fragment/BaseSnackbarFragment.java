package dym.unique.mindmap.mvp.view.fragment;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds at most one snackbar reference. It is dismissed when the fragment stops being visible to
 * the user and in Da().
 */
public abstract class BaseSnackbarFragment extends com.trello.rxlifecycle2.components.support.a_2 {

    private Snackbar snackbar;

    protected void showSnackbar(String text, String actionText, View.OnClickListener actionListener, Snackbar.a_2 callback) {
        // When sa() is null nothing is shown. Duration 0 is Snackbar.LENGTH_LONG.
        if (sa() != null) {
            snackbar = Snackbar.make(sa(), text, 0);
            // The action is added only when a listener is given. Without one, actionText is
            // ignored.
            if (actionListener != null) {
                snackbar.setAction(actionText, actionListener);
            }
            if (callback != null) {
                snackbar.a(callback);
            }
            snackbar.l();
        }
    }

    private void dismissSnackbar() {
        // The reference is cleared only when h() is true, so a snackbar that was not dismissed
        // here stays referenced.
        if (snackbar != null && snackbar.h()) {
            snackbar.c();
            snackbar = null;
        }
    }

    @Override
    public void j(boolean isVisibleToUser) {
        super.j(isVisibleToUser);
        if (!isVisibleToUser) {
            dismissSnackbar();
        }
    }

    @Override
    public void Da() {
        super.Da();
        dismissSnackbar();
    }

    /**
     * By default the back press is not consumed. Subclasses that host popups override this.
     */
    public boolean handleBackPress() {
        return false;
    }

}
