// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: ObservableField, as the app's adapters, TransformedObservable and the
// bindings use it (the value constructor, get, set).
package androidx.databinding;

/**
 * A value that tells its observers (bindings registered through updateRegistration) when it is
 * set to another value.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /**
     * Setting the same object again notifies nobody.
     */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
