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

/**
 * Holder for the main drawer screen's views and its presenter. The subclass supplies each view
 * from its bindings array in constructor order.
 */
public abstract class DrawerBaseBinding extends ViewDataBinding  {

    protected MainPresenter presenter;

    public final DrawerLayout drawerLayout;
    public final FrameLayout flContainer;
    public final ImageView avatarImage;
    public final ImageView imgSearch;
    public final ImageView imgTabSelected;
    public final ImageView imgTabUnselected;
    public final LinearLayout bottomLayout;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView loginText;
    public final TextView logoutText;
    public final TextView tipText;
    public final TextView versionText;
    public final CantScrollViewPager vpPagers;
    /**
     * A proxy rather than the stub itself, because inflation replaces the stub. The proxy keeps
     * both the reference and the inflated layout's binding.
     */
    public final androidx.databinding.ViewStubProxy viewStub;

    /**
     * Several parameters share a type, so a swapped argument compiles but binds the wrong view.
     */
    protected DrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawerLayout drawerLayout
        , FrameLayout contentLayout
        , ImageView avatarImage
        , ImageView backImage
        , ImageView searchImage
        , ImageView menuImage
        , LinearLayout bottomLayout
        , TextView titleText
        , TextView nameText
        , TextView emailText
        , TextView loginText
        , TextView logoutText
        , TextView tipText
        , TextView versionText
        , CantScrollViewPager viewPager
        , androidx.databinding.ViewStubProxy viewStub
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.flContainer = contentLayout;
        this.avatarImage = avatarImage;
        this.imgSearch = backImage;
        this.imgTabSelected = searchImage;
        this.imgTabUnselected = menuImage;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.loginText = loginText;
        this.logoutText = logoutText;
        this.tipText = tipText;
        this.versionText = versionText;
        this.vpPagers = viewPager;
        this.viewStub = viewStub;
    }

    /**
     * The subclass stores the presenter for its click callbacks.
     */
    public abstract void setPresenter(MainPresenter Presenter);

}
