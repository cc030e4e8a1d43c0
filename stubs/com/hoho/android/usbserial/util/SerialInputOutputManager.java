// Stand-in for usb-serial-for-android (not served): called members only.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.Arrays;

/** Reads the port on its own thread and hands each chunk to the listener until stopped or an error. */
public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort mSerialPort;
    private volatile Listener mListener;
    private volatile boolean mRunning;
    private Thread mThread;

    public SerialInputOutputManager(UsbSerialPort serialPort, Listener listener) {
        mSerialPort = serialPort;
        mListener = listener;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public synchronized void start() {
        if (mThread != null) throw new IllegalStateException("Already started");
        mRunning = true;
        mThread = new Thread(this, SerialInputOutputManager.class.getSimpleName());
        mThread.start();
    }

    /** The read in progress ends when the port is closed. */
    public void stop() {
        mRunning = false;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (mRunning) {
                int length = mSerialPort.read(buffer, 0);
                Listener listener = mListener;
                if (length > 0 && mRunning && listener != null) {
                    listener.onNewData(Arrays.copyOf(buffer, length));
                }
            }
        } catch (Exception e) {
            Listener listener = mListener;
            if (mRunning && listener != null) listener.onRunError(e);
        } finally {
            mRunning = false;
        }
    }
}
