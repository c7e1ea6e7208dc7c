/*
 * Starts a file search from the SearchActivity input when Enter is pressed, passing the current
 * text of the edit box to the presenter's searchFiles.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class EnterKeyListener implements View.OnKeyListener {

    final SearchActivity activity;

    EnterKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            Intrinsics.checkNotNullExpressionValue(event, "event");
            // Enter sends both a down and an up event. Only the down event searches and returns
            // true, so one key press starts one search.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                SearchActivity.getPresenter(this.activity).searchFiles(SearchActivity.getEditText(this.activity).getText().toString());
                return true;
            }
        }
        // Keys other than Enter are not consumed, so normal typing still reaches the EditText.
        return false;
    }
}
