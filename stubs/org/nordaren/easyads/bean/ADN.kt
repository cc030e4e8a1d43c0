// Stand-in for the ad library org.nordaren.easyads (not served): a type only, as AdnAdLoader uses it.
package org.nordaren.easyads.bean

interface ADN
