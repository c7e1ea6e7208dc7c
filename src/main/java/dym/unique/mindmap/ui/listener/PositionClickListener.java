/*
 * Click listener that passes clicks to a callback together with a position fixed when the listener
 * is built. One callback can then serve many views, with each view's listener carrying its own
 * position.
 */
package dym.unique.mindmap.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
