/*
 * Displays a single image whose path comes from the launch intent, with a title text and a share
 * button that can be hidden. onCreate inflates the layout and then hands the intent to a lazily
 * created AlbumPresenter, which calls back into the AlbumView methods here to set the title, the
 * image and whether share is visible. Share and back clicks go to the presenter, which may answer
 * with showShareDialog, showToast or close. The three views are reached through property
 * delegates, and each getter reads its delegate with the matching entry of delegatedProperties.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.AlbumView;
import dym.unique.mindmap.presenter.AlbumPresenter;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.FileShareDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.io.File;

/**
 * Shows one image with a title and an optional share action. AlbumPresenter drives what is shown,
 * based on the launch intent.
 */
public final class AlbumActivity extends BaseActivity implements AlbumView {
    /**
     * Property references for the three bound views in a fixed order: title at 0, share at 1,
     * image at 2. Each getter passes its own index to its delegate, so the order here and in the
     * getters must stay in step.
     */
    static final KProperty[] delegatedProperties;
    private final ReadOnlyProperty mTvTitleDelegate = ViewBindingUtils.bindView(this, R.id.tv_title);
    private final ReadOnlyProperty mTvShareDelegate = ViewBindingUtils.bindView(this, R.id.tv_share);
    private final ReadOnlyProperty mSivImgDelegate = ViewBindingUtils.bindView(this, R.id.siv_img);
    public static final IntentLauncher Companion = new IntentLauncher();
    /**
     * The presenter is built on the first getPresenter call rather than when the activity is
     * constructed.
     */
    private final Lazy presenterDelegate = LazyKt.lazy(new AlbumPresenterProvider(this));

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl titleProperty = new PropertyReference1Impl(AlbumActivity.class, "mTvTitle", "getMTvTitle()Landroid/widget/TextView;", 0);
        Reflection.property1(titleProperty);
        properties[0] = titleProperty;
        PropertyReference1Impl shareProperty = new PropertyReference1Impl(AlbumActivity.class, "mTvShare", "getMTvShare()Landroid/widget/TextView;", 0);
        Reflection.property1(shareProperty);
        properties[1] = shareProperty;
        PropertyReference1Impl imgProperty = new PropertyReference1Impl(AlbumActivity.class, "mSivImg",
                "getMSivImg()Lcom/davemorrissey/labs/subscaleview/SubsamplingScaleImageView;", 0);
        Reflection.property1(imgProperty);
        properties[2] = imgProperty;
        delegatedProperties = properties;
    }

    /**
     * Builds the launch intents; the private constructor leaves Companion as the only instance.
     */
    public static final class IntentLauncher {
        private IntentLauncher() {
        }

        /**
         * Puts only the path extra, so the title and share flag extras are absent from this
         * intent.
         */
        public final Intent newIntent(Context context, String path) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra("key_path", path);
            return intent;
        }

        public final Intent newIntent(Context context, String title, String path, boolean canShare) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra("key_title", title);
            intent.putExtra("key_path", path);
            intent.putExtra("key_can_share", canShare);
            return intent;
        }
    }

    private final AlbumPresenter getPresenter() {
        return (AlbumPresenter) this.presenterDelegate.getValue();
    }

    @Override
    public void setCanShare(boolean canShare) {
        // Gone rather than invisible, so the hidden share button takes no room in the layout.
        if (canShare) {
            ViewUtils.setVisible(getMTvShare());
        } else {
            ViewUtils.setGone(getMTvShare());
        }
    }

    @Override
    public void showTitle(String imgName) {
        getMTvTitle().setText(imgName);
    }

    @Override
    public void setImagePath(String imgPath) {
        getMSivImg().setImage(ImageSource.uri(imgPath));
    }

    /**
     * Static shortcut to the four-argument Companion factory; the path-only variant has no static
     * form here.
     */
    public static final Intent newIntent(Context context, String title, String path, boolean canShare) {
        return Companion.newIntent(context, title, path, canShare);
    }

    /**
     * Click handler that receives the clicked view; the presenter decides what to share and may
     * reply through showShareDialog or showToast.
     */
    public final void onShareClicked(View view) {
        getPresenter().shareFile();
    }

    public final void onBackClicked(View view) {
        getPresenter().onClose();
    }

    @Override
    public void showShareDialog(File file) {
        new FileShareDialog(this, file).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before handleIntent, because the presenter's callbacks read views
        // by id and those exist only after inflation.
        setContentView(R.layout.activity_album);
        getPresenter().handleIntent(getIntent());
    }

    private final TextView getMTvTitle() {
        return (TextView) this.mTvTitleDelegate.getValue(this, delegatedProperties[0]);
    }

    private final TextView getMTvShare() {
        return (TextView) this.mTvShareDelegate.getValue(this, delegatedProperties[1]);
    }

    private final SubsamplingScaleImageView getMSivImg() {
        return (SubsamplingScaleImageView) this.mSivImgDelegate.getValue(this, delegatedProperties[2]);
    }
}
