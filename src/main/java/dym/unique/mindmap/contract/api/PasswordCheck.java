/*
 * Contract for setting, clearing, testing and checking a stored password.
 */
package dym.unique.mindmap.contract.api;

public interface PasswordCheck {
    void setPassword(String password);

    boolean isPasswordEmpty();

    boolean checkPassword(String password);

    void clearPassword();
}
