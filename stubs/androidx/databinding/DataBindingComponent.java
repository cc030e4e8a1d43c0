// Stand-in for the androidx data-binding runtime (not served): called members only.
package androidx.databinding;

/** Holds the binding adapters of a binding; the present bindings use only static adapters. */
public interface DataBindingComponent {
}
