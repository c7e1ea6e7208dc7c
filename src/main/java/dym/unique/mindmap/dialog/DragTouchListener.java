/*
 * Handles touches on a MessageInputPage, reading and writing its lastTouchY, its llContent frame
 * and its offset listener through MessageInputPage's static accessors.
 */
package dym.unique.mindmap.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Moves the content vertically while dragging and reports its new offset.
final class DragTouchListener implements View.OnTouchListener {
    final MessageInputPage page;

    DragTouchListener(MessageInputPage page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // When the page is not draggable, events are still consumed, because the method returns
        // true below.
        if (MessageInputPage.isDraggable(this.page)) {
            Intrinsics.checkExpressionValueIsNotNull(motionEvent, "event");
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the down event stores the reference Y, and later events measure their
                    // delta against it.
                    MessageInputPage.setLastTouchY(this.page, motionEvent.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                    FrameLayout frameLayout = MessageInputPage.bindingOf(this.page).llContent;
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "mBinding.llContent");
                    FrameLayout frameLayout2 = MessageInputPage.bindingOf(this.page).llContent;
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "mBinding.llContent");
                    float translationY = frameLayout2.getTranslationY();
                    // The delta from the stored Y is added to the current translation: a stored Y
                    // of 100, an event at 130 and a translation of 20 give a translation of 50.
                    float y = motionEvent.getY() - MessageInputPage.lastTouchYOf(this.page);
                    frameLayout.setTranslationY(translationY + y);
                    Function1 offsetListener = MessageInputPage.offsetListenerOf(this.page);
                    FrameLayout frameLayout3 = MessageInputPage.bindingOf(this.page).llContent;
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout3, "mBinding.llContent");
                    // The listener gets the new translation after it is applied, on move, up and
                    // cancel alike.
                    offsetListener.invoke(frameLayout3.getTranslationY());
                    break;
            }
        }
        return true;
    }
}
