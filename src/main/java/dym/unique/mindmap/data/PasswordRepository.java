/*
 * Password checks backed by PasswordSettings: reading, comparing, setting and clearing the stored
 * password.
 */
package dym.unique.mindmap.data;

import android.text.TextUtils;

import dym.unique.mindmap.contract.api.PasswordCheck;
import dym.unique.mindmap.prefs.PasswordSettings;

public final class PasswordRepository implements PasswordCheck {
    @Override
    public boolean isPasswordEmpty() {
        // This is true only when PasswordSettings reports that no password is stored.
        return !PasswordSettings.hasPassword();
    }

    @Override
    public boolean checkPassword(final String password) {
        // TextUtils.equals compares the stored text with the input directly and is true when both
        // are null.
        return TextUtils.equals(PasswordSettings.getPassword(), password);
    }

    @Override
    public void clearPassword() {
        PasswordSettings.clearPassword();
    }

    @Override
    public void setPassword(final String password) {
        PasswordSettings.setPassword(password);
    }
}
