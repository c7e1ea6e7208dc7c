/*
 * Serves as the base for map layers that lay out a node tree, draw its shapes and hit-test its
 * buttons. A layout first clears both lists, then lets the subclass position nodes in prepare,
 * then walks the tree from rootNode with ShapeCollector to rebuild sorted shape and button lists.
 * Hit tests run ButtonSearch on the io scheduler, and it reads the buttons through getButtons
 * while the main thread may be laying out. For that reason the fields are volatile and each list
 * is replaced whole, never changed in place.
 */
package dym.unique.mindmap.edit.actions

import android.graphics.Canvas
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import dym.unique.mindmap.edit.shape.ButtonShape
import dym.unique.mindmap.edit.shape.Shape
import dym.unique.mindmap.edit.tap.TapResult
import dym.unique.mindmap.model2.MindNode
import dym.unique.mindmap.util.BitmapLoader
import dym.unique.mindmap.util.TextLayoutCache
import dym.unique.mindmap.util.TreeNodes
import dym.unique.mindmap.widget.view.MindMapView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

abstract class MindMapLayer(protected val mapView: MindMapView, protected val rootNode: MindNode) : ShapeHost {
    @Volatile
    private var layingOut = false
    @Volatile
    private var shapes: List<Shape> = emptyList()
    @Volatile
    private var buttons: List<ButtonShape> = emptyList()

    companion object {
        /**
         * The hittable buttons of the last layout, in hit-test order (read by ButtonSearch).
         */
        @JvmStatic
        fun getButtons(layer: MindMapLayer): List<ButtonShape> = layer.buttons
    }

    /**
     * Positions the nodes for a layout of the given size.
     *
     * @param width the width
     * @param height the height
     */
    protected abstract fun prepare(export: Boolean, width: Float, height: Float)

    /**
     * Build the shapes of a node.
     *
     * @param node A None-null node
     */
    protected abstract fun createShapes(export: Boolean, node: MindNode): Array<Shape>

    /**
     * Rebuild node elements.
     */
    private fun collectElements(export: Boolean) {
        // Both lists are built in locals and assigned only at the end, so a concurrent reader sees
        // either the old lists or the finished new ones, never a partial one.
        val shapes: MutableList<Shape> = mutableListOf()
        val buttons: MutableList<ButtonShape> = mutableListOf()
        TreeNodes.walk(rootNode, true, ShapeCollector(this, export, shapes, buttons))
        // Lists with zero or one element are already ordered, so sorting is skipped for them.
        if (shapes.size > 1) {
            shapes.sortWith(ShapeOrderComparator())
        }
        if (buttons.size > 1) {
            buttons.sortWith(ButtonTypeComparator())
        }
        this.shapes = shapes
        this.buttons = buttons
    }

    /**
     * Searches the point([px], [py]) in the background and hands the result to the callback on the main thread.
     *
     * @param px Point x
     * @param py Point y
     * @param cb Callback
     */
    private fun findButtonAt(px: Float, py: Float, cb: ((ButtonShape?) -> Unit)) {
        // Binding to DESTROY keeps the callback from running after the activity is gone, and the
        // cast requires the map view's context to be an RxAppCompatActivity.
        Observable.create(ButtonSearch(this, px, py))
                .compose((mapView.context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NodeSelectConsumer(cb), ErrorConsumer(cb))
    }

    /**
     * Reset the shapes and buttons to empty lists.
     */
    private fun resetElements() {
        shapes = Collections.emptyList()
        buttons = Collections.emptyList()
    }

    override fun flashButtonAt(px: Float, py: Float) {
        findButtonAt(px, py, ShapeFlasher.INSTANCE::flash)
    }

    override fun hitTest(px: Float, py: Float, callback: ((TapResult) -> Unit)) {
        findButtonAt(px, py, TapResultMapper(callback))
    }

    override fun layout(export: Boolean, width: Float, height: Float) {
        this.layingOut = true
        // Emptying the lists first means that draws and hit tests made while prepare runs see no
        // shapes, rather than shapes with stale positions.
        resetElements()
        prepare(export, width, height)
        // Collection runs after prepare so that the shapes it gathers reflect the newly computed
        // positions.
        collectElements(export)
        this.layingOut = false
    }

    override fun draw(force: Boolean, canvas: Canvas) {
        // The loop walks from the end, so the first shape in sorted order is drawn last and ends
        // up on top.
        for (i in shapes.size -1 downTo 0) {
            shapes[i].drawIfVisible(force, canvas)
        }
    }

    override fun isLayingOut(): Boolean {
        return this.layingOut
    }

    override fun destroy() {
        // Cleanup goes straight to the BitmapLoader and TextLayoutCache caches, and the shape and
        // button lists are left as they are.
        BitmapLoader.clear()
        TextLayoutCache.clearCache()
    }
}
