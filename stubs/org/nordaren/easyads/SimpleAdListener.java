// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads;

public abstract class SimpleAdListener implements AdListener {
}
