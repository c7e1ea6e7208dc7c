/*
 * Handles the two choices of the share dialog for an editor presenter: one opens DataShareActivity
 * with the record key as the "id" extra, and the other runs exportImage.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;

import dym.unique.mindmap.mvp.view.activity.DataShareActivity;
import dym.unique.mindmap.widget.dialog.ShareMindMapDialog;

class ShareDialogListener implements ShareMindMapDialog.ShareListener {

    final MindMapPresenter presenter;

    ShareDialogListener(MindMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAuthorBuild() {
        Intent intent = new Intent(presenter.screen.getActivity(), DataShareActivity.class);
        // Reads the presenter's record directly, so the mind map must already be loaded.
        intent.putExtra("id", presenter.mindMap.key);
        presenter.screen.startIntent(intent);
    }

    @Override
    public void onLocalBuild() {
        presenter.exportImage();
    }
}
