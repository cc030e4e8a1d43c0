// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.List;

/** GSM modem: one port on the bulk endpoints of interface 0; the modem takes no line settings or control lines. */
public class GsmModemSerialDriver implements UsbSerialDriver {
    private final UsbDevice mDevice;
    private final UsbSerialPort mPort;

    public GsmModemSerialDriver(UsbDevice device) {
        mDevice = device;
        mPort = new ChromeCcdSerialDriver.ChromeCcdSerialPort(device, 0);
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(mPort);
    }
}
