/*
 * Wraps an inflated data-binding layout as a page that can be added to and removed from a
 * ViewGroup, telling a subclass hook and the registered PageViewListeners about each change.
 * Attachment is read from the root view's parent rather than stored as a flag. Subclasses can
 * override attach and detach to change how the view enters and leaves while these methods keep the
 * notification.
 */
package dym.unique.mindmap.overlay.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.overlay.listener.PageViewListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class BasePage<T extends ViewDataBinding> {
    private final Context context;
    private final T binding;
    private ArrayList<PageViewListener> viewListeners = new ArrayList<>();

    public BasePage(Context context, int layout) {
        this.context = context;

        // Inflated without a parent, so isAttached stays false until attach adds the root.
        T newBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
        // DataBindingUtil gives null when the layout is not a data-binding layout; that case fails
        // here with NullPointerException.
        if (newBinding == null) {
            throw new NullPointerException();
        }
        this.binding = newBinding;
    }

    protected final T getBinding() {
        return binding;
    }

    protected final Context getContext() {
        return context;
    }

    private ViewGroup getParentGroup() {
        return (ViewGroup) getBinding().getRoot().getParent();
    }

    public final boolean isAttached() {
        return getParentGroup() != null;
    }

    public void attach(ViewGroup parent) {
        // Attaching again to the same parent is a no-op; attaching while in another parent throws,
        // so callers must detach first.
        if (isAttached()) {
            if (Intrinsics.areEqual(getParentGroup(), parent)) {
                return;
            }
            throw new IllegalStateException("需先从之前的父节点中移除！");
        }

        T binding = getBinding();
        parent.addView(binding.getRoot());
        // Subclass hook first, then listeners in the order they were added.
        onAttached(parent, binding.getRoot());

        for (PageViewListener it : viewListeners) {
            it.onAttached(parent, binding.getRoot());
        }
    }

    public void onAttached(ViewGroup parent, View content) {
    }

    public void detach() {
        ViewGroup parent = getParentGroup();
        // A page with no parent is left alone and no one is notified.
        if (parent != null) {
            T binding = getBinding();
            parent.removeView(binding.getRoot());
            onDetached(parent, binding.getRoot());

            // A copy, since a listener may unregister itself (PageManager) while being told.
            for (PageViewListener it : new ArrayList<>(viewListeners)) {
                it.onDetached(parent, binding.getRoot());
            }
        }
    }

    public void onDetached(ViewGroup parent, View content) {
    }

    public final void addViewListener(PageViewListener listener) {
        viewListeners.add(listener);
    }

    public final void removeViewListener(PageViewListener listener) {
        viewListeners.remove(listener);
    }

    public final void openActivity(Class<?> activity) {
        getContext().startActivity(new Intent(context, activity));
    }

    public boolean dismiss() {
        // Result reflects the call time: true when the page had a parent and detach was called,
        // even if a subclass removes the view later.
        if (isAttached()) {
            detach();
            return true;
        }
        return false;
    }
}
