// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

/** Hex helper. */
public class HexUtils {
    private static final String DIGITS = "0123456789ABCDEF";

    /** An int as hex digits, e.g. 6790 gives "1a86". */
    public static String toHex(int value) {
        return Integer.toHexString(value);
    }

    /** Bytes as upper-case hex, one space between bytes. */
    public static String toHex(byte[] bytes) {
        return toHex(bytes, " ");
    }

    /** Bytes as upper-case hex with the separator between bytes. */
    public static String toHex(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(DIGITS.charAt((bytes[i] >> 4) & 0xf)).append(DIGITS.charAt(bytes[i] & 0xf));
        }
        return sb.toString();
    }

    /** Hex text (bytes split by the separator, or packed when it is empty) to bytes. */
    public static byte[] toBytes(String hex, String separator) {
        String s = separator.isEmpty() ? hex : hex.replace(separator, "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
