/*
 * Password dialog listener for MainPresenter. A correct password makes the presenter's model mark
 * the password as checked, and nothing else happens.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.dialog.PasswordDialog;

public final class PasswordCheckedListener implements PasswordDialog.PasswordRightListener {
    final MainPresenter owner;

    PasswordCheckedListener(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    @Override
    public void onPasswordRight() {
        MainPresenter.getModel(this.owner).markPasswordChecked();
    }
}
