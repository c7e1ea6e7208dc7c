package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.presenter.ImportPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new ImportPresenter for the album screen each time invoke() is called.
 */
final class AlbumPresenterProvider extends Lambda<ImportPresenter> implements Function0<ImportPresenter> {

    final AlbumActivity activity;

    AlbumPresenterProvider(AlbumActivity albumActivity) {
        super(0);
        this.activity = albumActivity;
    }

    @Override
    public final ImportPresenter invoke() {
        return new ImportPresenter(this.activity);
    }
}
