/*
 * A small view contract: the layout reacts to the keyboard, and messages are shown by string id.
 */
package dym.unique.mindmap.contract.api;

public interface InputPagePosView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    /**
     * restoreLayout runs when the keyboard hides, adjustForKeyboard when it shows with its
     * height. showMessage takes a string resource id.
     */
    void restoreLayout();

    void adjustForKeyboard(int keyboardHeight);

    void showMessage(int strId);
}
