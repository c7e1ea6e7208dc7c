/*
 * Screen for placing the message input page. The page is shown in the container on resume and
 * hidden on pause, while InputPagePosPresenter moves it through adjustForKeyboard and
 * restoreLayout. The container is found through a delegate keyed by a property reference, and the
 * page comes from a lazy provider, so neither is looked up before first use. Reset sets the
 * presenter's offset to 0 and resets the page, and Complete just finishes.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.InputPagePosView;
import dym.unique.mindmap.presenter.InputPagePosPresenter;
import dym.unique.mindmap.dialog.MessageInputPage;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewBindingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class InputPagePosSettingActivity extends BaseActivity implements InputPagePosView {

    /**
     * The delegate resolves R.id.container when getValue is called, with properties[0] passed in
     * as the property key.
     */
    private final ReadOnlyProperty containerDelegate = ViewBindingUtils.bindView(this,
            R.id.container);
    private InputPagePosPresenter presenter;
    /**
     * The page object is created on the first getInputPage call and reused after that.
     */
    private final Lazy inputPageLazy = LazyKt.lazy(new InputPagePosProvider(this));
    private final PageManager pageManager = new PageManager();
    /**
     * The single entry describes the mFlContainer property that getContainer hands to the
     * delegate.
     */
    static final KProperty[] properties;

    static {
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl containerProperty = new PropertyReference1Impl(InputPagePosSettingActivity.class,
                "mFlContainer", "getMFlContainer()Landroid/widget/FrameLayout;", 0);
        Reflection.property1(containerProperty);
        propertyArray[0] = containerProperty;
        properties = propertyArray;
    }

    // Gives the helper classes of this package access to the presenter
    public static final InputPagePosPresenter getPresenter(InputPagePosSettingActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_page_pos_setting);

        // The presenter is created only here, so getPresenter returns null before onCreate runs.
        presenter = new InputPagePosPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getContainer needs the layout that setContentView set in onCreate, which always runs
        // before onResume.
        pageManager.showPage(getContainer(), getInputPage(),
                true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy and is not used again.
        presenter.release();
    }

    @SuppressWarnings("unused")
    public final void onCompleteClicked(View v) {
        finish();
    }

    @SuppressWarnings("unused")
    public final void onResetClicked(View v) {
        // The presenter's offset goes back to 0 before the page itself is reset.
        presenter.setOffset(0F);
        getInputPage().reset();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void adjustForKeyboard(int pageX) {
        getInputPage().updatePosition(pageX);
    }

    @Override
    public void restoreLayout() {
        getInputPage().applyPosition();
    }

    @Override
    public void showMessage(int strId) {
        ToastUtils.show(strId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden on every pause, so each onResume shows the page again.
        pageManager.hidePage(getInputPage());
    }

    private FrameLayout getContainer() {
        // The cast expects the view bound to R.id.container to be a FrameLayout.
        return (FrameLayout) containerDelegate.getValue(this, properties[0]);
    }

    private MessageInputPage getInputPage() {
        // The first call creates the page through InputPagePosProvider with this activity, and
        // later calls return the same object.
        return (MessageInputPage) inputPageLazy.getValue();
    }
}
