// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: ViewStubProxy, as the app's DrawerMainBinding and TabPager*Binding use it.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Stands for a ViewStub in a binding: the stub replaces itself with its layout when inflated, and
 * the proxy then holds that layout's binding, if it is a bound one.
 */
public class ViewStubProxy {
    private ViewStub viewStub;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                binding = DataBindingUtil.bind(
                        containingBinding == null ? null : containingBinding.bindingComponent,
                        inflated, stub.getLayoutResource());
                ViewStubProxy.this.viewStub = null;
                // Only invalidates; the library's proxy also calls forceExecuteBindings on the
                // containing binding, so the new layout is bound at once.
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
        return viewStub == null;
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
