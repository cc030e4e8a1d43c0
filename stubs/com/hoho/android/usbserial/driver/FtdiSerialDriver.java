// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** FTDI FT232/FT2232/FT4232/FT-X: one port per interface; every read packet starts with 2 modem status bytes. */
public class FtdiSerialDriver implements UsbSerialDriver {
    private static final int REQUEST_TYPE = 0x40; // vendor, host to device
    private static final int RESET = 0x00;
    private static final int MODEM_CTRL = 0x01;
    private static final int SET_BAUD_RATE = 0x03;
    private static final int SET_DATA = 0x04;
    private static final int STATUS_LENGTH = 2;

    private final UsbDevice mDevice;
    private final List<UsbSerialPort> mPorts = new ArrayList<>();

    public FtdiSerialDriver(UsbDevice device) {
        mDevice = device;
        for (int i = 0; i < Math.max(device.getInterfaceCount(), 1); i++) mPorts.add(new FtdiSerialPort(device, i));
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
        devices.put(0x0403, new int[]{0x6001, 0x6010, 0x6011, 0x6014, 0x6015});
        return devices;
    }

    class FtdiSerialPort extends CommonUsbSerialPort {
        private int mDataValue;

        FtdiSerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            claim(mDevice.getInterface(mPortNumber));
            control(REQUEST_TYPE, RESET, 0, mPortNumber + 1, null);
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            int n = super.read(dest, timeout);
            // Only one 2-byte status header is stripped, which fits the single-packet read of this
            // stub. The library removes the header from each packet when a read spans several
            // packets.
            if (n <= STATUS_LENGTH) return 0;
            System.arraycopy(dest, STATUS_LENGTH, dest, 0, n - STATUS_LENGTH);
            return n - STATUS_LENGTH;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
            // divisor of the 3 MHz base clock in eighths; the eighths go to bits 14-16 in the chip's order
            int eighths = (3000000 * 8 + baudRate / 2) / baudRate;
            int[] fraction = {0, 3, 2, 4, 1, 5, 6, 7};
            int divisor = (eighths >> 3) | (fraction[eighths & 7] << 14);
            if (divisor == 1) divisor = 0; // 3 Mbaud
            else if (divisor == 0x4001) divisor = 1; // 2 Mbaud
            int index = mDevice.getInterfaceCount() > 1 ? ((divisor >> 8) & 0xff00) | (mPortNumber + 1) : divisor >> 16;
            control(REQUEST_TYPE, SET_BAUD_RATE, divisor & 0xffff, index, null);
            int stop = stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0;
            mDataValue = dataBits | (parity << 8) | (stop << 11);
            control(REQUEST_TYPE, SET_DATA, mDataValue, mPortNumber + 1, null);
        }

        @Override
        protected void setControlLines() throws IOException {
            // low byte: DTR bit 0, RTS bit 1; high byte: which of them to change
            control(REQUEST_TYPE, MODEM_CTRL, 0x0300 | (mRts ? 0x2 : 0) | (mDtr ? 0x1 : 0), mPortNumber + 1, null);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            control(REQUEST_TYPE, SET_DATA, mDataValue | (value ? 0x4000 : 0), mPortNumber + 1, null);
        }
    }
}
