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
    private var isAnimating = false
    @Volatile
    private var nodes: List<Shape> = emptyList()
    @Volatile
    private var connections: List<ButtonShape> = emptyList()

    companion object {
        /**
         * The hittable buttons of the last layout, in hit-test order (read by NodeSearch).
         */
        @JvmStatic
        fun getConnections(layer: MindMapLayer): List<ButtonShape> = layer.connections
    }

    /**
     * Prepare for a drag action.
     *
     * @param x the x0
     * @param y the y0
     */
    protected abstract fun prepare(interactive: Boolean, x: Float, y: Float)

    /**
     * Build the shapes of a node.
     *
     * @param nodeA A None-null node
     */
    protected abstract fun createNodes(interactive: Boolean, nodeA: MindNode): Array<Shape>

    /**
     * Rebuild node elements.
     */
    private fun collectElements(interactive: Boolean) {
        val shapes: MutableList<Shape> = mutableListOf()
        val buttons: MutableList<ButtonShape> = mutableListOf()
        TreeNodes.walk(rootNode, true, ShapeCollector(this, interactive, shapes, buttons))
        if (shapes.size > 1) {
            shapes.sortWith(ShapeOrderComparator())
        }
        if (buttons.size > 1) {
            buttons.sortWith(ButtonTypeComparator())
        }
        this.nodes = shapes
        this.connections = buttons
    }

    /**
     * Searches the point([px], [py]) in the background and hands the result to the callback on the main thread.
     *
     * @param px Point x
     * @param py Point y
     * @param cb Callback
     */
    private fun showAtPoint(px: Float, py: Float, cb: ((ButtonShape?) -> Unit)) {
        Observable.create(NodeSearch(this, px, py))
                .compose((mapView.context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NodeSelectConsumer(cb), ErrorConsumer(cb))
    }

    /**
     * Reset the nodes and edges to empty lists.
     */
    private fun resetElements() {
        nodes = Collections.emptyList()
        connections = Collections.emptyList()
    }

    override fun moveTo(px: Float, py: Float) {
        showAtPoint(px, py, ShapeFlasher.INSTANCE::flash)
    }

    override fun hitTest(px: Float, py: Float, callback: ((TapResult) -> Unit)) {
        showAtPoint(px, py, TapResultMapper(callback))
    }

    override fun dragTo(interactive: Boolean, x0: Float, y0: Float) {
        this.isAnimating = true
        resetElements()
        prepare(interactive, x0, y0)
        collectElements(interactive)
        this.isAnimating = false
    }

    override fun draw(edit: Boolean, canvas: Canvas) {
        for (i in nodes.size -1 downTo 0) {
            nodes[i].drawIfVisible(edit, canvas)
        }
    }

    override fun isAnimating(): Boolean {
        return this.isAnimating
    }

    override fun destroy() {
        BitmapLoader.clear()
        TextLayoutCache.clearCache()
    }
}
