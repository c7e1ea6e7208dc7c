package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.presenter.ImportPresenter;

import f.e.a.a_2;
import f.e.b.l;

/**
 * Builds a new ImportPresenter for the album screen each time b() is called.
 */
final class AlbumLazyHolder extends l<ImportPresenter> implements a_2<ImportPresenter> {

    final AlbumActivity activity;

    AlbumLazyHolder(AlbumActivity albumActivity) {
        super(0);
        this.activity = albumActivity;
    }

    @Override
    public final ImportPresenter b() {
        return new ImportPresenter(this.activity);
    }
}
