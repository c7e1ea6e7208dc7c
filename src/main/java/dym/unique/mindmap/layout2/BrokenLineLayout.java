/*
 * Builds the broken-line mind map drawing. prepare runs three tree walks over the MindNode tree:
 * one resets nodes, one measures subtrees from the leaves up, and one places every node.
 * createShapes then turns one placed node into its drawable shapes. The shape creators only read
 * node fields such as x, y, width, height, index and folded, so they rely on prepare having run.
 * The root and its direct children get a background and an ICON_MARGIN indent, and deeper nodes
 * hang from a fold line under their parent.
 */
package dym.unique.mindmap.layout2;

import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import dym.unique.mindmap.edit.actions.MindMapLayer;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.edit.shape.control.AddButtonShape;
import dym.unique.mindmap.edit.shape.control.DeleteButtonShape;
import dym.unique.mindmap.edit.shape.control.FoldButtonShape;
import dym.unique.mindmap.edit.shape.control.ImageShape;
import dym.unique.mindmap.edit.shape.control.RoundBorderShape;
import dym.unique.mindmap.edit.shape.control.RoundRectShape;
import dym.unique.mindmap.edit.shape.control.TextShape;
import dym.unique.mindmap.edit.shape.line.PolylineShape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.PathUtils;
import dym.unique.mindmap.util.TextLayoutCache;
import dym.unique.mindmap.util.TreeNodes;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

/**
 * 折线布局 汇总并管理所有节点图形
 */
public final class BrokenLineLayout
        extends MindMapLayer{

    public BrokenLineLayout(MindMapView mindMapView,MindNode rootNode){
        super(mindMapView,rootNode);
    }

    /**
     * Static forwards that take the layout as an argument and return its view or root node, for
     * code that holds only a layout reference.
     */
    public static final MindMapView getView(BrokenLineLayout layout){
        return layout.getMapView();
    }

    public static final MindNode getRootNode(BrokenLineLayout layout){
        return layout.getRootNode();
    }

    /**
     * The array order is fixed: text, image, add, delete, fold, links, background. Only
     * createBackground sets a z-order (50), and the other shapes keep their class default.
     */
    @Override
    protected Shape[] createShapes(boolean export,MindNode node){
        // Seven slots: six single shapes plus the link array, which addSpread unpacks into
        // separate elements.
        SpreadBuilder items=new SpreadBuilder(7);

        items.add(createText(node));
        items.add(createImage(export,node));
        items.add(createAddButton(export,node));
        items.add(createDeleteButton(export,node));
        items.add(createFoldButton(export,node));
        // This adds no element for a childless root, one for a root with children, two for a
        // first-level node and one for a deeper node.
        items.addSpread(createLinks(node));
        items.add(createBackground(node));

        // The length is 6 plus the number of links, for example 8 when two links exist. Creators
        // that return null still hold a slot, so callers must expect null elements.
        Shape[] shapes=new Shape[items.size()];
        shapes=(Shape[])items.toArray(shapes);

        return shapes;
    }

    /**
     * width and height reach only the positioning walk; resetting and measuring use the tree
     * alone.
     */
    @Override
    protected void prepare(boolean export,float width, float height){
        // Order matters: nodes are reset, then measured, then positioned. Positioning reads the
        // extents that the measuring pass fills in.
        resetNodes();
        measureSubtrees();
        positionNodes(export,width,height);
    }

    /**
     * 1. 重置元素
     */
    private void resetNodes(){
        // The generation is advanced before the reset walk, and stale entries are evicted only
        // after every node has been visited.
        TextLayoutCache.INSTANCE.advanceGeneration();
        // NodeResetAction receives this layout, so each visit can reach the layer; the other two
        // walks follow the same pattern.
        TreeNodes.walk(getRootNode(), true, new NodeResetAction(this));
        TextLayoutCache.INSTANCE.evictStale();
    }

    /**
     * 2. 测量子树
     */
    private void measureSubtrees(){
        // This is the only pass that uses walkBottomUp; reset and positioning both use walk from
        // the root.
        TreeNodes.walkBottomUp(getRootNode(),true,new SubtreeMeasureAction(this));
    }

    /**
     * 3. 更新各个节点的对应的位置
     */
    private void positionNodes(boolean export,float width, float height){
        // calc positionNode:
        TreeNodes.walk(getRootNode(),true,new NodePositionAction(this,export,width , height));
    }

    /* 1. 节点文字 */
    private TextShape createText(MindNode node){
        TextLayoutCache.TextLayout textLayout=node.textLayout;
        // A missing cached layout, or one with no lines, yields null, and createShapes keeps that
        // null in its array.
        if(textLayout==null || !textLayout.hasLines()){
            return null;
        }

        // node.x is the left edge and node.y is the vertical centre. Root and first-level nodes
        // shift their content right by ICON_MARGIN.
        float textX=node.x+LayoutDimens.NODE_PADDING;
        // Intrinsics.areEqual is a null-safe equals, so a null parent compares unequal and the
        // root is caught by isRoot instead.
        if(node.isRoot() || Intrinsics.areEqual(node.parent,getRootNode())){
            textX+=LayoutDimens.ICON_MARGIN;
        }

       // Top edge plus padding. For example, y=100 and height=40 give a top of 80, and the text
       // starts at 80+LINE_PADDING.
       float textY=node.y -node.height*0.5f+LayoutDimens.LINE_PADDING;
        // The box takes its size from the cached text layout, not from node.width, so it can be
        // narrower than the node.
        RectF bounds=new RectF(textX,textY,textX+node.textLayout.getWidth(),
                textY+node.textLayout.getHeight());

        // 末尾两个参数为默认参数的掩码与占位
        return node.isRoot() ?
                new TextShape(getMapView(),node,bounds,Color.WHITE,0.0F,16,null) :
                new TextShape(getMapView(),node,bounds,0,0.0F,24,null);
    }

    /* 2. 左下角的图片 */
    private ImageShape createImage(boolean export,MindNode node){
        // TextUtils.isEmpty treats null and an empty string alike, so both mean no image shape.
        if(!TextUtils.isEmpty(node.image)){
            float imageX=node.x+LayoutDimens.NODE_PADDING;
            // Same left indent as createText, so the text and the image start at the same x.
            if(node.isRoot() || Intrinsics.areEqual(node.parent,getRootNode())){
                imageX+=LayoutDimens.ICON_MARGIN;
            }

            // The image is anchored to the bottom edge and extends upward by imageHeight, below
            // any text.
            float baseY=node.y+node.height*0.5f-LayoutDimens.LINE_PADDING;
            RectF bounds= new RectF(imageX,baseY-node.imageHeight,
                    imageX+node.imageWidth,baseY);

            // The last argument is true only when not exporting.
            return new ImageShape(getMapView(),node,bounds,!export);
        }
        return null;
    }

    /* 3. 节点左侧的添加按钮 */
    private AddButtonShape createAddButton(boolean export,MindNode node){
        // Only drawn outside export. It is centred on the midpoint of the node's left edge.
        if (!export){
            // node.x is the left edge and node.y the centre, so the button straddles the left
            // edge. Its bounds are a square of side 2*ICON_MARGIN.
            MutablePoint center=new MutablePoint(node.x,node.y);
            RectF bounds=new RectF(center.x-LayoutDimens.ICON_MARGIN,center.y-LayoutDimens.ICON_MARGIN,
                    center.x+LayoutDimens.ICON_MARGIN,center.y+LayoutDimens.ICON_MARGIN);

            // The last four points are the ends of the vertical and horizontal strokes of the plus
            // sign, each BADGE_MARGIN/2 from the centre.
            return new AddButtonShape(getMapView(),node,bounds,center,
                    new MutablePoint(center.x,center.y-LayoutDimens.BADGE_MARGIN *0.5f),
                    new MutablePoint(center.x,center.y+LayoutDimens.BADGE_MARGIN *0.5f),
                    new MutablePoint(center.x-LayoutDimens.BADGE_MARGIN *0.5f,center.y),
                    new MutablePoint(center.x+LayoutDimens.BADGE_MARGIN *0.5f,center.y));

        }
        return null;
    }

    /* 4. 节点右侧的删除按钮 */
    private DeleteButtonShape createDeleteButton(boolean export,MindNode node){
        // The root (null parent) gets no delete button. A folded node shows the expander in the
        // same place instead.
        if(export || node.parent==null || node.folded){
            return null;
        }

        // The button starts at the right edge, and first-level nodes pull it in by ICON_MARGIN. A
        // node with a null parent never reaches this point.
        MutablePoint center=new MutablePoint(node.x+node.width,node.y);
        if(Intrinsics.areEqual(node.parent,getRootNode())){
            center.x-=LayoutDimens.ICON_MARGIN;
        }

        // BADGE_MARGIN/2 times sin 45° puts each diagonal end BADGE_MARGIN/2 from the centre. For
        // example, BADGE_MARGIN=20 gives an offset of about 7.07.
        float offsetX=(float)(LayoutDimens.BADGE_MARGIN *0.5 * Math.sin(Math.PI / 4));
        float offsetY=(float)(LayoutDimens.BADGE_MARGIN *0.5 * Math.sin(Math.PI / 4));

        // A–B and C–D are the two diagonals of the cross.
        MutablePoint pointA=new MutablePoint(center.x-offsetX,node.y-offsetY);
        MutablePoint pointB=new MutablePoint(center.x+offsetX,node.y+offsetY);
        MutablePoint pointC=new MutablePoint(center.x-offsetX,node.y+offsetY);
        MutablePoint pointD=new MutablePoint(center.x+offsetX,node.y-offsetY);

        // Bounds come from the four ends and BORDER_WIDTH, not from the ICON_MARGIN square that
        // the add and fold buttons use.
        RectF bounds=PathUtils.boundsOf(LayoutDimens.BORDER_WIDTH,pointA,pointB,pointC,pointD);
        return new DeleteButtonShape(getMapView(),node,bounds,center,pointA,pointB,pointC,pointD);
    }

    /* 5. 折叠时右侧的展开按钮 */
    private FoldButtonShape createFoldButton(boolean export,MindNode node){
        // Shown only when folded, which is exactly when createDeleteButton returns null, so the two
        // buttons never overlap.
        if(export || !node.folded){
            return null;
        }

        MutablePoint center=new MutablePoint(node.x+node.width,node.y);
        // Unlike createDeleteButton, this allows the root, so a folded root also shows this
        // button.
        if(node.isRoot() || Intrinsics.areEqual(node.parent,getRootNode())){
            center.x-=LayoutDimens.ICON_MARGIN;
        }

        RectF bounds=new RectF(center.x-LayoutDimens.ICON_MARGIN,center.y-LayoutDimens.ICON_MARGIN,
                center.x+LayoutDimens.ICON_MARGIN,center.y+LayoutDimens.ICON_MARGIN);

        // Only the root's button is given Color.WHITE; other nodes use a different constructor
        // form.
        return node.isRoot() ?
                new FoldButtonShape(getMapView(),node,bounds,center,Color.WHITE) :
                new FoldButtonShape(getMapView(),node,bounds,center,0,16,null);
    }

    /* 6. 连线 */
    private PolylineShape[] createLinks(MindNode node){
        // Every segment below is built through this creator, which is bound to this node and
        // receives one MutablePoint array per call.
        Function1 creator=new PolylineCreator(this,node);

        PolylineShape[] links;

        int centerIndex;
        PolylineShape lastSegment;

        // The root gets one vertical stub, from its bottom centre down LEVEL_GAP/2, and only if it
        // has children. Otherwise the empty array adds nothing.
        if(node.isRoot()){
            Collection<MindNode> childCollection=node.children;
            if(!childCollection.isEmpty()){
                links=new PolylineShape[1];

                MutablePoint[] itemPoints=new MutablePoint[2];
                // The stub starts at the root's bottom centre, and the centre first-level children
                // start where it ends.
                itemPoints[0]=new MutablePoint(node.x+node.width*0.5f,node.y+node.height*0.5f);
                itemPoints[1]=new MutablePoint(node.x+node.width*0.5f,
                        node.y+node.height*0.5f+ LayoutDimens.LEVEL_GAP *0.5f);
                links[0]=(PolylineShape) creator.invoke(itemPoints);
            }else{
                links=new PolylineShape[0];
            }
        }else if(Intrinsics.areEqual(node.parent,getRootNode())){
            // First-level nodes always get two segments, links[0] and links[1], whichever branch
            // below builds the first.
            links=new PolylineShape[2];

            // Integer division. With 4 children centerIndex is 1, so children 1 and 2 start at the
            // root's stub. With 5 children, children 2 and 3 do.
            centerIndex=(node.parent.children.size()-1) / 2;
            if(node.index!=centerIndex && node.index!=centerIndex + 1){
                // Other children start from the neighbour one step closer to the centre. That
                // neighbour is always a valid index because the two centre indices are excluded.
                int siblingIndex=node.index+(node.index<centerIndex ? 1 : -1);
                MindNode sibling=node.parent.children.get(siblingIndex);

                MutablePoint[] itemPoints=new MutablePoint[3];
                // Starts LEVEL_GAP/2 above the sibling's top, runs across at that height to a
                // point above this node, then goes down to this node's top centre.
                itemPoints[0]=new MutablePoint(sibling.x+sibling.width*0.5f,
                        sibling.y-sibling.height*0.5f- LayoutDimens.LEVEL_GAP *0.5f);
                itemPoints[1]=new MutablePoint(node.x+node.width*0.5f,
                        node.y-node.height*0.5f- LayoutDimens.LEVEL_GAP *0.5f);
                itemPoints[2]=new MutablePoint(node.x+node.width*0.5f,node.y-node.height*0.5f);
                lastSegment=(PolylineShape)creator.invoke(itemPoints);
            }else {
                // centerAxis
                MutablePoint[] itemPoints=new MutablePoint[3];
                // Starts where the root's stub ends, LEVEL_GAP/2 below the root's bottom, so the
                // centre children join the stub directly.
                itemPoints[0]=new MutablePoint(node.parent.x+node.parent.width*0.5f,
                        node.parent.y+node.parent.height*0.5f+ LayoutDimens.LEVEL_GAP *0.5f);
                itemPoints[1]=new MutablePoint(node.x+node.width*0.5f,
                        node.y-node.height*0.5f- LayoutDimens.LEVEL_GAP *0.5f);
                itemPoints[2]=new MutablePoint(node.x+node.width*0.5f,node.y-node.height*0.5f);
                lastSegment=(PolylineShape)creator.invoke(itemPoints);
            }
            links[0]=lastSegment;
            // second segment:
            MutablePoint[] secondItemPoints=new MutablePoint[2];
            // A separate two-point segment over the last vertical leg, from the node's top centre
            // up LEVEL_GAP/2.
            secondItemPoints[0]=new MutablePoint(node.x+node.width*0.5f,node.y-node.height*0.5f);
            secondItemPoints[1]=new MutablePoint(node.x+node.width*0.5f,
                    node.y-node.height*0.5f- LayoutDimens.LEVEL_GAP *0.5f);
            lastSegment=(PolylineShape)creator.invoke(secondItemPoints);
            links[1]=lastSegment;
        }else {
            // Deeper nodes: the first child starts at the parent's bottom edge, FOLD_SIZE in from
            // the left. Later children continue from the previous sibling's elbow, so each index
            // must match its list position.
            if(node.index==0){
                // Example with FOLD_GAP 20 and a node at (300, 200): the elbow is (280, 200) and
                // the line ends at the node's left edge, (300, 200).
                MutablePoint[] itemPoints=new MutablePoint[]{
                        new MutablePoint(node.parent.x+ LayoutDimens.FOLD_SIZE,node.parent.y+node.parent.height/2),
                        new MutablePoint(node.x- LayoutDimens.FOLD_GAP,node.y),
                        new MutablePoint(node.x,node.y)
                };
                links=new PolylineShape[]{(PolylineShape)creator.invoke(itemPoints)};
            }else{
                // Index 0 never reaches here, so index-1 is at least 0. The point relies on the
                // previous sibling's placed x and y.
                MindNode sibling=node.parent.children.get(node.index-1);

                MutablePoint[] itemPoints=new MutablePoint[]{
                        new MutablePoint(sibling.x- LayoutDimens.FOLD_GAP,sibling.y),
                        new MutablePoint(node.x- LayoutDimens.FOLD_GAP,node.y),
                        new MutablePoint(node.x,node.y)
                };

                links=new PolylineShape[]{
                        (PolylineShape)creator.invoke(itemPoints)
                };
            }
        }
        return links;
    }

    /* 7. 节点背景 */
    private Shape createBackground(MindNode node){
        // The bounds cover the whole node box, centred vertically on node.y.
        RectF bounds=new RectF(node.x,node.y- node.height *0.5f,
                node.x+node.width,node.y+node.height*0.5f);

        Shape shape = null;
        // Only the root (filled) and first-level nodes (border) get a background. Deeper nodes
        // return null.
        if(node.isRoot()) {
            shape = new RoundRectShape(getMapView(), node, bounds);
        } else if(Intrinsics.areEqual(node.parent, getRootNode())) {
            shape = new RoundBorderShape(getMapView(), node, bounds);
        }

        if(shape != null) {
            // 50 is the only z-order set in this class.
            shape.setZOrder(50);
        }

        return shape;
    }
}
