// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

/** Screen helper under an obfuscated name: the member without a plain name in the tree. */
public class u0_2 {
    /** dp to px, unrounded. */
    public static float b(float dp) {
        return j0_2.b(dp);
    }
}
