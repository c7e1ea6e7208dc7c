/*
 * Drives the app-lock screen. The view reports the entered pattern through setPassword, and
 * savePassword then either sets a new lock or clears the existing one, depending on whether a
 * password is already stored. showTitles picks the matching titles. Each successful set or clear,
 * and onCancel, finishes the activity.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.PasswordCheck;
import dym.unique.mindmap.contract.api.AppLockView;
import dym.unique.mindmap.data.PasswordRepository;
import dym.unique.mindmap.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordPresenter {
    public static final Companion companion = new Companion(null);
    private final AppLockView view;
    private final PasswordCheck passwordCheck;
    private String password;
    /**
     * length and password stay 0 and empty until setPassword is called, so saving before that
     * reports an empty password.
     */
    private int length;

    public PasswordPresenter(AppLockView dymView) {
        Intrinsics.checkParameterIsNotNull(dymView, "mView");
        view = dymView;
        passwordCheck = new PasswordRepository();
        password = "";
    }

    /**
     * enteredLength is the entered length; encryptedPassword is stored as given and later saved or
     * checked.
     */
    public final void setPassword(int enteredLength, String encryptedPassword) {
        Intrinsics.checkParameterIsNotNull(encryptedPassword, "encryptedPassword");
        length = enteredLength;
        password = encryptedPassword;
    }

    public final void showTitles() {
        if (passwordCheck.isPasswordEmpty()) {
            view.showSetLockTitles();
        } else {
            view.showClearLockTitles();
        }
    }

    public final void savePassword() {
        int message;
        // With no stored password, a new one needs at least 4 entries; a length of 3 shows the
        // too-short message and nothing is saved.
        if (passwordCheck.isPasswordEmpty()) {
            if (length == 0) {
                ToastUtils.show(R.string.password_empty);
                return;
            } else if (length < 4) {
                ToastUtils.show(R.string.password_too_short);
                return;
            } else {
                passwordCheck.setPassword(password);
                message = R.string.password_set;
            }
        } else if (length == 0) {
            ToastUtils.show(R.string.password_empty);
            return;
        } else if (passwordCheck.checkPassword(password)) {
            passwordCheck.clearPassword();
            message = R.string.password_cleared;
        } else {
            view.clearPattern();
            ToastUtils.show(R.string.password_wrong);
            return;
        }
        ToastUtils.show(message);
        view.getActivity().finish();
    }

    public final void onCancel() {
        view.getActivity().finish();
    }

    public static final class Companion {
        private Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
