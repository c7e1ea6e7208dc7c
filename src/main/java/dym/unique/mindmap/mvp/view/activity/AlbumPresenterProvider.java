/*
 * Zero-argument Kotlin function that holds an AlbumActivity so the presenter can be built from it
 * later.
 */
package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.presenter.AlbumPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new AlbumPresenter for the album screen each time invoke() is called.
 */
final class AlbumPresenterProvider extends Lambda<AlbumPresenter> implements Function0<AlbumPresenter> {

    final AlbumActivity activity;

    AlbumPresenterProvider(AlbumActivity albumActivity) {
        // super(0) gives the Kotlin Lambda an arity of zero, matching Function0.
        super(0);
        this.activity = albumActivity;
    }

    @Override
    public final AlbumPresenter invoke() {
        return new AlbumPresenter(this.activity);
    }
}
