// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.Map;

public class UsbSerialProber {
    private final ProbeTable mProbeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        mProbeTable = probeTable;
    }

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber(getDefaultProbeTable());
    }

    /** The vendor/product ids each driver supports; add custom products to it and build a prober. */
    public static ProbeTable getDefaultProbeTable() {
        ProbeTable table = new ProbeTable();
        add(table, CdcAcmSerialDriver.getSupportedDevices(), CdcAcmSerialDriver.class);
        add(table, Ch34xSerialDriver.getSupportedDevices(), Ch34xSerialDriver.class);
        add(table, ChromeCcdSerialDriver.getSupportedDevices(), ChromeCcdSerialDriver.class);
        add(table, Cp21xxSerialDriver.getSupportedDevices(), Cp21xxSerialDriver.class);
        add(table, FtdiSerialDriver.getSupportedDevices(), FtdiSerialDriver.class);
        add(table, ProlificSerialDriver.getSupportedDevices(), ProlificSerialDriver.class);
        return table;
    }

    private static void add(ProbeTable table, Map<Integer, int[]> devices, Class<? extends UsbSerialDriver> driverClass) {
        for (Map.Entry<Integer, int[]> entry : devices.entrySet()) {
            for (int productId : entry.getValue()) {
                table.addProduct(entry.getKey(), productId, driverClass);
            }
        }
    }

    /** A driver for the device, or null when the table has none for its ids. */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        Class<? extends UsbSerialDriver> driverClass = mProbeTable.findDriver(device);
        if (driverClass == null) return null;
        try {
            return driverClass.getConstructor(UsbDevice.class).newInstance(device);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
