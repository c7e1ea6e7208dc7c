package dym.unique.mindmap.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.presenter.ImportPresenter;
import dym.unique.mindmap.arch.view.AlbumView;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.FileShareDialog;

import f.d_2;
import f.e_2;
import f.h.h;

import java.io.File;

/**
 * Shows one image with a title and an optional share action. ImportPresenter drives what is shown,
 * based on the launch intent.
 */
public final class AlbumActivity extends BaseActivity implements AlbumView {
    static final h[] $$delegatedProperties;
    private final f.f.a_2 mTvTitle$delegate = ViewBindingUtils.bindView(this, R.id.tv_title);
    private final f.f.a_2 mTvShare$delegate = ViewBindingUtils.bindView(this, R.id.tv_share);
    private final f.f.a_2 mSivImg$delegate = ViewBindingUtils.bindView(this, R.id.siv_img);
    public static final IntentLauncher Companion = new IntentLauncher();
    private final d_2 presenter$delegate = e_2.a(new AlbumLazyHolder(this));

    static {
        h[] properties = new h[3];
        f.e.b.o titleProperty = new f.e.b.o(AlbumActivity.class, "mTvTitle", "getMTvTitle()Landroid/widget/TextView;", 0);
        f.e.b.q.a(titleProperty);
        properties[0] = titleProperty;
        f.e.b.o shareProperty = new f.e.b.o(AlbumActivity.class, "mTvShare", "getMTvShare()Landroid/widget/TextView;", 0);
        f.e.b.q.a(shareProperty);
        properties[1] = shareProperty;
        f.e.b.o imgProperty = new f.e.b.o(AlbumActivity.class, "mSivImg",
                "getMSivImg()Lcom/davemorrissey/labs/subscaleview/SubsamplingScaleImageView;", 0);
        f.e.b.q.a(imgProperty);
        properties[2] = imgProperty;
        $$delegatedProperties = properties;
    }

    public static final class IntentLauncher {
        private IntentLauncher() {
        }

        /**
         * This overload sets only "key_path", so the intent carries no title and no share flag.
         */
        public final Intent newIntent(Context context, String path) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra("key_path", path);
            return intent;
        }

        /**
         * These extra keys are the same as in the two-argument overload. Keep both overloads in
         * step.
         */
        public final Intent newIntent(Context context, String title, String path, boolean canShare) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra("key_title", title);
            intent.putExtra("key_path", path);
            intent.putExtra("key_can_share", canShare);
            return intent;
        }
    }

    private final ImportPresenter getPresenter() {
        return (ImportPresenter) this.presenter$delegate.getValue();
    }

    @Override
    public void setShareVisible(boolean z) {
        if (z) {
            ViewUtils.setVisible(getMTvShare());
        } else {
            ViewUtils.setGone(getMTvShare());
        }
    }

    @Override
    public void setImageName(String imgName) {
        getMTvTitle().setText(imgName);
    }

    @Override
    public void showImage(String imgPath) {
        // imgPath goes to ImageSource.uri, so it must be a path or URI string that
        // SubsamplingScaleImageView can load.
        getMSivImg().setImage(ImageSource.uri(imgPath));
    }

    public static final Intent newIntent(Context context, String title, String path, boolean canShare) {
        return Companion.newIntent(context, title, path, canShare);
    }

    public final void onShareClicked(View view) {
        getPresenter().importFile();
    }

    public final void onBackClicked(View view) {
        getPresenter().onClose();
    }

    @Override
    public void showFileDialog(File file) {
        new FileShareDialog(this, file).show();
    }

    @Override
    public void showToast(int i) {
        ToastUtils.show(i);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_album);
        // setContentView must come before handleIntent. Any view method the presenter calls looks
        // up views in this layout, and they don't exist until it is set.
        ImportPresenter presenter = getPresenter();
        Intent intent = getIntent();
        presenter.handleIntent(intent);
    }

    /**
     * Each getter resolves its view through its delegate, using the property index matching the
     * static block.
     */
    private final TextView getMTvTitle() {
        return (TextView) this.mTvTitle$delegate.a(this, $$delegatedProperties[0]);
    }

    private final TextView getMTvShare() {
        return (TextView) this.mTvShare$delegate.a(this, $$delegatedProperties[1]);
    }

    private final SubsamplingScaleImageView getMSivImg() {
        return (SubsamplingScaleImageView) this.mSivImg$delegate.a(this, $$delegatedProperties[2]);
    }
}
