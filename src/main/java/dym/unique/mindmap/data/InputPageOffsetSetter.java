/*
 * Saves a scale offset through InputDialogPosition or clears it, depending on the value each
 * onScale call receives, so the last call decides what is stored.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.mvp.contract.TextScaleModel;
import dym.unique.mindmap.prefs.InputDialogPosition;

public final class InputPageOffsetSetter implements TextScaleModel {
    @Override
    public void onScale(final float offsetSize) {
        // Zero clears the stored offset instead of saving 0. Any other value, negative included,
        // is stored.
        if (offsetSize != 0f) {
            InputDialogPosition.setOffset(offsetSize);
        }
        else {
            InputDialogPosition.clearOffset();
        }
    }
}
