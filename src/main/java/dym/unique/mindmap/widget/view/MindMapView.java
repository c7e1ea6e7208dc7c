package dym.unique.mindmap.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.math.MathUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.layout.LayoutFactory;
import dym.unique.mindmap.edit.actions.ShapeHost;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.transform.ViewTransform;
import dym.unique.mindmap.util.FloatAnimator;
import dym.unique.mindmap.util.MemoryUtils;
import dym.unique.mindmap.util.TreeNodes;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Draws the map panned by viewOffset and zoomed about pivot. A content value maps to the screen as
 * value*scale - pivot*(scale-1) + offset. Every zoom path keeps scale within 0.2..2.
 */
public final class MindMapView extends View {
    /**
     * Zoom steps run from largest to smallest. The two ends match the 0.2..2 range used by
     * clampScale, setZoom and animateTransform.
     */
    private static final float[] ZOOM_LEVELS = {2F, 1.5f, 1F, 0.75f, 0.5f, 0.3f, 0.2f};

    private final FloatAnimator animator = new FloatAnimator();
    private final MutablePoint pivot = new MutablePoint();
    private final MutablePoint viewOffset = new MutablePoint();

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private String imageDir;
    private MindNode tree;
    private MindNode focusNode;
    private MindNode editNode;
    private boolean editMode = false;
    private int mapType;
    private float scale = 1;

    private ShapeHost renderer = LayoutFactory.DEFAULT_LAYOUT;

    private OnNodePressListener nodePressListener;
    private OnNodeMeasureListener nodeMeasureListener;

    public MindMapView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeepScreenOn(true);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Translating first and then scaling about (centX, centY) gives the same mapping as toScreen,
     * so drawn positions match the coordinate helpers. White is filled even when there is no tree.
     */
    private void draw(final Canvas canvas, final boolean force, final float x, final float y, final float centX,
                      final float centY, final float scale) {
        canvas.save();
        canvas.drawColor(Color.WHITE);
        if (tree != null) {
            canvas.translate(x, y);
            canvas.scale(scale, scale, centX, centY);
            renderer.draw(force, canvas);
        }
        canvas.restore();
    }

    private float clampScale(float scale) {
        return MathUtils.clamp(scale, 0.2F, 2.0F);
    }

    /**
     * Re-runs the renderer measure for the current view size, then redraws and notifies the
     * listener on the main thread. Errors go to PushHelper.reportCrash. The context must be an
     * RxAppCompatActivity, and the work is dropped once that activity is destroyed.
     */
    private void refreshNode() {
        if (nodeMeasureListener != null) {
            nodeMeasureListener.onNodeMeasuring();
        }
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            renderer.layout(false, getWidth(), getHeight());
            emitter.onNext(EmptyDisposable.INSTANCE);
        }).compose(((RxAppCompatActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(x -> {
            invalidate();
            if (nodeMeasureListener != null) {
                nodeMeasureListener.onNodeMeasured();
            }
        }, PushHelper::reportCrash);
    }

    // dir: 0 = horizontal axis, 1 = vertical axis
    public float toScreen(final int dir, final float value) {
        // The pivot always lands at pivot + offset, whatever the scale. Example: scale 2, pivot
        // 100, offset 0 maps 150 to 200, and toContent maps 200 back to 150. Any other dir returns
        // -1.
        switch (dir) {
            case 1:
                return value * scale - pivot.y * (scale - 1F) + viewOffset.y;
            case 0:
                return value * scale - pivot.x * (scale - 1F) + viewOffset.x;
        }
        return -1F;
    }

    public void resetZoom() {
        if (Float.compare(scale, 1F) == 0) {
            return;
        }

        // Scales back to 1 about the current pivot and leaves the offset where it is.
        animator.animate(scale, 1F, current -> {
            scale = clampScale(current);
            invalidate();
        });
    }

    public void setZoom(final float newZoom) {
        if (Float.compare(scale, newZoom) == 0) {
            return;
        }

        // Targets outside 0.2..2 are ignored, not clamped.
        if (newZoom > 2F || newZoom < 0.2F) {
            return;
        }

        // The content point under the view centre becomes the pivot for this zoom.
        pivot.setXY(toContent(0, getWidth() / 2F),
                toContent(1, getHeight() / 2F));

        animator.animate(scale, newZoom, current -> {
            scale = clampScale(current);
            invalidate();
        });
    }

    public void setMapType(final int mapType) {
        if (mapType == this.mapType) {
            return;
        }

        this.mapType = mapType;

        // Rebuilds the renderer for the new type and resets offset and scale to their defaults,
        // keeping the pivot. The map is then measured again.
        renderer = LayoutFactory.createLayout(mapType, this, tree);
        viewOffset.setZero();
        scale = clampScale(1F);
        refreshNode();
    }

    public void restoreEditorState(final ViewTransform viewTransform) {
        final MutablePoint moveDistance = new MutablePoint(viewTransform.moveDistance.x, viewTransform.moveDistance.y);
        final MutablePoint scaleCentPoint = new MutablePoint(viewTransform.scaleCenterPoint.x,
                viewTransform.scaleCenterPoint.y);
        animateTransform(moveDistance, viewTransform.scale, scaleCentPoint);
    }

    public void setNodeColor(final MindNode mindNode, final int color, final boolean applyToSubtree) {
        if (applyToSubtree) {
            TreeNodes.walk(mindNode, false, node -> {
                node.color = color;
                return null;
            });
        } else {
            mindNode.color = color;
        }

        // This only redraws. Unlike setNodeImage, it does not re-measure.
        invalidate();
    }

    public void setNodeImage(final MindNode mindNode, final String image) {
        mindNode.image = image;
        refreshNode();
    }

    public void setTree(final MindNode mindNode, final int mapType, final String imageDir) {
        tree = mindNode;
        this.mapType = mapType;

        renderer = LayoutFactory.createLayout(mapType, this, tree);

        this.imageDir = imageDir;
        // Posted, so the measure runs on a later main-thread pass instead of inside this call.
        post(this::refreshNode);
    }

    public void addChildren(final MindNode mindNode, final List<String> list) {
        if (null == list || list.size() <= 0) {
            return;
        }
        for (final String text : list) {
            // New children copy the parent's colour and complete values. The parent is unfolded
            // afterwards so they show. A null or empty list changes nothing.
            final MindNode child = new MindNode(text, mindNode.color, mindNode.complete, false);
            mindNode.addChild(child);
        }
        mindNode.folded = false;
        refreshNode();
    }

    public void setEditingNode(final MindNode node, final boolean edit) {
        editNode = node;
        editMode = edit;
        // Sets the editing flag through TreeNodes.walk. clearEditing and commitEdit set it
        // back.
        TreeNodes.walk(editNode, false, n -> {
            n.editing = true;
            return null;
        });
        invalidate();
    }

    public void animateTransform(final MutablePoint moveDistance, final float mScale,
                                 final MutablePoint scaleCenterPoint) {
        // An out-of-range scale aborts the whole transform and leaves pivot and offset untouched.
        if (mScale > 2.0F || mScale < 0.2F) {
            return;
        }

        pivot.set(scaleCenterPoint);

        final MutablePoint translate = new MutablePoint(moveDistance.x - viewOffset.x, moveDistance.y - viewOffset.y);
        // The local scale shadows the field and holds a difference, not a scale.
        final float scale = mScale - this.scale;

        // There is nothing to animate, but the pivot may have just changed, so redraw once.
        if (translate.isZero()) {
            if (Float.compare(scale, 0F) == 0) {
                invalidate();
                return;
            }
        }

        final MutablePoint startOffset = new MutablePoint(viewOffset);
        final float startScale = this.scale;
        // t goes from 0 to 1, moving offset and scale linearly from their start values by the full
        // deltas.
        animator.animate(0, 1, t -> {
            viewOffset.setXY(startOffset.x + translate.x * t, startOffset.y + translate.y * t);
            this.scale = clampScale(startScale + scale * t);
            invalidate();
        });
    }

    // dir: 0 = horizontal axis, 1 = vertical axis
    public float toContent(final int dir, final float value) {
        switch (dir) {
            case 1:
                return (value - viewOffset.y + pivot.y * (scale - 1F)) / scale;
            case 0:
                return (value - viewOffset.x + pivot.x * (scale - 1F)) / scale;
        }
        return -1F;
    }

    public void centerView() {
        if (viewOffset.isZero() && scale == 1F) {
            return;
        }

        final float startX = viewOffset.x;
        final float startY = viewOffset.y;
        final float factor = scale - 1F;

        // t goes from 1 to 0, shrinking the offset to zero and the scale to 1. Example: starting
        // at scale 2, t = 0.5 gives 1.5.
        animator.animate(1, 0, t -> {
            viewOffset.setXY(startX * t, startY * t);
            scale = clampScale(1 + factor * t);
            invalidate();
        });
    }

    public void setChildren(final MindNode parentNode, final List<MindNode> newNodes) {
        // An empty list is ignored, so this cannot clear a node's children.
        if (parentNode != null && newNodes != null && !newNodes.isEmpty()) {
            parentNode.children.clear();
            parentNode.children.addAll(newNodes);
            refreshNode();
        }
    }

    public void setNodeMessage(final MindNode mindNode, final String message) {
        mindNode.message = message;
        refreshNode();
    }

    public void setNodeFolded(final MindNode mindNode, final boolean folded) {
        mindNode.folded = folded;
        refreshNode();
    }

    public void clearEditing() {
        TreeNodes.walk(editNode, false, n -> {
            n.editing = false;
            return null;
        });
        editNode = null;
        editMode = false;
        invalidate();
    }

    public boolean hasEditingNode() {
        return editNode != null;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // While the renderer lays out, touches are consumed and never reach the detectors.
        return renderer.isLayingOut() || super.dispatchTouchEvent(event);
    }

    public void commitEdit(final MindNode node) {
        // The copy is made before the original is detached. In edit mode the original is then
        // removed, so the node moves. Otherwise it stays and only loses its editing flag. This
        // expects a node set by setEditingNode.
        node.addChild(TreeNodes.copyTree(imageDir, editNode));

        if (editMode) {
            if (editNode.parent != null) {
                editNode.parent.removeChild(imageDir, editNode);
            }
        } else {
            TreeNodes.walk(editNode, false, n -> {
                n.editing = false;
                return null;
            });
        }
        editNode = null;
        editMode = false;
        refreshNode();
    }

    public boolean isPushMode() {
        return editMode;
    }

    public Observable<Bitmap> exportBitmap() {
        return Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            // The export reuses the on-screen renderer, so it is measured for the bitmap here and
            // for the view again in finally.
            renderer.destroy();

            Bitmap bitmap = null;
            float ratio;
            int w, h;

            try {
                // Shrink the bitmap so that it fits into the available memory
                long totalSize = MemoryUtils.getAvailableMemory(0.666666667F);
                // RGB_565 uses 2 bytes per pixel, with 120 px padding on each side length.
                // Example: a 1000 x 800 tree needs 1120*920*2 = 2,060,800 bytes. With 1,030,400
                // available the ratio is 0.5, giving 560 x 460. The float-to-int cast saturates at
                // Integer.MAX_VALUE.
                int size = (int) (2 * (tree.subtreeWidth + 120) * (tree.getOffsetSum() + 120));
                ratio = size > totalSize ? (float) totalSize / size : 1F;
                w = (int) ((tree.subtreeWidth + 120) * ratio);
                h = (int) ((tree.getOffsetSum() + 120) * ratio);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(bitmap);
                renderer.layout(true, canvas.getWidth(), canvas.getHeight());
                draw(canvas, true, 0, 0, 0, 0, ratio);
                e.onNext(bitmap);
            } catch (Exception ex) {
                // Any failure, including a null tree, recycles the bitmap if one was made.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                e.onError(ex);
            } finally {
                post(() -> refreshNode());
            }
        });
    }

    public void toggleNodeComplete(final MindNode node) {
        // The new value is read once from the given node, so the whole subtree gets the same value
        // instead of each node flipping its own.
        final boolean flag = !node.complete;
        TreeNodes.walk(node, false, n -> {
            n.complete = flag;
            return null;
        });
        invalidate();
    }

    public void zoomIn() {
        // Scanning from the largest step makes a tie pick the larger one. If that step is above
        // scale it is used, otherwise the next larger one. Example: 1.2 is nearest 1.0 and above
        // it, so the zoom goes to 1.5. At 2 nothing happens.
        float diff = Float.MAX_VALUE;
        int p = -1;
        for (int i = 0; i < ZOOM_LEVELS.length; i++) {
            float tempDiff = Math.abs(scale - ZOOM_LEVELS[i]);
            if (tempDiff < diff) {
                diff = tempDiff;
                p = i;
            }
        }
        if (p >= 0) {
            if (scale < ZOOM_LEVELS[p]) {
                setZoom(ZOOM_LEVELS[p]);
            } else if (p > 0) {
                setZoom(ZOOM_LEVELS[p - 1]);
            }
        }
    }

    public void toggleNodeBold(final MindNode mindNode) {
        mindNode.bold = !mindNode.bold;
        // This only redraws, with no re-measure.
        invalidate();
    }

    public ViewTransform getEditorState() {
        ViewTransform transform = new ViewTransform();
        transform.scale = scale;
        transform.moveDistance.x = viewOffset.x;
        transform.moveDistance.y = viewOffset.y;
        transform.scaleCenterPoint.x = pivot.x;
        transform.scaleCenterPoint.y = pivot.y;
        return transform;
    }

    public MindNode getFocusNode() {
        return focusNode;
    }

    public String getImageDir() {
        return imageDir;
    }

    public MindNode getTree() {
        return tree;
    }

    public void zoomOut() {
        // This mirrors zoomIn. Scanning from the smallest step makes ties pick the smaller one.
        // Example: 1.25 ties between 1.5 and 1.0 and zooms to 1.0.
        float diff = Float.MAX_VALUE;
        int p = -1;
        for (int i = ZOOM_LEVELS.length - 1; i >= 0; i--) {
            float tempDiff = Math.abs(scale - ZOOM_LEVELS[i]);
            if (tempDiff < diff) {
                diff = tempDiff;
                p = i;
            }
        }
        if (p >= 0) {
            if (scale > ZOOM_LEVELS[p]) {
                setZoom(ZOOM_LEVELS[p]);
            } else if (p < ZOOM_LEVELS.length - 1) {
                setZoom(ZOOM_LEVELS[p + 1]);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
        renderer.destroy();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.save();
        // Keeps map drawing inside the view bounds.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        draw(canvas, false, viewOffset.x, viewOffset.y, pivot.x, pivot.y, scale);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (tree != null) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }
        // Returning true even without a tree keeps this view receiving the rest of each gesture.
        return true;
    }

    public void setImageDir(final String imageDir) {
        this.imageDir = imageDir;
        invalidate();
    }

    public void setOnNodeMeasureListener(final OnNodeMeasureListener onNodeMeasureListener) {
        nodeMeasureListener = onNodeMeasureListener;
    }

    public void setOnNodePressListener(final OnNodePressListener onNodePressListener) {
        nodePressListener = onNodePressListener;
    }

    public void removeNode(final MindNode node) {
        // A node without a parent, such as the root, is never deleted.
        if (node.parent != null) {
            node.parent.removeChild(imageDir, node);
            refreshNode();
        }
    }

    public interface OnNodePressListener {
        void onNodeUnfold();

        void onNodeLongPress();

        void onNodeAdd();

        void onNodeImage();

        void onNodeMessage();

        void onNodeDelete();

        void onBlankTap();

        void onNodeDoubleTap();

        void onEditingTap();
    }

    public interface OnNodeMeasureListener {
        void onNodeMeasuring();

        void onNodeMeasured();
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(final MotionEvent event) {
            // While editing, or with no listener, a double tap only resets the zoom. A double tap
            // on blank space does the same.
            if (!hasEditingNode() && nodePressListener != null) {
                float x = event.getX();
                float y = event.getY();
                renderer.hitTest(x, y, res -> {
                    if (res != null) {
                        // focusNode is set before each callback so listeners can read it through
                        // getFocusNode.
                        focusNode = res.getNode();
                        nodePressListener.onNodeDoubleTap();
                    } else {
                        resetZoom();
                    }
                    return null;
                });
            } else {
                resetZoom();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            renderer.flashButtonAt(e.getX(), e.getY());
            return super.onDown(e);
        }

        @Override
        public void onLongPress(final MotionEvent event) {
            // Long presses are ignored while a node is being edited.
            if (!hasEditingNode() && nodePressListener != null) {
                float x = event.getX(), y = event.getY();
                renderer.hitTest(x, y, res -> {
                    if (res != null) {
                        focusNode = res.getNode();
                        nodePressListener.onNodeLongPress();
                    }
                    return null;
                });
            }
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                                final float distanceY) {
            final int count = e2.getPointerCount();

            // The distance is multiplied by the pointer count, so a two-finger drag moves twice as
            // far.
            viewOffset.translate(distanceX * count, distanceY * count);
            invalidate();
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent event) {
            if (nodePressListener != null) {
                float x = event.getX(), y = event.getY();
                renderer.hitTest(x, y, res -> {
                    if (res != null) {
                        focusNode = res.getNode();
                        // While editing, any node tap goes to onEditingTap whatever part was hit.
                        // Blank taps always go to onBlankTap.
                        if (!hasEditingNode()) {
                            switch (res.getType()) {
                                case TYPE_UNFOLD:
                                    nodePressListener.onNodeUnfold();
                                    break;
                                case TYPE_IMG:
                                    nodePressListener.onNodeImage();
                                    break;
                                case TYPE_MSG:
                                    nodePressListener.onNodeMessage();
                                    break;
                                case TYPE_ADD:
                                    nodePressListener.onNodeAdd();
                                    break;
                                case TYPE_DELETE:
                                    nodePressListener.onNodeDelete();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            nodePressListener.onEditingTap();
                        }
                    } else {
                        nodePressListener.onBlankTap();
                    }
                    return null;
                });

            }
            return true;
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private final MutablePoint fixedPoint = new MutablePoint();
        private final MutablePoint temp = new MutablePoint();
        private float startScale;
        private int counter;

        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            // Returning false means the detector never consumes the span, so getScaleFactor stays
            // relative to the span at onScaleBegin. That is why it is applied to startScale.
            float newScale = clampScale(startScale * detector.getScaleFactor());
            if (Float.compare(newScale, scale) == 0) {
                return false;
            }
            scale = newScale;

            // Move the pivot gradually towards the gesture focus during the first steps
            final float t = counter / 100F;
            // The counter runs from 0 to 100, so the pivot reaches the focus after 101 steps and
            // then stays. At counter 50 it is halfway.
            if (Float.compare(t, 1F) <= 0) {
                counter++;
                pivot.setXY(fixedPoint.x + t * (temp.x - fixedPoint.x),
                        fixedPoint.y + t * (temp.y - fixedPoint.y));
            }
            invalidate();
            return false;
        }

        @Override
        public boolean onScaleBegin(final ScaleGestureDetector detector) {
            // Records the start scale, the old pivot and the gesture focus in content coordinates
            // under the current transform.
            startScale = scale;
            counter = 0;
            fixedPoint.set(pivot);
            temp.setXY(toContent(0, detector.getFocusX()),
                    toContent(1, detector.getFocusY()));
            return true;
        }
    }
}
