/*
 * Gates access behind the stored password. PasswordView reports when typing starts and when an
 * entry is complete. On start this page resets the prompt; on completion it compares the entry
 * with PasswordSettings and either shows an error or disables input and starts a 300 ms timer.
 * detach fades the root out rather than removing it at once. The companion accessors let separate
 * listener classes reach the callback, the context, the animator field and the base detach.
 */
package dym.unique.mindmap.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import dym.unique.mindmap.R
import dym.unique.mindmap.binding.PasswordDialogBinding
import dym.unique.mindmap.prefs.PasswordSettings
import dym.unique.mindmap.mvp.view.activity.GiveRewardActivity
import dym.unique.mindmap.util.getColor
import dym.unique.mindmap.util.getString
import dym.unique.mindmap.util.show
import dym.unique.mindmap.widget.dialog.ConfirmDialog
import dym.unique.mindmap.overlay.base.BasePage
import dym.unique.mindmap.widget.view.PasswordView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Overlay that compares the completed input with the stored password. On a match it fades out
 * and tells the callback; otherwise it shows an error.
 */
class PasswordDialog(context: Context, private val callback: PasswordRightListener) : BasePage<PasswordDialogBinding>(context, R.layout.page_check_password), PasswordView.OnInputStartListener, PasswordView.OnInputCompleteListener {
    /**
     * Holds the running fade-out. While it is non-null, detach ignores further calls;
     * setHideAnimator lets other classes clear or replace it.
     */
    private var animator: Animator? = null
    private val mBinding: PasswordDialogBinding get() = binding

    init {
        mBinding.presenter = this
        mBinding.tvForgetPassword.paint.flags = Paint.UNDERLINE_TEXT_FLAG

    }

    /**
     * Runs when typing begins, so a red incorrect-password message from the last attempt is
     * replaced by the normal prompt in black.
     */
    override fun onInputStart() {
        mBinding.tvTag.text = getString(R.string.input_password)
        mBinding.tvTag.setTextColor(getColor(R.color.theme_text_black))
    }

    override fun onInputComplete(index: Int, input: String?) {
        // Compares only the finished string with the saved password; index plays no part in the
        // decision.
        if (input != PasswordSettings.getPassword()) {
            mBinding.passwordView.showError()
            mBinding.tvTag.text = getString(R.string.incorrect_password)
            mBinding.tvTag.setTextColor(Color.RED)
        } else {
            //成功，控件不可用
            mBinding.passwordView.setInputEnable(false)
            mBinding.tvTag.text = getString(R.string.correct_password)
            // The timer is bound to the activity's DESTROY event, so it stops if the activity ends
            // first. The cast requires the context to be an RxAppCompatActivity, otherwise it
            // throws ClassCastException. Errors go to the FunctionConsumer.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .compose<Long>((context as RxAppCompatActivity).bindUntilEvent<Long>(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CountdownTickConsumer<Long>(this), FunctionConsumer(CollectExceptionFunction.INSTANCE))
        }
    }

    fun onRewardClick(view: View) {
        openActivity(GiveRewardActivity::class.java)
        show(R.string.enter_alipay_account)
    }

    /**
     * Registers this page for PasswordView input events once its content has been attached to the
     * parent.
     */
    override fun onAttached(parent: ViewGroup, content: View) {
        super.onAttached(parent, content)
        mBinding.passwordView.setOnInputStartListener(this)
        mBinding.passwordView.setOnInputCompleteListener(this)
    }

    /**
     * Dismissing finishes the hosting activity instead of removing the overlay. It returns true
     * even when the context is not an Activity and nothing is done.
     */
    override fun dismiss(): Boolean {
        if (context is Activity) {
            (context as Activity).finish()
        }
        return true
    }

    override fun detach() {
        // Only one fade runs at a time; DialogAnimEndListener clears the animator when it ends.
        if (animator == null) {
            // Fades the root from opaque to transparent over 200 ms, slowing toward the end. The
            // base detach is not called here; the companion's superDetach exposes it to other
            // classes.
            val alphaAnim = ObjectAnimator.ofFloat(mBinding.root, View.ALPHA, 1f, 0f)
            alphaAnim.duration = 200
            alphaAnim.interpolator = DecelerateInterpolator()
            alphaAnim.addListener(DialogAnimEndListener(this))
            animator = alphaAnim
            animator!!.start()
        }
    }

    fun onForgetClick(view: View): Boolean {
        // Asks for confirmation, and PasswordCopyListener receives the result. The method always
        // returns true.
        ConfirmDialog(context, getString(R.string.forget_password), PasswordCopyListener(this)).show()
        return true
    }

    private fun superDetach() = super.detach()

    /**
     * Static accessors that take a dialog, so code outside this class can read its private
     * callback and context, replace its animator and call the base detach.
     */
    companion object {
        @JvmStatic
        fun listenerOf(dialog: PasswordDialog): PasswordRightListener = dialog.callback

        @JvmStatic
        fun setHideAnimator(dialog: PasswordDialog, animator: Animator?) {
            dialog.animator = animator
        }

        @JvmStatic
        fun superDetach(dialog: PasswordDialog) = dialog.superDetach()

        @JvmStatic
        fun contextOf(dialog: PasswordDialog): Context = dialog.context
    }

    interface PasswordRightListener {

        fun onPasswordRight()
    }
}
