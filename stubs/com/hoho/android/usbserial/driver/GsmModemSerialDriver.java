// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/** GSM modem: one port on the bulk endpoints of interface 0; the modem takes no line settings or control lines. */
public class GsmModemSerialDriver implements UsbSerialDriver {
    private final UsbDevice mDevice;
    private final UsbSerialPort mPort;

    public GsmModemSerialDriver(UsbDevice device) {
        mDevice = device;
        mPort = new GsmModemSerialPort(device);
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(mPort);
    }

    class GsmModemSerialPort extends CommonUsbSerialPort {
        GsmModemSerialPort(UsbDevice device) {
            super(device, 0);
        }

        @Override
        protected void openInt() throws IOException {
            claim(mDevice.getInterface(0));
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) {
            // the modem runs at its own settings; there is nothing to send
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
