// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Prolific PL2303: one port on interface 0; line coding, control lines and break by the CDC class requests. */
public class ProlificSerialDriver implements UsbSerialDriver {
    private static final int REQUEST_TYPE = UsbConstants.USB_TYPE_CLASS | 0x01; // host to interface
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int SEND_BREAK = 0x23;

    private final UsbDevice mDevice;
    private final List<UsbSerialPort> mPorts;

    public ProlificSerialDriver(UsbDevice device) {
        mDevice = device;
        mPorts = Collections.singletonList(new ProlificSerialPort(device, 0));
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
        // The library's table lists more PL2303 product ids under this vendor.
        devices.put(0x067B, new int[]{0x2303});
        return devices;
    }

    class ProlificSerialPort extends CommonUsbSerialPort {
        ProlificSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            // This only claims interface 0, while the library's driver also reads the chip type
            // and sends the PL2303 vendor init sequence on open.
            claim(mDevice.getInterface(0));
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
            byte stopBitsByte = (byte) (stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0);
            byte[] lineCoding = {
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    stopBitsByte, (byte) parity, (byte) dataBits
            };
            control(REQUEST_TYPE, SET_LINE_CODING, 0, 0, lineCoding);
        }

        @Override
        protected void setControlLines() throws IOException {
            control(REQUEST_TYPE, SET_CONTROL_LINE_STATE, (mRts ? 0x2 : 0) | (mDtr ? 0x1 : 0), 0, null);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            control(REQUEST_TYPE, SEND_BREAK, value ? 0xffff : 0, 0, null);
        }
    }
}
