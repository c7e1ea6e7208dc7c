/*
 * A small white, raised label whose text is replaced every intervalMs milliseconds with the string
 * returned by dataCreator. While attached, a RefreshThread loops on the running flag, posting a
 * TextUpdater to this view and sleeping intervalMs. Each TextUpdater then calls dataCreator on the
 * UI thread and sets the text. Detaching clears running and interrupts the thread, so its sleep
 * ends and the loop exits. Touches go to a GestureDetector with a double-tap listener.
 */
package dym.unique.mindmap.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ResourceUtils;

import kotlin.jvm.functions.Function0;

/**
 * 自动刷新的文字控件
 */

@SuppressLint("ViewConstructor")
public final class AutoRefreshTextView extends AppCompatTextView {

    /**
     * Pause between posted updates, read by RefreshThread on its own thread.
     */
    final long intervalMs;
    /**
     * Called on the UI thread for each update; its result becomes the text.
     */
    final Function0<String> dataCreator;
    /**
     * Volatile because the refresh thread reads it while attach and detach write it on the main
     * thread.
     */
    volatile boolean running;

    private RefreshThread refreshThread;

    private final GestureDetector gestureDetector;

    public AutoRefreshTextView(Context context, long intervalMs, Function0<String> mDataCreator) {
        super(context);
        this.intervalMs = intervalMs;
        this.dataCreator = mDataCreator;
        this.running = true;

        gestureDetector = new GestureDetector(context, new DoubleTapListener());

        setTextSize(12);
        setTextColor(ResourceUtils.getColor(R.color.colorGrey));
        setGravity(Gravity.CENTER);

        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.running = true;
        // The refresh thread runs only while attached and stops on detach. A thread runs once, so
        // each attach starts a new one.
        refreshThread = new RefreshThread(this);
        refreshThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        refreshThread.interrupt();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch, including ACTION_DOWN, so the detector receives the
        // whole sequence it needs to recognise a double tap.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
