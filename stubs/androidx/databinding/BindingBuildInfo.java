// Stand-in for the androidx data-binding runtime (not served): called members only.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marker the data-binding compiler puts on the app's BindingInfo class. */
@Target(ElementType.TYPE)
public @interface BindingBuildInfo {
}
