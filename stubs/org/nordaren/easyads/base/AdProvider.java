// Stand-in for the ad library org.nordaren.easyads (not served): a type only, as AdnAdapter uses it.
package org.nordaren.easyads.base;

public interface AdProvider {
}
