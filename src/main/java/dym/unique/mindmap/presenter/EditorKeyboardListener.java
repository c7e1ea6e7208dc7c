/*
 * Keyboard listener for the mind map editor. Each shown or hidden event goes to the screen field
 * of MindMapPresenter, which does the layout work.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.KeyboardHeightWatcher;

/**
 * Forwards keyboard show and hide events to the presenter's screen; the height passes through
 * unchanged.
 */
class EditorKeyboardListener implements KeyboardHeightWatcher.KeyboardHeightListener {

    /**
     * The screen field is read through this reference at each event, not when the listener is
     * built.
     */
    final MindMapPresenter presenter;

    EditorKeyboardListener(MindMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onKeyboardShown(int height) {
        presenter.screen.onKeyboardHeightChanged(height);
    }

    @Override
    public void onKeyboardHidden() {
        presenter.screen.onKeyboardHidden();
    }
}
