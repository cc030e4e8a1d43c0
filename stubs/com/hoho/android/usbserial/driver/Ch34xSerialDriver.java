// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** WCH CH340/CH341: one port on interface 0; settings by vendor register writes. */
public class Ch34xSerialDriver implements UsbSerialDriver {
    private static final int REQUEST_TYPE_OUT = 0x40; // vendor, host to device
    private static final int REQUEST_TYPE_IN = 0xC0; // vendor, device to host
    private static final int READ_REGISTERS = 0x95;
    private static final int WRITE_REGISTERS = 0x9A;
    private static final int SERIAL_INIT = 0xA1;
    private static final int MODEM_CTRL = 0xA4;

    private final UsbDevice mDevice;
    private final List<UsbSerialPort> mPorts;

    public Ch34xSerialDriver(UsbDevice device) {
        mDevice = device;
        mPorts = Collections.singletonList(new Ch340SerialPort(device, 0));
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
        devices.put(0x1A86, new int[]{0x7523, 0x5523});
        return devices;
    }

    class Ch340SerialPort extends CommonUsbSerialPort {
        Ch340SerialPort(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        protected void openInt() throws IOException {
            claim(mDevice.getInterface(0));
            // Only the init request is sent here. The library's CH34x open runs a longer sequence
            // of register reads and writes before the port is used.
            control(REQUEST_TYPE_OUT, SERIAL_INIT, 0, 0, null);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
            // factor of the 1532620800 base, scaled down by 8 per prescaler step (3 = none)
            long factor = 1532620800L / baudRate;
            int prescaler = 3;
            while (factor > 0xfff0 && prescaler > 0) {
                factor >>= 3;
                prescaler--;
            }
            if (factor > 0xfff0) throw new UnsupportedOperationException("Unsupported baud rate: " + baudRate);
            factor = 0x10000 - factor;
            control(REQUEST_TYPE_OUT, WRITE_REGISTERS, 0x1312, (int) (factor & 0xff00) | prescaler, null);

            if (stopBits == STOPBITS_1_5) throw new UnsupportedOperationException("Unsupported stop bits: 1.5");
            int lcr = 0xC0 | (dataBits - DATABITS_5); // RX and TX enabled, word length
            if (parity != PARITY_NONE) lcr |= 0x08 | ((parity - PARITY_ODD) << 4);
            if (stopBits == STOPBITS_2) lcr |= 0x04;
            control(REQUEST_TYPE_OUT, WRITE_REGISTERS, 0x2518, lcr, null);
        }

        @Override
        protected void setControlLines() throws IOException {
            // the chip takes the lines inverted: DTR bit 5, RTS bit 6
            control(REQUEST_TYPE_OUT, MODEM_CTRL, ~((mDtr ? 0x20 : 0) | (mRts ? 0x40 : 0)) & 0xffff, 0, null);
        }

        @Override
        public void setBreak(boolean value) throws IOException {
            // the break bits are active low: bit 0 of register 0x05 and bit 6 of register 0x18
            byte[] registers = new byte[2];
            control(REQUEST_TYPE_IN, READ_REGISTERS, 0x1805, 0, registers);
            if (value) {
                registers[0] &= ~0x01;
                registers[1] &= ~0x40;
            } else {
                registers[0] |= 0x01;
                registers[1] |= 0x40;
            }
            control(REQUEST_TYPE_OUT, WRITE_REGISTERS, 0x1805, (registers[0] & 0xff) | ((registers[1] & 0xff) << 8), null);
        }
    }
}
