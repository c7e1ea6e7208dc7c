package dym.unique.mindmap.presenter;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.BitmapRepository;
import dym.unique.mindmap.contract.api.ExportView;
import dym.unique.mindmap.data.BitmapFileSaver;
import dym.unique.mindmap.util.ClipboardUtils;
import dym.unique.mindmap.util.ResGetter;

import java.io.File;

public final class GiveRewardPresenter {
    private final BitmapRepository bitmapRepository;
    private final ExportView exportView;
    private final Handler handler;
    private final Runnable tipRunnable;

    public GiveRewardPresenter(ExportView exportView) {
        this.bitmapRepository = new BitmapFileSaver();
        this.handler = new Handler();
        this.exportView = exportView;
        this.tipRunnable = () -> this.exportView.showMessage(R.string.reward_save_tip);
    }

    public void onDestroy() {
        this.handler.removeCallbacks(this.tipRunnable);
        this.bitmapRepository.recycleBitmap();
        this.exportView.close();
    }

    public void onActivityResult(int i, int i2) {
        if (i == 2) {
            if (i2 == 0) {
                this.exportView.finishExport();
                this.exportView.showExportDialog();
                return;
            }
            this.exportView.showExportDone();
            this.exportView.hideExportDialog();
        }
    }

    public void onStart() {
        this.exportView.update(this.bitmapRepository.getPixels());
        this.exportView.setRange(300L, 800L);
        this.handler.postDelayed(this.tipRunnable, 3000L);
    }

    public void onItemClick(int i, View view) {
        if (i == this.exportView.getExportCount()) {
            if (i == 0) {
                this.exportView.showChoices(new String[]{ResGetter.string(R.string.copy_author_wechat), ResGetter.string(R.string.copy_author_email)}, which -> {
                    if (which == 0) {
                        ClipboardUtils.copy(this.exportView.getOwnerActivity(), "mindmap_dev");
                        this.exportView.showMessage(R.string.author_wechat_copied);
                    } else if (which == 1) {
                        ClipboardUtils.copy(this.exportView.getOwnerActivity(), "contact@mindmap.example");
                        this.exportView.showMessage(R.string.author_email_copied);
                    }
                });
                return;
            }
            String string = ResGetter.string(i == 1 ? R.string.wechat_qr_name : R.string.alipay_qr_name);
            this.exportView.showConfirm(ResGetter.getFormattedString(R.string.confirm_save_qr_image, string), () -> {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap drawingCache = view.getDrawingCache();
                File file = this.bitmapRepository.saveBitmap(string, drawingCache);
                if (!drawingCache.isRecycled()) {
                    drawingCache.recycle();
                }
                view.setDrawingCacheEnabled(false);
                view.destroyDrawingCache();
                if (file != null && file.exists()) {
                    // make the saved image visible in the gallery
                    MediaScannerConnection.scanFile(this.exportView.getOwnerActivity(), new String[]{file.getAbsolutePath()}, null, null);
                    this.exportView.showMessage(R.string.save_image_success);
                } else {
                    this.exportView.showMessage(R.string.save_image_failed);
                }
            });
        }
    }
}
