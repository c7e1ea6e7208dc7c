/*
 * Holds final references to a back icon, a password entry view, a status bar, title and subtitle
 * texts and a divider, all assigned once in the constructor. It also holds a PasswordPresenter
 * field that subclasses set through setPresenter.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.presenter.PasswordPresenter;
import dym.unique.mindmap.widget.view.PasswordView;
import dym.unique.mindmap.widget.view.StatusBarView;

/**
 * Views shared by the portrait and landscape password pages, plus their password presenter.
 * Subclasses pass the views in constructor order.
 */
public abstract class PageBaseBinding extends ViewDataBinding  {

    protected PasswordPresenter presenter;

    public final ImageView backIcon;
    public final PasswordView passwordView;
    public final StatusBarView statusBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    /**
     * The superclass receives the binding component, the root and the observed field count. Title
     * and subtitle share the TextView type, so swapping them compiles but binds the wrong text.
     */
    protected PageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIcon
        , PasswordView passwordView
        , StatusBarView statusBar
        , TextView titleText
        , TextView subtitleText
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.passwordView = passwordView;
        this.statusBar = statusBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Subclasses store the presenter in the protected field and decide whether to rebind.
     */
    public abstract void setPresenter(PasswordPresenter Presenter);

}
