// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: BaseObservable, the base of ViewDataBinding and ObservableField. Only what the
// app's bindings and observable fields use. Observable itself comes from the served databinding-common.
package androidx.databinding;

import java.util.ArrayList;

/**
 * Keeps the property-change callbacks of an {@link Observable} and tells them of changes.
 */
public class BaseObservable implements Observable {
    private final ArrayList<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Tells every callback that all properties changed (property id 0, BR._all).
     */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /**
     * Tells every callback that the property with this BR id changed. A callback may remove
     * itself while it is told.
     */
    public void notifyPropertyChanged(int fieldId) {
        OnPropertyChangedCallback[] current;
        synchronized (callbacks) {
            if (callbacks.isEmpty()) {
                return;
            }
            current = callbacks.toArray(new OnPropertyChangedCallback[0]);
        }
        for (OnPropertyChangedCallback callback : current) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
