// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Silicon Labs CP210x: one port per interface, vendor requests addressed to the port's interface. */
public class Cp21xxSerialDriver implements UsbSerialDriver {
    private static final int REQUEST_TYPE = 0x41; // vendor, host to interface
    private static final int IFC_ENABLE = 0x00;
    private static final int SET_LINE_CTL = 0x03;
    private static final int SET_BREAK = 0x05;
    private static final int SET_MHS = 0x07;
    private static final int SET_BAUDRATE = 0x1E;

    private final UsbDevice mDevice;
    private final List<UsbSerialPort> mPorts = new ArrayList<>();

    public Cp21xxSerialDriver(UsbDevice device) {
        mDevice = device;
        for (int i = 0; i < Math.max(device.getInterfaceCount(), 1); i++) mPorts.add(new Cp21xxSerialPort(device, i));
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
        devices.put(0x10C4, new int[]{0xEA60, 0xEA70, 0xEA71}); // CP2102/CP2109, CP2105, CP2108
        return devices;
    }

    class Cp21xxSerialPort extends CommonUsbSerialPort {
        Cp21xxSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            claim(mDevice.getInterface(mPortNumber));
            control(REQUEST_TYPE, IFC_ENABLE, 1, mPortNumber, null);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
            byte[] baud = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24)};
            control(REQUEST_TYPE, SET_BAUDRATE, 0, mPortNumber, baud);
            // This stub sends 1.5 stop bits as code 1, unlike the library, which throws
            // UnsupportedOperationException for 1.5 stop bits.
            int stop = stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0;
            // Data bits and parity go out unchecked in this stub, while the library throws
            // IllegalArgumentException for values it does not define.
            control(REQUEST_TYPE, SET_LINE_CTL, (dataBits << 8) | (parity << 4) | stop, mPortNumber, null);
        }

        @Override
        protected void setControlLines() throws IOException {
            // low byte: DTR bit 0, RTS bit 1; high byte: which of them to change
            control(REQUEST_TYPE, SET_MHS, 0x0300 | (mRts ? 0x2 : 0) | (mDtr ? 0x1 : 0), mPortNumber, null);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            control(REQUEST_TYPE, SET_BREAK, value ? 1 : 0, mPortNumber, null);
        }
    }
}
