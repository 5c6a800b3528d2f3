// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime is not served):
// the component handed to bindings; this app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
