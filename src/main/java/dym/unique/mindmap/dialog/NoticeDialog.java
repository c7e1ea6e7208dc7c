/*
 * Dims the screen with a half-transparent overlay around a highlighted notice area and shows a
 * message. The root fades in on attach and out on detach. Only after the fade-in does the dialog
 * become the root's touch listener, passing every event to a GestureDetector. A single tap
 * anywhere closes it, and a tap inside the notice area runs the click callback first.
 */
package dym.unique.mindmap.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.NoticeBinding;
import dym.unique.mindmap.overlay.base.BasePage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NoticeDialog extends BasePage<NoticeBinding> implements View.OnTouchListener {
    private Animator hideAnimator;
    /**
     * Runs only for a tap inside the notice area, before detach is requested.
     */
    private final Function0<Unit> onNoticeClicked;
    /**
     * Fed by onTouch; only single-tap-up is handled.
     */
    private final GestureDetector gestureDetector;
    private Animator showAnimator;

    public NoticeDialog(Context context, String title, RectF noticeArea, float cornerRadius, Function0<Unit> mNoticeClicked) {
        super(context, R.layout.page_notice);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(noticeArea, "noticeArea");
        Intrinsics.checkParameterIsNotNull(mNoticeClicked, "mNoticeClicked");
        this.onNoticeClicked = mNoticeClicked;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                Intrinsics.checkParameterIsNotNull(motionEvent, "e");
                // Removing the touch listener first stops further taps from reaching the detector,
                // so the callback and detach run once even if the user taps again during the
                // fade-out.
                getBinding().getRoot().setOnTouchListener(null);
                // The hit test checks the event's coordinates in the root view against the area
                // held by noticeLayout.
                if (getBinding().noticeLayout.getNoticeArea().contains(motionEvent.getX(), motionEvent.getY())) {
                    NoticeDialog.this.onNoticeClicked.invoke();
                }
                NoticeDialog.this.detach();
                return true;
            }
        });
        TextView textView = getBinding().messageText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvTitle");
        textView.setText(title);
        // The overlay color is black at alpha 128 of 255, about 50% opacity. The area and the
        // corner radius go with it to noticeLayout.
        getBinding().noticeLayout.setNotice(noticeArea, cornerRadius, Color.argb(128, 0, 0, 0));
    }

    @Override
    public void attach(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Repeat attach calls during the fade-in are ignored.
        if (this.showAnimator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(getBinding().getRoot(), View.ALPHA, new float[]{0.0f, 1.0f});
            ofFloat.setDuration(300);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.addListener(new AnimatorListenerAdapter() {
                @Override
                @SuppressLint({"ClickableViewAccessibility"})
                public void onAnimationEnd(Animator animator) {
                    NoticeDialog.this.showAnimator = null;
                    // The listener is installed here rather than at attach, so gestures are not
                    // processed until the overlay is fully shown.
                    NoticeDialog.this.getBinding().getRoot().setOnTouchListener(NoticeDialog.this);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // The view is added to the parent as the fade-in starts.
                    NoticeDialog.super.attach(viewGroup);
                }
            });
            this.showAnimator = ofFloat;
            Animator animator = this.showAnimator;
            Intrinsics.checkNotNull(animator);
            animator.start();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void detach() {
        // A detach during a running fade-out is ignored, so the base detach runs once.
        if (this.hideAnimator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(getBinding().getRoot(), View.ALPHA, new float[]{1.0f, 0.0f});
            ofFloat.setDuration(300);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    NoticeDialog.this.hideAnimator = null;
                    // The view leaves the parent only after the fade to 0 completes.
                    NoticeDialog.super.detach();
                }
            });
            this.hideAnimator = ofFloat;
            Animator animator = this.hideAnimator;
            Intrinsics.checkNotNull(animator);
            animator.start();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        this.gestureDetector.onTouchEvent(motionEvent);
        // Every event is consumed by the root, so touches never reach the views beneath the
        // overlay.
        return true;
    }
}
