// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.EnumSet;

/** I/O of every port through the UsbDeviceConnection: bulk endpoints for data, control transfers for settings. */
abstract class CommonUsbSerialPort implements UsbSerialPort {
    protected final UsbDevice mDevice;
    protected final int mPortNumber;
    protected UsbDeviceConnection mConnection;
    protected UsbEndpoint mReadEndpoint;
    protected UsbEndpoint mWriteEndpoint;
    private UsbRequest mUsbRequest;
    protected boolean mRts;
    protected boolean mDtr;

    CommonUsbSerialPort(UsbDevice device, int portNumber) {
        mDevice = device;
        mPortNumber = portNumber;
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    /** Claims the port's interfaces and sets mReadEndpoint/mWriteEndpoint. */
    protected abstract void openInt() throws IOException;

    /** Sends mRts/mDtr to the device. */
    protected abstract void setControlLines() throws IOException;

    @Override
    public void open(UsbDeviceConnection connection) throws IOException {
        if (mConnection != null) throw new IOException("Already open");
        if (connection == null) throw new IllegalArgumentException("Connection is null");
        mConnection = connection;
        try {
            openInt();
            if (mReadEndpoint == null || mWriteEndpoint == null) throw new IOException("No bulk endpoints");
            mUsbRequest = new UsbRequest();
            if (!mUsbRequest.initialize(mConnection, mReadEndpoint)) throw new IOException("Read request not initialized");
        } catch (IOException | RuntimeException e) {
            mConnection = null;
            connection.close();
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        if (mConnection == null) throw new IOException("Already closed");
        UsbDeviceConnection connection = mConnection;
        mConnection = null;
        mUsbRequest.close();
        connection.close();
    }

    /** Claims the interface and takes its bulk IN and OUT endpoints. */
    protected void claim(UsbInterface usbInterface) throws IOException {
        if (usbInterface == null || !mConnection.claimInterface(usbInterface, true)) {
            throw new IOException("Could not claim interface " + (usbInterface == null ? null : usbInterface.getId()));
        }
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
            if (ep.getDirection() == UsbConstants.USB_DIR_IN) mReadEndpoint = ep;
            else mWriteEndpoint = ep;
        }
    }

    protected int control(int requestType, int request, int value, int index, byte[] data) throws IOException {
        int length = data == null ? 0 : data.length;
        int result = mConnection.controlTransfer(requestType, request, value, index, data, length, 5000);
        if (result < 0) throw new IOException("Control transfer " + request + " failed: " + result);
        return result;
    }

    @Override
    public int read(byte[] dest, int timeout) throws IOException {
        UsbDeviceConnection connection = mConnection;
        if (connection == null) throw new IOException("Connection closed");
        // One call reads at most one packet: the smaller of dest's length and the read endpoint's
        // max packet size. The library lets one read fill more of a large buffer, so this stub can
        // return fewer bytes per call.
        int length = Math.min(dest.length, mReadEndpoint.getMaxPacketSize());
        if (timeout != 0) {
            int n = connection.bulkTransfer(mReadEndpoint, dest, length, timeout);
            return Math.max(n, 0);
        }
        ByteBuffer buffer = ByteBuffer.wrap(dest, 0, length);
        if (!mUsbRequest.queue(buffer, length)) throw new IOException("Queueing read request failed");
        if (connection.requestWait() == null) throw new IOException("Waiting for read request failed");
        return buffer.position();
    }

    @Override
    public void write(byte[] src, int timeout) throws IOException {
        UsbDeviceConnection connection = mConnection;
        if (connection == null) throw new IOException("Connection closed");
        int offset = 0;
        while (offset < src.length) {
            int n = connection.bulkTransfer(mWriteEndpoint, src, offset, src.length - offset, timeout);
            // A failed or timed-out transfer throws a plain IOException. When the timeout runs
            // out, the library throws SerialTimeoutException, an InterruptedIOException whose
            // bytesTransferred counts the bytes already written.
            if (n <= 0) throw new IOException("Error writing " + (src.length - offset) + " bytes at offset " + offset);
            offset += n;
        }
    }

    @Override
    public boolean getRTS() {
        return mRts;
    }

    @Override
    public void setRTS(boolean value) throws IOException {
        mRts = value;
        setControlLines();
    }

    @Override
    public boolean getDTR() {
        return mDtr;
    }

    @Override
    public void setDTR(boolean value) throws IOException {
        mDtr = value;
        setControlLines();
    }

    /**
     * Only the stored RTS and DTR flags are reported. The library's FTDI, CH34x and CP21xx ports
     * also read the input lines (such as CTS and DSR) from the device.
     */
    @Override
    public EnumSet<ControlLine> getControlLines() throws IOException {
        EnumSet<ControlLine> lines = EnumSet.noneOf(ControlLine.class);
        if (mRts) lines.add(ControlLine.RTS);
        if (mDtr) lines.add(ControlLine.DTR);
        return lines;
    }

    @Override
    public EnumSet<ControlLine> getSupportedControlLines() throws IOException {
        return EnumSet.of(ControlLine.RTS, ControlLine.DTR);
    }

    @Override
    public void setBreak(boolean value) throws IOException {
        throw new UnsupportedOperationException("BREAK not supported");
    }

    /** The index-th interface of the class, or null. */
    static UsbInterface findInterface(UsbDevice device, int usbClass, int index) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == usbClass && index-- == 0) return usbInterface;
        }
        return null;
    }
}
