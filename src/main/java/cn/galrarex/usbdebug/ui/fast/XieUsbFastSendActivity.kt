package cn.galrarex.usbdebug.ui.fast

import androidx.appcompat.app.AppCompatActivity

/** The fast-send command list screen the terminal opens; its list comes with issue 7. */
class XieUsbFastSendActivity : AppCompatActivity()
