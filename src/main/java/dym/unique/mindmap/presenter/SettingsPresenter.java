package dym.unique.mindmap.presenter;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;

import dym.unique.mindmap.contract.api.BitmapRepository;
import dym.unique.mindmap.contract.api.ExportView;
import dym.unique.mindmap.data.BitmapFileSaver;
import dym.unique.mindmap.util.ClipboardUtils;
import dym.unique.mindmap.util.ResGetter;

import java.io.File;

public final class SettingsPresenter {
    private final BitmapRepository bitmapRepository;
    private final ExportView exportView;
    private final Handler handler;
    private final Runnable tipRunnable;

    public SettingsPresenter(ExportView exportView) {
        this.bitmapRepository = new BitmapFileSaver();
        this.handler = new Handler();
        this.exportView = exportView;
        this.tipRunnable = () -> this.exportView.showMessage(2131493008);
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
                this.exportView.showChoices(new String[]{ResGetter.string(2131492951), ResGetter.string(2131492952)}, which -> {
                    if (which == 0) {
                        ClipboardUtils.copyText(this.exportView.getOwnerActivity(), "mindmap_dev");
                        this.exportView.showMessage(2131492912);
                    } else if (which == 1) {
                        ClipboardUtils.copyText(this.exportView.getOwnerActivity(), "contact@mindmap.example");
                        this.exportView.showMessage(2131492913);
                    }
                });
                return;
            }
            String string = ResGetter.string(i == 1 ? 2131493074 : 2131492907);
            this.exportView.showConfirm(ResGetter.getFormattedString(2131492946, string), () -> {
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
                    this.exportView.showMessage(2131493042);
                } else {
                    this.exportView.showMessage(2131493041);
                }
            });
        }
    }
}
