// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import java.security.SecureRandom;

/** String helper under an obfuscated name (no plain name in the tree). */
public class a0_2 {
    private static final SecureRandom random = new SecureRandom();

    /** A random nonce: 16 random bytes as 32 hex digits. */
    public static String b() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexUtils.toHex(bytes, "");
    }
}
