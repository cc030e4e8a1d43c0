// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.util.EnumSet;

public interface UsbSerialPort {
    int DATABITS_5 = 5;
    int DATABITS_6 = 6;
    int DATABITS_7 = 7;
    int DATABITS_8 = 8;

    int PARITY_NONE = 0;
    int PARITY_ODD = 1;
    int PARITY_EVEN = 2;
    int PARITY_MARK = 3;
    int PARITY_SPACE = 4;

    int STOPBITS_1 = 1;
    int STOPBITS_1_5 = 3;
    int STOPBITS_2 = 2;

    /**
     * This enum holds only RTS and DTR, while the library's enum also has CTS, DSR, CD and RI.
     */
    enum ControlLine { RTS, DTR }

    UsbDevice getDevice();

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    /** Reads one USB packet at most; timeout 0 waits until data comes. */
    int read(byte[] dest, int timeout) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    boolean getRTS() throws IOException;

    void setRTS(boolean value) throws IOException;

    boolean getDTR() throws IOException;

    void setDTR(boolean value) throws IOException;

    EnumSet<ControlLine> getControlLines() throws IOException;

    EnumSet<ControlLine> getSupportedControlLines() throws IOException;

    void setBreak(boolean value) throws IOException;
}
