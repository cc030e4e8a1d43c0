// Stand-in for the androidx data-binding runtime (not served): called members only.
package androidx.databinding;

/** Told by a view when a two-way bound attribute changed, to write the value back. */
public interface InverseBindingListener {
    void onChange();
}
