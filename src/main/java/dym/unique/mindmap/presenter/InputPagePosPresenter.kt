/*
 * Presenter for the input page position setting. It watches keyboard height with a
 * KeyboardHeightWatcher tied to the view and passes offset positions to an InputPageOffsetSetter
 * through onScale. release unregisters the watcher.
 */
package dym.unique.mindmap.presenter

import dym.unique.mindmap.contract.api.InputPagePosView
import dym.unique.mindmap.mvp.contract.TextScaleModel
import dym.unique.mindmap.data.InputPageOffsetSetter
import dym.unique.mindmap.mvp.view.activity.InputPagePosSettingActivity
import dym.unique.mindmap.util.KeyboardHeightWatcher

class InputPagePosPresenter(private val mView: InputPagePosView) {
    private val helper: KeyboardHeightWatcher
    private val model: TextScaleModel = InputPageOffsetSetter()

    init {
        // The view must be an InputPagePosSettingActivity, or this cast throws. Keyboard events go
        // to InputPagePosKeyboardListener.
        helper = KeyboardHeightWatcher(mView as InputPagePosSettingActivity, InputPagePosKeyboardListener(this))
    }

    fun release(){
        helper.unregister()
    }

    fun setOffset(position: Float){
        model.onScale(position)
    }

    companion object {
        @JvmStatic
        fun getView(presenter: InputPagePosPresenter): InputPagePosView = presenter.mView
    }
}
