/*
 * Shows and edits a mind map as the passive view of a presenter. The map widget reports node
 * gestures and measuring, this class forwards them to the presenter, and the presenter calls back
 * through the view interface to open dialogs, push pages, start intents or animate the interface.
 * onCreate must bind the views, wire the map listeners and build the page navigator before the
 * presenter is made and loads the map from the launching intent. One shared animator field tracks
 * the latest drag-panel, chrome or locate animation, and each new one ends the one before it.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.SingleTextBinding;
import dym.unique.mindmap.prefs.InputDialogPosition;
import dym.unique.mindmap.presenter.MindMapPresenter;
import dym.unique.mindmap.contract.api.MindMapEditView;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.dialog.AddNodeDialog;
import dym.unique.mindmap.dialog.EditMessageDialog;
import dym.unique.mindmap.dialog.HtmlMessageDialog;
import dym.unique.mindmap.overlay.base.BasePage;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.overlay.listener.PageViewListener;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.KeyboardUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.ChangeNodeOrderDialog;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.FileShareDialog;
import dym.unique.mindmap.widget.dialog.NodeControlDialog;
import dym.unique.mindmap.widget.dialog.PopupMenuDialog;
import dym.unique.mindmap.widget.dialog.SelectColorDialog;
import dym.unique.mindmap.widget.dialog.ShareMindMapDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;
import dym.unique.mindmap.widget.view.LoadingView;
import dym.unique.mindmap.widget.view.MindMapView;

import java.io.File;
import java.util.List;

public final class MindMapActivity extends BaseActivity implements MindMapEditView, MindMapView.OnNodePressListener, MindMapView.OnNodeMeasureListener {

    // UI控件
    ImageView mImgBack;
    /**
     * Assigned by the generated binding during ButterKnife.bind in onCreate and set back to null
     * by its unbind, so none of these can be used before binding or after unbinding.
     */
    RelativeLayout mRlMenu;
    LinearLayout mLlDragView;
    EditText mEdtRemark;
    LoadingView mLvLoading;
    MindMapView mMmvView;
    ProgressBar mPbProgress;
    FrameLayout mFlContainer;
    ImageView mImgLoc;
    TextView mTvLocLastEditor;
    LinearLayout mLlZoom;

    // 引用
    MindMapPresenter presenter;

    // 变量
    private PageManager navigator;
    /**
     * Latest animation started by the drag panel, chrome or locate code; cancelAnimator ends it,
     * so a new animation never runs alongside the previous one. The loading fade is not tracked
     * here.
     */
    private Animator currentAnimator;

    /**
     * 节点按下
     */
    @Override
    public void onNodeDoubleTap() {
        presenter.toggleCollapse();
    }

    @Override
    public void onNodeMeasured() {
        // The measuring and measured callbacks bracket the map's layout work: the progress bar is
        // made visible when it starts and gone when it ends, which isProgressShown reads back.
        ViewUtils.setGone(mPbProgress);
    }

    @Override
    public void onNodeMeasuring() {
        ViewUtils.setVisible(mPbProgress);
    }

    @Override
    public void onNodeAdd() {
        presenter.addChildNodes();
    }

    @Override
    public void onNodeImage() {
        presenter.openNodeImage();
    }

    @Override
    public void onNodeDelete() {
        presenter.deleteNode();
    }

    @Override
    public void onNodeLongPress() {
        presenter.showNodeControls();
    }

    @Override
    public void onEditingTap() {
        presenter.confirmPaste();
    }

    @Override
    public void onNodeMessage() {
        presenter.editNodeText();
    }

    @Override
    public void onBlankTap() {
        presenter.togglePanel();
    }

    @Override
    public void onNodeUnfold() {
        presenter.expandNode();
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // Hands the keyboard height to the navigator as a bottom margin for its pages; the panel
        // is moved only when it is shown.
        navigator.setBottomMarginAll(height);
        if (mLlDragView.isShown()) {
            // Lifts the drag panel from its resting place by the keyboard height, less the
            // configured offset. For example, resting at 0, height 800 and offset 100 give -700,
            // however often the height changes.
            mLlDragView.setTranslationY(panelRestY() - height + InputDialogPosition.getOffset());
        }
    }

    @Override
    public void onKeyboardHidden() {
        // The navigator's pages are hidden before the panel goes back to rest, reversing
        // onKeyboardHeightChanged: with offset 100 and height 800 the panel sat at -700 while
        // editing and now returns to 0.
        navigator.hideAllImmediately();
        if (mLlDragView.isShown()) {
            mLlDragView.setTranslationY(panelRestY());
        }
    }

    // The panel rests at 0 while editing. Otherwise it rests at the panel width, the same hidden
    // position hideDragPanel slides to.
    private float panelRestY() {
        return presenter.isEditing() ? 0 : presenter.getPanelWidth();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    @Override
    public void showNodeControlDialog(NodeControlDialog.ControlState state, NodeControlDialog.ControlListener listener) {
        // Each dialog is built fresh on every call and shown at once; the listener passed in
        // receives the result and nothing is kept on the activity.
        new NodeControlDialog(this, state, listener).show();
    }

    @Override
    public void pushNodeTextPage(String text, EditMessageDialog.OnMessageConfirmedListener listener) {
        // Text editing goes into the container through the navigator rather than as a dialog, so
        // the navigator's dismissAll, margin and hide calls can reach this page.
        navigator.showPage(mFlContainer, new EditMessageDialog(this, text, listener), true);
    }

    @Override
    public void showSelectColorDialog(int color, SelectColorDialog.ColorConfirmListener listener) {
        new SelectColorDialog(this, color, listener).show();
    }

    @Override
    public void showFileDialog(File mindMapFile) {
        new FileShareDialog(this, mindMapFile).show();
    }

    @Override
    public void pushTextInputPage(String text, AddNodeDialog.OnMessagesListener listener) {
        navigator.showPage(mFlContainer, new AddNodeDialog(this, text, listener), true);
    }

    @Override
    public void showChangeNodeOrderDialog(List<MindNode> others, ChangeNodeOrderDialog.OrderChangeListener listener) {
        new ChangeNodeOrderDialog(this, others, listener).show();
    }

    @Override
    public void showConfirmDialog(String question, ConfirmDialog.SureCallback callback, ConfirmDialog.CancelCallback cancelCallback) {
        new ConfirmDialog(this, question, callback, cancelCallback).show();
    }

    @Override
    public void showConfirmDialog(String question, ConfirmDialog.SureCallback sureCallback) {
        new ConfirmDialog(this, question, sureCallback).show();
    }

    @Override
    public void showShareDialog(ShareMindMapDialog.ShareListener listener) {
        new ShareMindMapDialog(this, listener).show();
    }

    @Override
    public void pushTextEditPage(String title, String text, PageViewListener listener) {
        // Unlike the other two pushed pages, this one gets its listener through addViewListener
        // and is shown with false as the last showPage argument.
        BasePage<SingleTextBinding> page = new HtmlMessageDialog(this, title, text, 72f);
        page.addViewListener(listener);
        navigator.showPage(mFlContainer, page, false);
    }

    @Override
    public WaitingDialog getLoadingDialog() {
        // Each call creates and shows a new waiting dialog and returns it, so the caller must
        // dismiss it; repeated calls show separate dialogs.
        WaitingDialog dialog = new WaitingDialog(this, ResourceUtils.getString(R.string.generate_app_title), ResourceUtils.getString(R.string.generate_app_body));
        dialog.show();
        return dialog;
    }

    @Override
    public boolean isProgressShown() {
        // Reads the same progress bar that the measuring callbacks toggle, so it is true while the
        // map is measuring; isShown also needs every ancestor to be visible.
        return mPbProgress.isShown();
    }

    @Override
    public void setRemarkText(String remark) {
        mEdtRemark.setText(remark);
        // The watcher is attached after setText, so filling the field here does not reach the
        // watcher; only later edits do.
        mEdtRemark.addTextChangedListener(remarkWatcher);
    }

    @Override
    public boolean isChromeShown() {
        // True only when all three are shown; isShown checks the visibility of the view and its
        // ancestors, not alpha, so a faded-out view still counts unless it is also made invisible.
        return mImgBack.isShown() && mRlMenu.isShown() && mLlDragView.isShown();
    }

    @Override
    public MindMapView getMapView() {
        return mMmvView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideDragPanel() {
        // 隐藏备注栏
        KeyboardUtils.hideKeyboard(this);
        mEdtRemark.clearFocus();

        cancelAnimator();
        // Slides from 0 down to the panel width over 240 ms, the same hidden position panelRestY
        // returns when not editing; ending any previous animation first keeps two animations from
        // driving the panel at once.
        currentAnimator = ObjectAnimator.ofFloat(mLlDragView, View.TRANSLATION_Y, 0, presenter.getPanelWidth());
        currentAnimator.setDuration(240);
        currentAnimator.setInterpolator(new DecelerateInterpolator());
        currentAnimator.start();
    }

    @Override
    public void showDragPanel() {
        mEdtRemark.clearFocus();
        cancelAnimator();
        // Reverses hideDragPanel, going from the panel width back to 0 over 240 ms with
        // deceleration. The start value is fixed, so a panel that is only partly hidden jumps to
        // the full width first.
        currentAnimator = ObjectAnimator.ofFloat(mLlDragView, View.TRANSLATION_Y, presenter.getPanelWidth(), 0);
        currentAnimator.setDuration(240);
        currentAnimator.setInterpolator(new DecelerateInterpolator());
        currentAnimator.start();
    }

    @Override
    public void showChrome() {
        // Ending the previous animation also runs its end listeners, so, for example, a hide that
        // is still fading completes before this fade-in starts.
        cancelAnimator();
        ObjectAnimator animBack = ObjectAnimator.ofFloat(mImgBack, View.ALPHA, 0, 1);
        animBack.setInterpolator(new DecelerateInterpolator());
        animBack.setDuration(120);
        ObjectAnimator animMenu = ObjectAnimator.ofFloat(mRlMenu, View.ALPHA, 0, 1);
        animMenu.setInterpolator(new DecelerateInterpolator());
        animMenu.setDuration(120);
        ObjectAnimator animDrag = ObjectAnimator.ofFloat(mLlDragView, View.ALPHA, 0, 1);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);
        // These three only dip to 0.8 rather than 0, so the locate button, last-editor label and
        // zoom controls stay mostly visible while the rest of the chrome is hidden.
        ObjectAnimator animLoc = ObjectAnimator.ofFloat(mImgLoc, View.ALPHA, 0.8f, 1);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);
        ObjectAnimator animLocEL = ObjectAnimator.ofFloat(mTvLocLastEditor, View.ALPHA, 0.8f, 1);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);
        ObjectAnimator animZoom = ObjectAnimator.ofFloat(mLlZoom, View.ALPHA, 0.8f, 1);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);

        // The set's duration and interpolator are applied to every child it plays, so all six
        // fades run 120 ms with deceleration whatever each child was given.
        currentAnimator = new AnimatorSet();
        currentAnimator.setInterpolator(new DecelerateInterpolator());
        currentAnimator.setDuration(120);
        ((AnimatorSet) currentAnimator).playTogether(
                animBack, animMenu, animDrag, animLoc, animLocEL, animZoom);
        // The listener gets this activity and is notified when the set ends, including when
        // cancelAnimator ends it early.
        currentAnimator.addListener(new ShowMenuListener(this));
        currentAnimator.start();
    }

    @Override
    public void hideChrome() {
        cancelAnimator();
        // Mirrors showChrome with start and end values swapped: three views go from 1 to 0, the
        // other three from 1 to 0.8, all inside the shared 120 ms set.
        ObjectAnimator animBack = ObjectAnimator.ofFloat(mImgBack, View.ALPHA, 1, 0);
        animBack.setInterpolator(new DecelerateInterpolator());
        animBack.setDuration(120);
        ObjectAnimator animMenu = ObjectAnimator.ofFloat(mRlMenu, View.ALPHA, 1, 0);
        animMenu.setInterpolator(new DecelerateInterpolator());
        animMenu.setDuration(120);
        ObjectAnimator animDrag = ObjectAnimator.ofFloat(mLlDragView, View.ALPHA, 1, 0);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);
        ObjectAnimator animLoc = ObjectAnimator.ofFloat(mImgLoc, View.ALPHA, 1, 0.8f);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);
        ObjectAnimator animLocEL = ObjectAnimator.ofFloat(mTvLocLastEditor, View.ALPHA, 1, 0.8f);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);
        ObjectAnimator animZoom = ObjectAnimator.ofFloat(mLlZoom, View.ALPHA, 1, 0.8f);
        animDrag.setInterpolator(new DecelerateInterpolator());
        animDrag.setDuration(120);

        currentAnimator = new AnimatorSet();
        currentAnimator.setInterpolator(new DecelerateInterpolator());
        currentAnimator.setDuration(120);
        ((AnimatorSet) currentAnimator).playTogether(
                animBack, animMenu, animDrag, animLoc, animLocEL, animZoom);
        // HideMenuListener's end callback runs whether the fade finishes on its own or is ended by
        // the next cancelAnimator call.
        currentAnimator.addListener(new HideMenuListener(this));
        currentAnimator.start();
    }

    private void cancelAnimator() {
        // Uses end() rather than cancel(): the animation jumps to its final values and its end
        // listeners fire, so no view stays stuck mid-fade or mid-slide. The field is null before
        // the first animation, and a finished animator is left as it is.
        if (currentAnimator != null && currentAnimator.isRunning())
            currentAnimator.end();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is ended and the remark watcher detached before presenter.release(), so
        // neither calls back into the presenter after it is released.
        cancelAnimator();
        mEdtRemark.removeTextChangedListener(remarkWatcher);
        presenter.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the editor state each time the activity pauses; onLocPrevEditorClick later calls
        // restoreEditorState to bring it back.
        presenter.saveEditorState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it and fails
        // if any required one is missing.
        setContentView(R.layout.activity_mind_map);
        ButterKnife.bind(this);

        mMmvView.setOnNodePressListener(this);
        mMmvView.setOnNodeMeasureListener(this);

        // The navigator exists before the presenter, and the map listeners are set before loading,
        // so callbacks made while loadMindMap runs find both in place.
        navigator = new PageManager();
        presenter = new MindMapPresenter(this);
        presenter.loadMindMap(getIntent());
    }

    @Override
    public void onBackPressed() {
        // Open pages are dismissed first, and true means something was closed, so the press ends
        // there. super.onBackPressed is never called, so back does not finish the activity by
        // itself.
        if (navigator.dismissAll())
            return;
        presenter.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to onImagePicked.
        presenter.onImagePicked(requestCode, resultCode, data);
    }

    /**
     * Slides the locate button up from 48 dp below its place and slides the last-editor label in
     * from 160 dp to the left while fading it in, all in one 200 ms decelerating set;
     * scheduleLocShow posts it one second later.
     */
    private final Runnable showLocRunnable = () -> {
        cancelAnimator();
        ObjectAnimator animLoc = ObjectAnimator.ofFloat(mImgLoc,
                View.TRANSLATION_Y, DimensionUtils.dpToPx(48f), 0);
        ObjectAnimator animLastEditor = ObjectAnimator.ofFloat(mTvLocLastEditor,
                View.TRANSLATION_X, -DimensionUtils.dpToPx(160f), 0);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(mTvLocLastEditor,
                View.ALPHA, 0, 1);

        currentAnimator = new AnimatorSet();
        currentAnimator.setInterpolator(new DecelerateInterpolator());
        currentAnimator.setDuration(200);
        ((AnimatorSet) currentAnimator).playTogether(animLoc, animLastEditor, animAlpha);
        currentAnimator.addListener(new LocLastEditorShowListener(this));
        currentAnimator.start();
    };

    /**
     * Exact reverse of showLocRunnable; onLocPrevEditorClick both removes a pending post of it and
     * runs it directly.
     */
    final Runnable hideLocRunnable = () -> {
        cancelAnimator();
        ObjectAnimator animLoc = ObjectAnimator.ofFloat(mImgLoc,
                View.TRANSLATION_Y, 0, DimensionUtils.dpToPx(48f));
        ObjectAnimator animLastEditor = ObjectAnimator.ofFloat(mTvLocLastEditor,
                View.TRANSLATION_X, 0, -DimensionUtils.dpToPx(160f));
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(mTvLocLastEditor,
                View.ALPHA, 1, 0);

        currentAnimator = new AnimatorSet();
        currentAnimator.setInterpolator(new DecelerateInterpolator());
        currentAnimator.setDuration(200);
        ((AnimatorSet) currentAnimator).playTogether(animLoc, animLastEditor, animAlpha);
        currentAnimator.addListener(new LocLastEditorHideListener(this));
        currentAnimator.start();
    };

    /**
     * Created by the field initializers before onCreate runs, so setRemarkText and onDestroy add
     * and remove the same instance.
     */
    private final TextWatcher remarkWatcher = new RemarkTextWatcher(this);

    @Override
    public void scheduleLocShow() {
        // The delay goes through the presenter's postDelayed, and onLocPrevEditorClick uses
        // cancelTask on the same presenter to drop a pending hide.
        presenter.postDelayed(showLocRunnable, 1000);
    }

    boolean onEdtRemarkTouch() {
        // True makes the touch listener report the event as consumed, so while the presenter
        // reports the map missing, the remark field never receives the touch and cannot be focused
        // by it.
        return presenter.isMissingMindMap();
    }

    @Override
    public void hideLoadingAfter(long millis) {
        ObjectAnimator animLoading = ObjectAnimator.ofFloat(mLvLoading, View.ALPHA, 1, 0);
        animLoading.setDuration(300);
        // Fades the loading view out over 300 ms, delayed so it stays up about 1200 ms counting
        // the time already passed: millis 500 gives a 700 ms delay, while 1200 or 1500 gives none.
        // It is not tracked by currentAnimator, so cancelAnimator never ends it.
        animLoading.setStartDelay(millis > 1200 ? 0 : 1200 - millis);
        animLoading.setInterpolator(new DecelerateInterpolator());
        animLoading.addListener(new HideLoadingListener(this));
        animLoading.start();
    }

    // region ButterKnife

    void onBackClick() {
        // The back button shares the system back path, so it also dismisses open pages first.
        onBackPressed();
    }

    void onShareClick() {
        presenter.shareMindMap();
    }

    boolean onShareLongClick() {
        // Long-pressing share calls the presenter's onStart; returning true consumes the long
        // press, so onShareClick does not also fire.
        presenter.onStart();
        return true;
    }

    void onDragClick() {
        // Flips the presenter's editing state, which panelRestY reads to choose a rest position of
        // 0 or the panel width.
        presenter.toggleEditing();
    }

    // 拖动系统控件
    boolean onDragViewTouch() {
        // Always true, so a touch listener returning this reports every touch on the drag panel as
        // consumed.
        return true;
    }

    void onLocClick() {
        mMmvView.centerView();
    }

    void onLocPrevEditorClick() {
        // The pending hide is removed before it is run by hand, so it cannot fire a second time
        // later; running it ends whatever animation is current, and then the saved state is
        // restored.
        presenter.cancelTask(hideLocRunnable);
        hideLocRunnable.run();
        presenter.restoreEditorState();
    }

    void onPopupMenuClick() {
        // The menu is anchored to the menu layout, and the chosen item goes straight to
        // presenter.onMenuSelected.
        new PopupMenuDialog(this, mRlMenu, presenter::onMenuSelected).showMenu();
    }

    void onZoomInClick() {
        mMmvView.zoomIn();
    }

    boolean onZoomInLongClick() {
        // A long press jumps straight to zoom 2, where a tap only steps with zoomIn; returning
        // true stops the tap handler from also running.
        mMmvView.setZoom(2f);
        return true;
    }

    void onZoomOutClick() {
        mMmvView.zoomOut();
    }

    boolean onZoomOutLongClick() {
        // Same pattern as zoom-in: a long press jumps straight to 0.2 instead of stepping with
        // zoomOut.
        mMmvView.setZoom(0.2f);
        return true;
    }

    // endregion

}
