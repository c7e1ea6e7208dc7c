/*
 * Connects MindMapActivity to its layout. The constructor looks up each required view in the
 * source view, stores it in the activity's package-private fields, and attaches one small listener
 * object per click, long-click or touch handler, each forwarding to the matching activity method.
 * Views that carry listeners are also kept in fields here, so unbind can detach them. unbind may
 * run once: it clears the activity's view fields and listeners, and a second call throws.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.widget.view.LoadingView;
import dym.unique.mindmap.widget.view.MindMapView;

public final class MindMapActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private MindMapActivity target;

    /**
     * Only views with listeners are kept; views bound to activity fields alone need nothing
     * detached, so they have no field here.
     */
    private View backView;
    private View dragPanelView;
    private View remarkView;
    private View locView;
    private View locLastEditorView;
    private View shareView;
    private View dragButtonView;
    private View popupMenuView;
    private View zoomInView;
    private View zoomOutView;

    /**
     * Silences the Android lint check on setOnTouchListener, which is used here for the drag panel
     * and the remark field.
     */
    @SuppressLint("ClickableViewAccessibility")
    public MindMapActivity_ViewBinding(MindMapActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that exception; castView likewise throws if the view is not of the
        // expected class.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onBackClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        backView = view;
        // Each listener holds both this binding and the target, so the activity stays reachable
        // from the view until unbind removes the listener.
        view.setOnClickListener(new BackClickListener(this, target));
        target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
        target.mLvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'mLvLoading'", LoadingView.class);
        // The drag panel gets a touch listener rather than a click listener, because its handler
        // returns a boolean that decides whether each touch is consumed.
        view = Utils.findRequiredView(source, R.id.dragView, "field 'mLlDragView' and method 'onDragViewTouch'");
        target.mLlDragView = Utils.castView(view, R.id.dragView, "field 'mLlDragView'", LinearLayout.class);
        dragPanelView = view;
        view.setOnTouchListener(new DragViewTouchListener(this, target));
        target.mMmvView = Utils.findRequiredViewAsType(source, R.id.mmvView, "field 'mMmvView'", MindMapView.class);
        view = Utils.findRequiredView(source, R.id.edtRemark, "field 'mEdtRemark' and method 'onEdtRemarkTouch'");
        target.mEdtRemark = Utils.castView(view, R.id.edtRemark, "field 'mEdtRemark'", EditText.class);
        remarkView = view;
        // Same touch pattern for the remark field, whose result comes from onEdtRemarkTouch.
        view.setOnTouchListener(new EdtRemarkTouchListener(this, target));
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'mPbProgress'", ProgressBar.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFlContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_loc, "field 'mImgLoc' and method 'onLocClick'");
        target.mImgLoc = Utils.castView(view, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
        locView = view;
        view.setOnClickListener(new LocClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_loc_el, "field 'mTvLocLastEditor' and method 'onLocPrevEditorClick'");
        target.mTvLocLastEditor = Utils.castView(view, R.id.tv_loc_el, "field 'mTvLocLastEditor'", TextView.class);
        locLastEditorView = view;
        view.setOnClickListener(new LocPrevEditorClickListener(this, target));
        target.mLlZoom = Utils.findRequiredViewAsType(source, R.id.llZoom, "field 'mLlZoom'", LinearLayout.class);
        // The share view is stored only here, not on the activity, since it is needed only for its
        // click and long-click listeners.
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onShareClick' and method 'onShareLongClick'");
        shareView = view;
        view.setOnClickListener(new ShareClickListener(this, target));
        view.setOnLongClickListener(new ShareLongClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_menu, "method 'onPopupMenuClick'");
        popupMenuView = view;
        view.setOnClickListener(new PopupMenuClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btnDrag, "method 'onDragClick'");
        dragButtonView = view;
        view.setOnClickListener(new DragClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_zoom_in, "method 'onZoomInClick' and method 'onZoomInLongClick'");
        zoomInView = view;
        view.setOnClickListener(new ZoomInClickListener(this, target));
        view.setOnLongClickListener(new ZoomInLongClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_zoom_out, "method 'onZoomOutClick' and method 'onZoomOutLongClick'");
        zoomOutView = view;
        view.setOnClickListener(new ZoomOutClickListener(this, target));
        view.setOnLongClickListener(new ZoomOutLongClickListener(this, target));
    }

    @Override
    public void unbind() {
        MindMapActivity target = this.target;
        // The target is copied to a local and the field cleared before anything else, so a second
        // unbind fails at once instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mRlMenu = null;
        target.mLvLoading = null;
        target.mLlDragView = null;
        target.mMmvView = null;
        target.mEdtRemark = null;
        target.mPbProgress = null;
        target.mFlContainer = null;
        target.mImgLoc = null;
        target.mTvLocLastEditor = null;
        target.mLlZoom = null;

        // Every listener set in the constructor is removed; views with both click and long-click
        // listeners need both cleared.
        backView.setOnClickListener(null);
        backView = null;
        dragPanelView.setOnTouchListener(null);
        dragPanelView = null;
        remarkView.setOnTouchListener(null);
        remarkView = null;
        locView.setOnClickListener(null);
        locView = null;
        locLastEditorView.setOnClickListener(null);
        locLastEditorView = null;
        shareView.setOnClickListener(null);
        shareView.setOnLongClickListener(null);
        shareView = null;
        dragButtonView.setOnClickListener(null);
        dragButtonView = null;
        popupMenuView.setOnClickListener(null);
        popupMenuView = null;
        zoomInView.setOnClickListener(null);
        zoomInView.setOnLongClickListener(null);
        zoomInView = null;
        zoomOutView.setOnClickListener(null);
        zoomOutView.setOnLongClickListener(null);
        zoomOutView = null;
    }
}
