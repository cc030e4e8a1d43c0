// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** USB CDC ACM: one port per CDC data interface, settings by class requests to its communication interface. */
public class CdcAcmSerialDriver implements UsbSerialDriver {
    private static final int REQUEST_TYPE = UsbConstants.USB_TYPE_CLASS | 0x01; // host to interface
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int SEND_BREAK = 0x23;

    private final UsbDevice mDevice;
    private final List<UsbSerialPort> mPorts = new ArrayList<>();

    public CdcAcmSerialDriver(UsbDevice device) {
        mDevice = device;
        int count = 0;
        while (CommonUsbSerialPort.findInterface(device, UsbConstants.USB_CLASS_CDC_DATA, count) != null) count++;
        for (int i = 0; i < Math.max(count, 1); i++) mPorts.add(new CdcAcmSerialPort(device, i));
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
        devices.put(0x2341, new int[]{0x0001, 0x0010, 0x003B, 0x003F, 0x0042, 0x0043, 0x0044, 0x8036}); // Arduino
        devices.put(0x16C0, new int[]{0x0483}); // Teensy
        devices.put(0x0D28, new int[]{0x0204}); // ARM mbed
        devices.put(0x0483, new int[]{0x5740}); // STM32 virtual COM port
        devices.put(0x2E8A, new int[]{0x0005, 0x000A}); // Raspberry Pi Pico
        return devices;
    }

    class CdcAcmSerialPort extends CommonUsbSerialPort {
        private int mControlIndex;

        CdcAcmSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            UsbInterface data = findInterface(mDevice, UsbConstants.USB_CLASS_CDC_DATA, mPortNumber);
            if (data == null) data = mDevice.getInterface(mDevice.getInterfaceCount() - 1);
            UsbInterface control = findInterface(mDevice, UsbConstants.USB_CLASS_COMM, mPortNumber);
            if (control != null && control != data) {
                if (!mConnection.claimInterface(control, true)) throw new IOException("Could not claim control interface");
                mControlIndex = control.getId();
            } else {
                mControlIndex = data.getId();
            }
            claim(data);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
            // Stop-bit values other than 1.5 and 2 are sent as one stop bit, and data bits and
            // parity go out unchecked. The library's CDC ACM port instead throws
            // IllegalArgumentException for values outside its constants.
            byte stopBitsByte = (byte) (stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0);
            byte[] lineCoding = {
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    stopBitsByte, (byte) parity, (byte) dataBits
            };
            control(REQUEST_TYPE, SET_LINE_CODING, 0, mControlIndex, lineCoding);
        }

        @Override
        protected void setControlLines() throws IOException {
            control(REQUEST_TYPE, SET_CONTROL_LINE_STATE, (mRts ? 0x2 : 0) | (mDtr ? 0x1 : 0), mControlIndex, null);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            control(REQUEST_TYPE, SEND_BREAK, value ? 0xffff : 0, mControlIndex, null);
        }
    }
}
