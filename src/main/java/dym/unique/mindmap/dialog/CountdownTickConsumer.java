/*
 * Each time a Long arrives, closes a PasswordDialog and reports a correct password to its
 * listener. The tick value itself is ignored.
 */
package dym.unique.mindmap.dialog;

import io.reactivex.functions.Consumer;

final class CountdownTickConsumer<T> implements Consumer<Long> {
    final PasswordDialog dialog;

    CountdownTickConsumer(PasswordDialog passwordDialog) {
        this.dialog = passwordDialog;
    }

    @Override
    public final void accept(Long tick) {
        this.dialog.detach();
        PasswordDialog.listenerOf(this.dialog).onPasswordRight();
    }
}
