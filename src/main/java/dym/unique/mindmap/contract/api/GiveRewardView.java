/*
 * Every method except getCurrentPage pushes to the screen; getCurrentPage lets the presenter read
 * which page is shown.
 */
package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

/**
 * View contract of the reward screen: its images and pages, the reward button and message, a
 * nudge animation, choices, confirmations and messages.
 */
public interface GiveRewardView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void hideRewardMessage();

    int getCurrentPage();

    void hideRewardButton();

    void showRewardButton();

    /**
     * Takes a start delay and a duration, in milliseconds.
     */
    void playNudge(long start, long duration);

    /**
     * Takes an array of int ids for the images.
     */
    void setImages(int[] imageIds);

    void showRewardMessage();

    /**
     * The listener receives the user's pick among the given menus.
     */
    void showChoices(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void showMessage(int strId);

    void close();
}
