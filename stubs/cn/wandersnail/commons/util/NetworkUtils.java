// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;

/** Network helper. */
public class NetworkUtils {
    /** The Wi-Fi MAC address as "AA:BB:CC:DD:EE:FF"; null when the device shows none. */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            return mac == null ? null : HexUtils.toHex(mac, ":");
        } catch (SocketException e) {
            return null;
        }
    }
}
