// Stand-in for the Android data binding runtime (androidx.databinding), which no registry here
// serves: DataBindingComponent. A build with data binding generates this interface with a getter
// per instance binding adapter; the app has no instance adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
