/*
 * Shows a plain-text dump of one USB device taken from the launching intent: the device fields
 * first, then each interface, with each interface's endpoints nested under it. onCreate reads the
 * UsbDevice extra under AppConstants.DEVICE and closes the screen when it is absent. Otherwise it
 * appends every line to infoText, walking interfaces and endpoints in index order. The three
 * private helpers turn numeric class, direction and transfer-type codes from UsbConstants into
 * labels. Codes they don't list fall back to the raw number or a fixed placeholder.
 */
package cn.galrarex.usbdebug.ui.devices

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.os.Bundle
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbDeviceInfoActivityBinding
import cn.galrarex.usbdebug.ui.XieUsbBaseSimpleBindingActivity

class XieUsbDeviceInfoActivity : XieUsbBaseSimpleBindingActivity<XieUsbDeviceInfoActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.xie_usb_device_info_activity
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // getParcelableExtra returns null when the intent carries no device under this key. In
        // that case finish() ends the activity without filling in any text.
        val device = intent.getParcelableExtra<UsbDevice>(AppConstants.DEVICE)
        if (device == null) {
            finish()
        } else {
            title = "设备信息"
            binding.toolbar.subtitle = device.deviceName
            binding.toolbar.setSubtitleTextAppearance(this, R.style.Toolbar_SubTitleText)
            // productName and manufacturerName are nullable on UsbDevice, so each falls back to
            // the placeholder text instead of printing "null".
            binding.infoText.append("Product：${device.productName ?: "未知"}\n")
            binding.infoText.append("Manufacturer：${device.manufacturerName ?: "未知"}\n")
            binding.infoText.append("Version：${device.version}\n")
            binding.infoText.append("Class：${getClassName(device.deviceClass)}\n")
            binding.infoText.append("Subclass：${device.deviceSubclass}\n")
            binding.infoText.append("Protocol：${device.deviceProtocol}\n")
            // Interfaces are read by index from 0 until interfaceCount. A device with 3 interfaces
            // prints blocks for indices 0, 1 and 2 in that order, and each block carries its own
            // endpoints.
            if (device.interfaceCount > 0) {
                binding.infoText.append("Interfaces：\n")
                for (i in 0 until device.interfaceCount) {
                    val interf = device.getInterface(i)
                    // Indentation uses the full-width space U+3000: one for interface fields and
                    // two for endpoint fields, so the nesting shows in plain text.
                    binding.infoText.append("　Name：${interf.name ?: "未知"}\n")
                    binding.infoText.append("　Class：${getClassName(interf.interfaceClass)}\n")
                    binding.infoText.append("　Subclass：${interf.interfaceSubclass}\n")
                    binding.infoText.append("　Protocol：${interf.interfaceProtocol}\n")
                    if (interf.endpointCount > 0) {
                        binding.infoText.append("Endpoints：\n")
                        // Endpoints are walked the same way, by index within their interface. An
                        // interface with endpointCount 0 gets no Endpoints header.
                        for (j in 0 until interf.endpointCount) {
                            val ep = interf.getEndpoint(j)
                            binding.infoText.append("　　No.：${ep.endpointNumber}\n")
                            binding.infoText.append("　　Direction：${getEndpointDir(ep.direction)}\n")
                            binding.infoText.append("　　Type：${getEndpointType(ep.type)}\n")
                            binding.infoText.append("　　Max Packet Size：${ep.maxPacketSize}\n")
                            binding.infoText.append("　　Interval：${ep.interval}\n")
                            // The blank line here separates endpoints, and the one after the loop
                            // separates interface blocks.
                            binding.infoText.append("\n")
                        }
                    }
                    binding.infoText.append("\n")
                }
            }
        }
    }

    /**
     * Serves both the device class and each interface class. Unlisted codes, such as 0 (class set
     * per interface) or 255 (vendor specific), come back as their decimal number, so 255 gives
     * "255".
     */
    private fun getClassName(deviceClass: Int): String {
        return when (deviceClass) {
            UsbConstants.USB_CLASS_AUDIO -> "Audio"
            UsbConstants.USB_CLASS_COMM -> "Communication"
            UsbConstants.USB_CLASS_HID -> "HID"
            UsbConstants.USB_CLASS_PHYSICA -> "Physical"
            UsbConstants.USB_CLASS_STILL_IMAGE -> "Digital Camera"
            UsbConstants.USB_CLASS_PRINTER -> "Printer"
            UsbConstants.USB_CLASS_MASS_STORAGE -> "Mass Storage"
            UsbConstants.USB_CLASS_HUB -> "HUB"
            UsbConstants.USB_CLASS_CDC_DATA -> "CDC"
            UsbConstants.USB_CLASS_CSCID -> "Smart Card"
            UsbConstants.USB_CLASS_CONTENT_SEC -> "Content Security"
            UsbConstants.USB_CLASS_VIDEO -> "Video"
            UsbConstants.USB_CLASS_WIRELESS_CONTROLLER -> "Wireless Controller"
            UsbConstants.USB_CLASS_MISC -> "Wireless Miscellaneous"
            else -> "$deviceClass"
        }
    }

    /**
     * UsbEndpoint.direction is USB_DIR_IN (0x80) or USB_DIR_OUT (0). Any other value gets the
     * placeholder text.
     */
    private fun getEndpointDir(direction: Int) = when (direction) {
        UsbConstants.USB_DIR_OUT -> "OUT"
        UsbConstants.USB_DIR_IN -> "IN"
        else -> "未知"
    }

    /**
     * Matches the four transfer types, codes 0 to 3. Anything else gets the placeholder text.
     */
    private fun getEndpointType(type: Int) = when (type) {
        UsbConstants.USB_ENDPOINT_XFER_BULK -> "Bulk"
        UsbConstants.USB_ENDPOINT_XFER_CONTROL -> "Control"
        UsbConstants.USB_ENDPOINT_XFER_INT -> "Interrupt"
        UsbConstants.USB_ENDPOINT_XFER_ISOC -> "Isochronous"
        else -> "未知"
    }
}
