/*
 * Keyboard listener for the page position input. A shown keyboard makes the view adjust its layout
 * to the given height, and a hidden one makes it restore the layout.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.KeyboardHeightWatcher;

public final class InputPagePosKeyboardListener implements KeyboardHeightWatcher.KeyboardHeightListener {
    final InputPagePosPresenter owner;

    InputPagePosKeyboardListener(InputPagePosPresenter inputPagePosPresenter) {
        this.owner = inputPagePosPresenter;
    }

    @Override
    public void onKeyboardHidden() {
        InputPagePosPresenter.getView(this.owner).restoreLayout();
    }

    @Override
    public void onKeyboardShown(int height) {
        InputPagePosPresenter.getView(this.owner).adjustForKeyboard(height);
    }
}
