/*
 * Presenter for the image viewer. handleIntent fills ShareFileInfo from the launching intent, and
 * shareFile later reads the file from that same object. onClose leaves closing to the view.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.AlbumView;
import dym.unique.mindmap.core.contract.FileInfoSource;
import dym.unique.mindmap.data.ShareFileInfo;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Presenter of the image viewer. It reads the intent into ShareFileInfo and shows the image's
 * title, the image and the share flag.
 */
public final class AlbumPresenter {
    private final AlbumView view;
    /**
     * Shared state between handleIntent and shareFile; it is empty until readIntent runs.
     */
    private final FileInfoSource shareFileInfo;

    public AlbumPresenter(AlbumView fileEditView) {
        Intrinsics.checkParameterIsNotNull(fileEditView, "mView");
        view = fileEditView;
        shareFileInfo = new ShareFileInfo();
    }

    /**
     * Must run before shareFile, since shareFile reads the file info this call loads.
     */
    public final void handleIntent(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        shareFileInfo.readIntent(intent);

        // 文件有效时显示文件信息
        if (shareFileInfo.hasFile()) {
            String name = shareFileInfo.getName();
            // hasFile is taken to mean that name and path are set; if either is null, checkNotNull
            // throws a NullPointerException.
            Intrinsics.checkNotNull(name);
            view.showTitle(name);
            String path = shareFileInfo.getPath();
            Intrinsics.checkNotNull(path);
            view.setImagePath(path);
            // The view learns from canShare whether to offer sharing.
            view.setCanShare(shareFileInfo.canShare());
        } else {
            view.showToast(R.string.album_file_missing);
        }
    }

    public final void onClose() {
        view.close();
    }

    public final void shareFile() {
        final File file = shareFileInfo.getFile();
        // Does nothing when there is no file.
        if (file != null) {
            view.showShareDialog(file);
        }
    }
}
