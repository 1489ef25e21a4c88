// Stands in for androidx.databinding.DataBindingComponent of the unserved androidx.databinding
// runtime; no registry reachable here serves it.
package androidx.databinding;

/**
 * Holder of the binding adapters that are instance methods. The app's layouts use static adapters
 * only, so it declares none.
 */
public interface DataBindingComponent {
}
