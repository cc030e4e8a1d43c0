/*
 * Ties a USB device to a port index and a serial driver that may be null.
 */
package cn.galrarex.usbdebug.entity

import android.hardware.usb.UsbDevice
import com.hoho.android.usbserial.driver.UsbSerialDriver

data class XieUsbDeviceInfo(
    val device: UsbDevice,
    val portIndex: Int,
    val driver: UsbSerialDriver?
)
