// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Chrome closed case debugging (Cr50): consoles on interfaces 0-2, fixed settings, no control lines, no BREAK. */
public class ChromeCcdSerialDriver implements UsbSerialDriver {
    private final UsbDevice mDevice;
    private final List<UsbSerialPort> mPorts = new ArrayList<>();

    public ChromeCcdSerialDriver(UsbDevice device) {
        mDevice = device;
        for (int i = 0; i < Math.max(Math.min(device.getInterfaceCount(), 3), 1); i++) {
            mPorts.add(new ChromeCcdSerialPort(device, i));
        }
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return mPorts;
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> devices = new HashMap<>();
        devices.put(0x18D1, new int[]{0x5014});
        return devices;
    }

    /** The bulk endpoints of one interface at fixed settings, no control lines; the GSM modem's port too. */
    static class ChromeCcdSerialPort extends CommonUsbSerialPort {
        ChromeCcdSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            claim(mDevice.getInterface(mPortNumber));
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) {
            // the consoles run at fixed settings; there is nothing to send
        }

        @Override
        protected void setControlLines() {
            throw new UnsupportedOperationException("Control lines not supported");
        }

        @Override
        public EnumSet<ControlLine> getControlLines() {
            return EnumSet.noneOf(ControlLine.class);
        }

        @Override
        public EnumSet<ControlLine> getSupportedControlLines() {
            return EnumSet.noneOf(ControlLine.class);
        }
    }
}
