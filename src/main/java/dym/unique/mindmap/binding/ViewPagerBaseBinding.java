/*
 * Holds final references to a pager screen's root frame, nine ImageView buttons, a blur-background
 * bar, a tab view, a CantScrollViewPager and a ViewStubProxy. A subclass constructor supplies
 * every view exactly once. Unlike the drawer and password bases, it declares no presenter field or
 * setPresenter, so any click wiring is left to subclasses.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import dym.unique.mindmap.widget.view.BlurBackgroundLinearLayout;
import dym.unique.mindmap.widget.view.BtnTabView;
import dym.unique.mindmap.widget.view.CantScrollViewPager;

public abstract class ViewPagerBaseBinding extends ViewDataBinding  {
    public final FrameLayout rootLayout;
    public final ImageView homeImage;
    public final ImageView backImage;
    public final ImageView shareImage;
    public final ImageView searchImage;
    public final ImageView editImage;
    public final ImageView deleteImage;
    public final ImageView moreImage;
    public final ImageView addImage;
    public final ImageView menuImage;
    public final BlurBackgroundLinearLayout blurLayout;
    public final BtnTabView tabView;
    public final CantScrollViewPager viewPager;
    /**
     * The wrapped stub's layout exists only after it is inflated, so its views and binding are
     * unavailable before that.
     */
    public final ViewStubProxy viewStub;

    /**
     * Fourteen view arguments map one-to-one onto the public fields. Nine of them are ImageViews,
     * so a misordered call still compiles but swaps buttons.
     */
    protected ViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , ImageView homeImage
        , ImageView backImage
        , ImageView shareImage
        , ImageView searchImage
        , ImageView editImage
        , ImageView deleteImage
        , ImageView moreImage
        , ImageView addImage
        , ImageView menuImage
        , BlurBackgroundLinearLayout blurLayout
        , BtnTabView tabView
        , CantScrollViewPager viewPager
        , ViewStubProxy viewStub
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.homeImage = homeImage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.searchImage = searchImage;
        this.editImage = editImage;
        this.deleteImage = deleteImage;
        this.moreImage = moreImage;
        this.addImage = addImage;
        this.menuImage = menuImage;
        this.blurLayout = blurLayout;
        this.tabView = tabView;
        this.viewPager = viewPager;
        this.viewStub = viewStub;
    }
}
