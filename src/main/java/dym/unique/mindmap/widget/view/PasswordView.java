/*
 * Draws a 3×3 grid of dots, lets the user trace a pattern across them, and reports the traced
 * sequence as a point count plus a hash. onMeasure lays out the nine points once. onTouchEvent
 * fills selectedIndexes as the finger passes near points. onDraw renders the dots, translucent
 * rings on selected ones, and a line through them that ends at the finger. Callers react through
 * the start and complete listeners, and may call showError to tint the pattern red or clear to
 * reset it. Drawing and touch read points directly, so the view must be measured first.
 */
package dym.unique.mindmap.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.CryptoUtils;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class PasswordView extends View {
    private static final float pointRadius = DimensionUtils.dpToPx(4f);
    /**
     * Radius of the translucent ring around a selected point. It is also the smallest touch
     * radius, and the inset of the outer points from the grid edge.
     */
    private static final float selectedRadius = DimensionUtils.dpToPx(10f);

    private final int normalColor;
    private final int errorColor;
    private final int disabledColor;
    private final Paint linePaint;
    private final Paint selectedPaint;
    private final Paint pointPaint;
    private final Path path;
    /**
     * Alpha out of 255 for the ring paint. It must be reapplied after every setColor call, because
     * setColor replaces the paint's alpha too.
     */
    private final int alpha = 80;
    /**
     * Indexes 0 to 8 of the joined points, in the order they were joined. The list's text is what
     * gets hashed, so the order changes the result.
     */
    private final List<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Row-major grid where index = row * 3 + column. It is null until the first onMeasure.
     */
    private MutablePoint[] points;
    /**
     * Finger position and open end of the drawn line. It is null when no drag is in progress, and
     * after ACTION_UP.
     */
    private MutablePoint touchPoint;
    private OnInputStartListener startListener;
    private OnInputCompleteListener completeListener;
    private boolean showingError;
    private boolean touching;
    private int xOffset;
    private int yOffset;
    /**
     * Side length of the square grid in pixels; 0 means use the smaller measured dimension.
     */
    private int realSize;
    /**
     * enabled also changes drawing (grey dots, no pattern), while inputEnabled only blocks
     * touches.
     */
    private boolean enabled = true;
    private boolean inputEnabled = true;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        realSize = typedArray.getDimensionPixelSize(R.styleable.PasswordView_realSize, 0);
        xOffset = typedArray.getDimensionPixelOffset(R.styleable.PasswordView_xOffset, 0);
        yOffset = typedArray.getDimensionPixelOffset(R.styleable.PasswordView_yOffset, 0);
        typedArray.recycle();

        path = new Path();
        normalColor = ResourceUtils.getColor(R.color.colorPrimary);
        errorColor = Color.RED;
        disabledColor = ResourceUtils.getColor(R.color.grey_300);

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setDither(true);
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(normalColor);

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setDither(true);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(normalColor);
        selectedPaint.setAlpha(alpha);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setColor(normalColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(DimensionUtils.dpToPx(1f));
    }

    // True when a lies exactly on the segment from b to c.
    private boolean isBetween(MutablePoint a, MutablePoint b, MutablePoint c) {
        // Checks that |bc| equals |ab| + |ac|, compared with exact float equality. For example,
        // with b=(0,0), a=(d,0) and c=(2d,0), 2d is compared with d + d.
        return Math.sqrt(Math.pow(b.x - c.x, 2) + Math.pow(b.y - c.y, 2))
                == Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2))
                + Math.sqrt(Math.pow(a.x - c.x, 2) + Math.pow(a.y - c.y, 2));
    }

    /**
     * Recolours both dot paints together so the ring always matches its dot.
     */
    private void setPointPaintColor(int color) {
        pointPaint.setColor(color);
        selectedPaint.setColor(color);
        selectedPaint.setAlpha(alpha);
    }

    /**
     * The red tint stays until the next ACTION_DOWN that hits a point, or until clear is called.
     */
    public void showError() {
        showingError = true;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < points.length; i++) {
            // Reset for every point, because a previous selected point may have left the paints
            // red.
            setPointPaintColor(enabled ? normalColor : disabledColor);

            // When disabled, the selection is not drawn even if selectedIndexes still holds
            // entries.
            if (enabled && selectedIndexes.contains(i)) {
                if (showingError)
                    setPointPaintColor(errorColor);
                canvas.drawCircle(points[i].x, points[i].y, pointRadius, pointPaint);
                canvas.drawCircle(points[i].x, points[i].y, selectedRadius, selectedPaint);
            } else {
                canvas.drawCircle(points[i].x, points[i].y, pointRadius, pointPaint);
            }
        }

        if (enabled && !selectedIndexes.isEmpty()) {
            path.reset();
            for (int i = 0; i < selectedIndexes.size(); i++) {
                int index = selectedIndexes.get(i);
                if (i == 0) {
                    path.moveTo(points[index].x, points[index].y);
                    continue;
                }
                path.lineTo(points[index].x, points[index].y);
            }

            // During a drag the line continues from the last joined point to the finger. After
            // ACTION_UP it stops at the last point.
            if (touchPoint != null) {
                path.lineTo(touchPoint.x, touchPoint.y);
            }

            // Reset each frame, because a previous frame may have left the paint red.
            linePaint.setColor(normalColor);
            if (showingError) {
                linePaint.setColor(errorColor);
            }

            canvas.drawPath(path, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 600×800 measured view gives realSize 600.
        if (realSize == 0) {
            realSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        }

        // Positions are computed only on the first measure; later size or offset changes do not
        // move the points.
        if (points == null) {
            points = new MutablePoint[9];

            // diff is the spacing between columns and rows, chosen so the outer rings touch the
            // grid edge. Example: realSize 600 and selectedRadius 30 px give diff 270. In a
            // 600×800 view, startX = 30 and startY = 130, so the columns sit at x 30, 300 and 570.
            float diff = (realSize / 2f) - selectedRadius;
            float startX = (getMeasuredWidth() / 2f) - diff;
            float startY = (getMeasuredHeight() / 2f) - diff;

            points = new MutablePoint[9];
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    points[i * 3 + j] = new MutablePoint(xOffset + j * diff + startX, yOffset + i * diff + startY);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || !inputEnabled) {
            return true;
        }

        // Hit radius is an eighth of the grid size but never below the ring radius. Example:
        // realSize 600 gives 75 px.
        final float radius = Math.max(realSize / 8f, selectedRadius);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new pattern starts only when the press lands within radius of a point.
                // Otherwise the press is ignored and the previous pattern stays.
                for (int i = 0; i < points.length; i++) {
                    if (Math.sqrt(Math.pow(event.getX() - points[i].x, 2) + Math.pow(event.getY() - points[i].y, 2)) <= radius) {
                        selectedIndexes.clear();
                        touchPoint = new MutablePoint(event.getX(), event.getY());
                        showingError = false;
                        touching = true;
                        selectedIndexes.add(i);

                        if (startListener != null) {
                            startListener.onInputStart();
                        }

                        invalidate();
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that follow a press which missed every point are ignored.
                if (!touching) {
                    return true;
                }

                final float x = event.getX();
                final float y = event.getY();
                touchPoint.setXY(x, y);

                for (int i = 0; i < points.length; i++) {
                    // Each point can be joined at most once per pattern.
                    if (selectedIndexes.contains(i)) {
                        continue;
                    }

                    if (Math.sqrt(Math.pow(x - points[i].x, 2) + Math.pow(y - points[i].y, 2)) <= radius) {
                        // A point skipped over between the last selected one and this one is selected too
                        if (selectedIndexes.size() > 0) {
                            // Only the first point found on the segment from the last joined point
                            // is added. For example, when the distances add up, dragging from 0
                            // straight to 2 records 1 before 2.
                            for (int j = 0; j < points.length; j++) {
                                if (i != j && !selectedIndexes.contains(j) && isBetween(points[j], points[selectedIndexes.get(selectedIndexes.size() - 1)], points[i])) {
                                    selectedIndexes.add(j);
                                    break;
                                }
                            }
                        }

                        selectedIndexes.add(i);
                        // At most one new point (plus one in-between point) is added per move
                        // event.
                        break;
                    }
                }
                // Falls through to the invalidate below so the trailing line follows the finger.
                break;
            case MotionEvent.ACTION_UP:
                touchPoint = null;

                // The listener fires only when the drag began on a point. selectedIndexes is kept,
                // so the pattern stays drawn until clear or the next press.
                if (touching) {
                    if (completeListener != null) {
                        // The hash comes from the list's text, for example "[0, 1, 2]", so two
                        // patterns match only if they have the same points in the same order.
                        completeListener.onInputComplete(selectedIndexes.size(), CryptoUtils.md5Hex(selectedIndexes.toString()));
                    }

                    invalidate();
                }

                touching = false;
                return true;
            default:
                return true;
        }

        invalidate();
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stores the flag in this class's own field, which onDraw and onTouchEvent read, and drops
        // any drawn pattern.
        this.enabled = enabled;
        selectedIndexes.clear();
        invalidate();
    }

    // Clears the drawn pattern so the next one starts from an empty grid.
    public void clear() {
        selectedIndexes.clear();
        touchPoint = null;
        showingError = false;
        invalidate();
    }

    public void setInputEnable(boolean enable) {
        inputEnabled = enable;
    }

    public void setOnInputCompleteListener(OnInputCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setOnInputStartListener(OnInputStartListener startListener) {
        this.startListener = startListener;
    }

    public void setRealSize(int realSize) {
        // Affects the hit radius in onTouchEvent. Grid positions use realSize only on the first
        // onMeasure.
        this.realSize = realSize;

        invalidate();
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;

        invalidate();
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;

        invalidate();
    }

    public interface OnInputCompleteListener {
        /**
         * selectedSize is the number of joined points; hash encodes which points were joined and
         * in what order.
         */
        void onInputComplete(int selectedSize, String hash);
    }

    public interface OnInputStartListener {
        void onInputStart();
    }
}
