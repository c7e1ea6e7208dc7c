package dym.unique.mindmap.presenter;

import android.view.View;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

/**
 * Snackbar action from confirmDelete; passes the removed row's position and holder to
 * view.askDelete.
 */
final class DeleteClickListener implements View.OnClickListener {
    final TrashCanPresenter presenter;
    final int position;
    final ExpiringThemeAdapter.ExpiringThemeItem holder;

    DeleteClickListener(TrashCanPresenter presenter, int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        this.presenter = presenter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        TrashCanPresenter.getView(this.presenter).askDelete(this.position, this.holder);
    }
}
