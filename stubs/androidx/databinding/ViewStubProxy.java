// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: ViewStubProxy, as the app's DrawerMainBinding and TabPager*Binding use it.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Stands for a ViewStub in a binding: the stub replaces itself with its layout when inflated, and
 * the proxy then holds the inflated root and, if that layout is a bound one, its binding.
 */
public class ViewStubProxy {
    private ViewStub viewStub;
    private View root;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                root = inflated;
                binding = DataBindingUtil.bind(
                        containingBinding == null ? null : containingBinding.bindingComponent,
                        inflated, stub.getLayoutResource());
                ViewStubProxy.this.viewStub = null;
                if (containingBinding != null) {
                    // The containing binding runs the new binding's pending bindings in its pass.
                    containingBinding.invalidateAll();
                }
            }
        });
    }

    /** The binding that holds this proxy. */
    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    /** The inflated layout's root, or null before inflation. */
    public View getRoot() {
        return root;
    }

    /** The inflated layout's binding; null before inflation or if the layout is not bound. */
    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The stub, or null once it has been inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }
}
