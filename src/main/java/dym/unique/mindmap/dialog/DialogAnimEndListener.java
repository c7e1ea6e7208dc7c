/*
 * When a PasswordDialog hide animation ends, passes null to PasswordDialog.setHideAnimator and
 * then runs the base detach through PasswordDialog.superDetach.
 */
package dym.unique.mindmap.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DialogAnimEndListener extends AnimatorListenerAdapter {
    final PasswordDialog dialog;

    DialogAnimEndListener(PasswordDialog passwordDialog) {
        this.dialog = passwordDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PasswordDialog.setHideAnimator(this.dialog, null);
        PasswordDialog.superDetach(this.dialog);
    }
}
