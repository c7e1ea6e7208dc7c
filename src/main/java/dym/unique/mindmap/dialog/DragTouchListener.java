package dym.unique.mindmap.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import f.e.a.l;
import f.e.b.k;

// Moves the content vertically while dragging and reports its new offset.
final class DragTouchListener implements View.OnTouchListener {
    final InputPage page;

    DragTouchListener(InputPage page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // When dragging is off, events are still consumed but nothing moves.
        if (InputPage.isDraggable(this.page)) {
            k.a(motionEvent, "event");
            switch (motionEvent.getAction()) {
                case 0:
                    // Down stores the reference Y. Later events measure against it, and only
                    // another down replaces it.
                    InputPage.setLastTouchY(this.page, motionEvent.getY());
                    break;
                // Up, move and cancel each add (event Y minus down Y) to the current translation.
                // For example, a down at 100 and a move at 130 shift the content by 30. The
                // listener then gets the resulting translation.
                case 1:
                case 2:
                case 3:
                    FrameLayout frameLayout = InputPage.bindingOf(this.page).llContent;
                    k.a(frameLayout, "mBinding.llContent");
                    FrameLayout frameLayout2 = InputPage.bindingOf(this.page).llContent;
                    k.a(frameLayout2, "mBinding.llContent");
                    float translationY = frameLayout2.getTranslationY();
                    float y = motionEvent.getY() - InputPage.lastTouchYOf(this.page);
                    frameLayout.setTranslationY(translationY + y);
                    l offsetListener = InputPage.offsetListenerOf(this.page);
                    FrameLayout frameLayout3 = InputPage.bindingOf(this.page).llContent;
                    k.a(frameLayout3, "mBinding.llContent");
                    offsetListener.a(frameLayout3.getTranslationY());
                    break;
            }
        }
        // Returning true for the down event is what keeps the following move and up events coming
        // to this listener.
        return true;
    }
}
