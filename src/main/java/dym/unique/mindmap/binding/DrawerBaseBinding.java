/*
 * Declares the abstract binding for the drawer screen. It holds final references to the drawer,
 * container, tab images, menu texts, pager and a ViewStubProxy, each supplied once by a subclass
 * constructor. It also declares setPresenter, so the subclass stores the MainPresenter and decides
 * how to rebind. The ViewDataBinding superclass gets the binding component, the root view and the
 * count of observed local fields.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import dym.unique.mindmap.presenter.MainPresenter;
import dym.unique.mindmap.widget.view.CantScrollViewPager;

public abstract class DrawerBaseBinding extends ViewDataBinding  {

    /**
     * Set only through setPresenter in a subclass. DrawerMainBinding reads it at click time and
     * skips the call when it is null.
     */
    protected MainPresenter presenter;

    public final DrawerLayout drawerLayout;
    public final FrameLayout flContainer;
    public final ImageView menuImage;
    public final ImageView imgSearch;
    public final ImageView imgTabSelected;
    public final ImageView imgTabUnselected;
    public final LinearLayout bottomLayout;
    public final TextView aboutText;
    public final TextView oldThemeText;
    public final TextView dataFilesText;
    public final TextView rewardText;
    public final TextView helpText;
    public final TextView passwordText;
    public final TextView shareText;
    public final CantScrollViewPager vpPagers;
    /**
     * Wraps a layout stub that may not be inflated yet. The subclass sets its visibility before
     * inflation and runs bindings on it afterwards.
     */
    public final androidx.databinding.ViewStubProxy viewStub;

    /**
     * Arguments map one-to-one onto the public fields in declaration order. Seven of them are
     * TextViews and four are ImageViews, so a misordered call still compiles but wires the wrong
     * view.
     */
    protected DrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawerLayout drawerLayout
        , FrameLayout flContainer
        , ImageView menuImage
        , ImageView imgSearch
        , ImageView imgTabSelected
        , ImageView imgTabUnselected
        , LinearLayout bottomLayout
        , TextView aboutText
        , TextView oldThemeText
        , TextView dataFilesText
        , TextView rewardText
        , TextView helpText
        , TextView passwordText
        , TextView shareText
        , CantScrollViewPager vpPagers
        , androidx.databinding.ViewStubProxy viewStub
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.flContainer = flContainer;
        this.menuImage = menuImage;
        this.imgSearch = imgSearch;
        this.imgTabSelected = imgTabSelected;
        this.imgTabUnselected = imgTabUnselected;
        this.bottomLayout = bottomLayout;
        this.aboutText = aboutText;
        this.oldThemeText = oldThemeText;
        this.dataFilesText = dataFilesText;
        this.rewardText = rewardText;
        this.helpText = helpText;
        this.passwordText = passwordText;
        this.shareText = shareText;
        this.vpPagers = vpPagers;
        this.viewStub = viewStub;
    }

    public abstract void setPresenter(MainPresenter Presenter);

}
