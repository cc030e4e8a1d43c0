// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import java.security.SecureRandom;

/** String helper. */
public class StringUtils {
    private static final SecureRandom random = new SecureRandom();

    /** A random nonce: 16 random bytes as 32 hex digits. */
    public static String randomNonce() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexUtils.toHex(bytes, "");
    }
}
