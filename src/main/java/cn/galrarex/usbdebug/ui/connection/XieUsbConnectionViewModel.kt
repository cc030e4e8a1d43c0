/*
 * Runs one USB serial session for the connection screen. It finds the attached device by deviceId
 * and probes it for a driver, asks for USB permission once, opens port portIndex with the stored
 * line settings and starts a SerialInputOutputManager. Received chunks go from the manager's
 * listener into readDataQueue, and a background HandlerThread drains them into waitPackageList
 * until splitDelay ms pass without newer data. packageRead then joins the buffered chunks into one
 * RX log entry. Writes, breaks and status lines are also appended to logs under the view model's
 * monitor. onCreate must run before connect, because it starts the timer, registers for EventBus
 * and creates readHandler.
 */
package cn.galrarex.usbdebug.ui.connection

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.HexUtils
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory
import cn.galrarex.usbdebug.data.source.XieUsbWriteHistoryDataSource
import cn.galrarex.usbdebug.entity.WriteData
import cn.galrarex.usbdebug.entity.XieUsbUsbPermission
import cn.galrarex.usbdebug.ui.connection.XieUsbRealtimeLogListAdapter.Item

import cn.galrarex.usbdebug.ui.main.XieUsbMainViewModel
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager

import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe

class XieUsbConnectionViewModel : BaseViewModel() {
    /**
     * Set by disconnect() and cleared only after a successful connect; while true,
     * onUsbDeviceAttached does not reconnect on its own.
     */
    var isManualDisconnect = false
    /**
     * Wall-clock receive time of the last chunk taken from readDataQueue. ReadHandler measures the
     * quiet period since it against splitDelay to decide when buffered bytes are flushed.
     */
    private var lastReceiveTime = 0L
    /**
     * Null means unknown or disconnected. updateControlLines refreshes these only when
     * startControlLines has set at least one of them.
     */
    val rts = MutableLiveData<Boolean>()
    val dtr = MutableLiveData<Boolean>()
    val connected = MutableLiveData<Boolean>().apply { value = false }
    val showTimestamp = MutableLiveData<Boolean>().apply { value = true }
    val hideDataTarget = MutableLiveData<Boolean>().apply { value = false }
    private val historyDataSource: XieUsbWriteHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(MyApplication.instance)
    val writeHistories = historyDataSource.selectAll()
    val products = DataSourceManager.getCustomProductDataSource(MyApplication.instance).selectAll()
    val pause = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Written from the main thread, the executor and the read thread, so every change to it and to
     * logLength is made inside synchronized(this).
     */
    val logs = arrayListOf<Item>()
    /**
     * Sum of the content lengths of all entries in logs; addLog compares it with the configured
     * cache size.
     */
    private var logLength = 0
    /**
     * Counts every timer tick, even while the timer is not running; the timer acts on every sixth
     * tick.
     */
    private var timeCount = 0
    val onDataSetChange = MutableLiveData<Event<Unit>>()
    private var usbIoManager: SerialInputOutputManager? = null
    private var usbSerialPort: UsbSerialPort? = null
    /**
     * Unknown lets connect request permission once, which moves it to Requested;
     * onUsbDeviceDetached resets it, so the next attach may ask again.
     */
    var xieUsbUsbPermission = XieUsbUsbPermission.Unknown
    /**
     * Must be set to a non-negative id, together with portIndex, before connect, which otherwise
     * only shows a toast.
     */
    var deviceId = -1
    var portIndex = -1
    private var readHandlerThread: HandlerThread? = null
    private var readHandler: ReadHandler? = null
    /**
     * Split window in milliseconds, held as text. Null or empty counts as 0, and then each chunk
     * is logged as soon as it is drained.
     */
    val splitDelay = MutableLiveData<String>()

    fun changePrintState() {
        // Only stops list refresh notifications; addLog keeps collecting entries while paused.
        pause.value = !(pause.value!!)
    }

    fun clear() {
        synchronized(this) {
            logLength = 0
            logs.clear()
        }
        // Uses setValue, so clear must run on the main thread.
        onDataSetChange.value = Event(Unit)
    }

    private val timer = object : AbstractTimer(false) {
        override fun onTick() {
            if (isRunning) {
                // Refreshes the list on every sixth tick rather than on every tick, and skips it
                // while printing is paused.
                if (pause.value != true && timeCount % 6 == 0) {
                    onDataSetChange.postValue(Event(Unit))
                }
                // 定期检查RTS/DTR状态
                if (timeCount % 6 == 0 && connected.value == true) {
                    // Posted to the main looper because updateControlLines assigns LiveData with
                    // setValue.
                    handler.post { updateControlLines() }
                }
            }
            timeCount++
        }
    }

    // 读取数据的队列线程
    private val readLock = Any()
    private var readRunning = false
    private val readDataQueue = LinkedBlockingQueue<ReadData>()

    fun connect(activity: Activity) {
        if (connected.value == true) return
        if (deviceId < 0 || portIndex < 0)  {
            ToastUtils.showShort("无效设备，请退出后重新连接")
            return
        }

        // Returns silently when the USB service is unavailable or when no device is attached.
        val usbManager =
                MyApplication.instance.getSystemService(Context.USB_SERVICE) as? UsbManager ?: return
        if (usbManager.deviceList.isEmpty()) return
        var targetUsbDevice: UsbDevice? = null
        for (device in usbManager.deviceList.values) {
            if (device.deviceId == deviceId) {
                targetUsbDevice = device
                break
            }
        }

        if (targetUsbDevice == null) {
            ToastUtils.showShort("无效设备，请退出后重新连接")
            return
        }

        // 查找该设备对应的串口驱动
        // Probed as the main screen does: the default table plus the custom products, which the
        // activity's products observer connects with once they have loaded.
        val driver = XieUsbMainViewModel.proberOf(products.value ?: return).probeDevice(targetUsbDevice)
        if (driver == null) {
            addLog("不支持此设备：缺少驱动", ContextCompat.getColor(context, R.color.errorColor))
            return
        }
        // 检查端口数量是否足够
        if (driver.ports.size <= portIndex) {
            ToastUtils.showShort("连接失败。端口不足，请退出后重新连接")
            return
        }
        val port = driver.ports[portIndex]
        // openDevice returns null while permission is missing.
        var usbDeviceConnection: UsbDeviceConnection? =
            usbManager.openDevice(driver.device)
        // Permission is requested only while the state is Unknown. connect then returns, and it
        // has to be called again once the grant broadcast with intentActionGrantUsb arrives.
        if (usbDeviceConnection == null && xieUsbUsbPermission == XieUsbUsbPermission.Unknown && !usbManager.hasPermission(driver.device)) {
            xieUsbUsbPermission = XieUsbUsbPermission.Requested
            val usbPermissionIntent = PendingIntent.getBroadcast(
                activity, 0, Intent(MyApplication.instance.intentActionGrantUsb), 0
            )
            usbManager.requestPermission(driver.device, usbPermissionIntent)
            addLog("申请USB权限...", Color.BLACK)
            return
        }
        // A second null after the request tells apart a denied permission from a device that
        // failed to open.
        if (usbDeviceConnection == null) {
            addLog(
                if (!usbManager.hasPermission(driver.device)) "连接失败：USB权限被拒绝" else "连接失败：设备打开失败",
                ContextCompat.getColor(context, R.color.errorColor)
            )
            return
        }
        try {
            // Held before opening, so a failure below closes the port through doDisconnect.
            usbSerialPort = port
            port.open(usbDeviceConnection)
            // Falls back to 9600 baud, 8 data bits, 1 stop bit and parity 0 when nothing is
            // stored.
            port.setParameters(
                MyApplication.getMMKV().decodeInt(AppConstants.BAUD_RATE, 9600),
                MyApplication.getMMKV().decodeInt(AppConstants.DATA_BITS, 8),
                MyApplication.getMMKV().decodeInt(AppConstants.STOP_BITS, 1),
                MyApplication.getMMKV().decodeInt(AppConstants.PARITY, 0)
            )
            // 当有数据接收时会回调onNewData方法
            usbIoManager = SerialInputOutputManager(port, object : SerialInputOutputManager.Listener {
                // Runs on the I/O manager's thread. Each non-empty chunk is stamped with its
                // arrival time and queued under readLock, the same lock ReadHandler takes before
                // deciding the queue is empty.
                override fun onNewData(data: ByteArray?) {
                    if (data != null && data.isNotEmpty()) {
                        synchronized(readLock) {
                            readDataQueue.add(ReadData(data, System.currentTimeMillis()))
                            if (!readRunning) {
                                readRunning = true
                                readHandler?.run {
                                    sendMessage(obtainMessage())
                                }
                            }
                        }
                    }
                }

                // An IOException, as raised when the device goes away, is only logged to Logcat.
                // Other errors also add a log line, and either way the session is torn down.
                override fun onRunError(e: Exception?) {
                    Logger.e("ConnectionViewModel", "读取数据线程：" + Log.getStackTraceString(e))
                    if (e !is IOException) {
                        addLog("读取数据异常", ContextCompat.getColor(context, R.color.errorColor))
                    }
                    doDisconnect()
                }
            })
            usbIoManager?.start()
            // Reaching this point means a working session, so automatic reconnects on attach are
            // allowed again.
            isManualDisconnect = false
            connected.postValue(true)
            // Restores the saved RTS and DTR values with setValue, so this path expects connect to
            // be called on the main thread.
            startControlLines()
            addLog("连接成功", Color.BLACK)
        } catch (e: Exception) {
            Logger.e("ConnectionViewModel", "连接失败：" + (e.message ?: e.javaClass.name))
            addLog("连接失败", ContextCompat.getColor(context, R.color.errorColor))
            doDisconnect()
        }
    }

    /**
     * Starts the refresh timer, subscribes to WriteData events and creates the read thread whose
     * looper ReadHandler drains on.
     */
    override fun onCreate(owner: LifecycleOwner) {
        timer.start(0, 50)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        readHandlerThread = HandlerThread("read_data")
        readHandlerThread!!.start()
        val looper= readHandlerThread!!.looper
        readHandler = ReadHandler(looper)
    }

    /**
     * Stops the timer and the EventBus subscription and quits the read looper; any chunks still
     * queued are not drained afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        timer.stop()
        EventBus.getDefault().unregister(this)
        readHandlerThread?.quit()
        readHandlerThread = null
    }

    fun onUsbDeviceAttached(activity: Activity) {
        addLog("USB设备插入", Color.BLACK)
        // A device that was disconnected with disconnect() stays disconnected when it is plugged
        // back in.
        if (!isManualDisconnect) {
            connect(activity)
        }
    }

    fun onUsbDeviceDetached() {
        if (connected.value == true) doDisconnect()
        xieUsbUsbPermission = XieUsbUsbPermission.Unknown
        addLog("USB设备已拔出", Color.BLACK)
    }

    fun disconnect() {
        if (connected.value == true) {
            // Marked before tearing down so the next attach does not reconnect automatically.
            isManualDisconnect = true
            doDisconnect()
        }
    }

    /**
     * Callable from the main thread, the I/O thread and the executor, so connection state is
     * posted rather than set directly.
     */
    private fun doDisconnect() {
        // The listener is detached before stop(), so stopping the manager cannot call onRunError
        // and re-enter this method.
        usbIoManager?.setListener(null)
        usbIoManager?.stop()
        usbIoManager = null
        try {
            // Close errors are ignored because the port is being dropped either way.
            usbSerialPort?.close()
        } catch (ignored: IOException) {
        }
        usbSerialPort = null
        connected.postValue(false)
        handler.post { updateControlLines() }
        Logger.d("ConnectionViewModel", "连接断开")
        addLog("连接断开", Color.BLACK)
    }

    /**
     * Builds a per-device key prefix from product and vendor id, for example product 29987 and
     * vendor 6790 give "ucs-29987-6790". All ports of that model share the saved RTS/DTR values.
     * Returns null when no port is open.
     */
    private fun getMMKVKeyPrefix(): String? {
        if (usbSerialPort?.device == null) {
            return null
        }
        val productId = usbSerialPort!!.device?.productId ?: return null
        val vendorId = usbSerialPort!!.device?.vendorId ?: return null
        return "ucs-${productId}-${vendorId}"
    }

    /**
     * Returns false when no port is open.
     */
    private fun getRTSDefaultVal(): Boolean{
        val prefix = getMMKVKeyPrefix() ?: return false
        return MyApplication.getMMKV().decodeBool("$prefix-rts")
    }

    private fun getDTRDefaultVal(): Boolean {
        val prefix = getMMKVKeyPrefix() ?: return false
        return MyApplication.getMMKV().decodeBool("$prefix-dtr")
    }

    private fun setRTSDefaultVal(value: Boolean) {
        val prefix = getMMKVKeyPrefix() ?: return
        MyApplication.getMMKV().encode("$prefix-rts", value)
    }

    private fun setDTRDefaultVal(value: Boolean) {
        val prefix = getMMKVKeyPrefix() ?: return
        MyApplication.getMMKV().encode("$prefix-dtr", value)
    }

    /**
     * Applies the value to the open port and saves it under the device's key. With no port open,
     * neither step takes effect.
     */
    fun setRTS(value: Boolean) {
        usbSerialPort?.setRTS(value)
        setRTSDefaultVal(value)
    }

    fun setDTR(value: Boolean) {
        usbSerialPort?.setDTR(value)
        setDTRDefaultVal(value)
    }

    /**
     * Touches only the lines the driver reports as supported. Any exception ends the restore, and
     * lines not yet set stay null in LiveData.
     */
    private fun startControlLines() {
        try {
            val controlLines = usbSerialPort!!.supportedControlLines
            if (controlLines.contains(UsbSerialPort.ControlLine.RTS)) {
                val defaultVal = getRTSDefaultVal()
                rts.value = defaultVal
                setRTS(defaultVal)
            }
            if (controlLines.contains(UsbSerialPort.ControlLine.DTR)) {
                val defaultVal = getDTRDefaultVal()
                dtr.value = defaultVal
                setDTR(defaultVal)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reads the actual line state back from the port so the UI follows the device. Exceptions keep
     * the last shown values. After a disconnect both values become null.
     */
    private fun updateControlLines() {
        if (connected.value == true) {
            if (rts.value != null || dtr.value != null) {
                try {
                    val controlLines = usbSerialPort!!.controlLines
                    rts.value = controlLines.contains(UsbSerialPort.ControlLine.RTS)
                    dtr.value = controlLines.contains(UsbSerialPort.ControlLine.DTR)
                } catch (ignored: Exception) {
                }
            }
        } else {
            rts.value = null
            dtr.value = null
        }
    }

    /**
     * Writes coming in over EventBus pass fromHistory = false: they show a toast and are not
     * stored in history.
     */
    @Subscribe
    fun onWriteEvent(data: WriteData) {
        write(data, false)
    }

    /**
     * Runs on the app executor with a 2000 ms write timeout. With fromHistory true (the default),
     * the sent text is inserted into the write history; with false, the user gets a toast instead.
     */
    fun write(data: WriteData, fromHistory: Boolean = true) {
        MyApplication.instance.executor.execute {
            val time = System.currentTimeMillis()
            var string = ""
            try {
                usbSerialPort?.write(data.value, 2000)
                // HEX data is logged as hex text; otherwise encoding is treated as a charset name,
                // and an unknown name throws into the catch below.
                string = if (data.encoding == AppConstants.HEX) HexUtils.toHex(data.value) else String(data.value, charset(data.encoding))
                if (fromHistory) {
                    // The history insert is launched on the main scope, not run on the executor
                    // thread.
                    MainScope().launch {
                        historyDataSource.insert(XieUsbWriteHistory(data.encoding, string, time))
                    }
                } else {
                    ToastUtils.showShort("写入成功")
                }
                // The TX prefix is left out when hideDataTarget is set.
                addLog(if (hideDataTarget.value == true) string else "【TX】${string}", 0xff2d78e7.toInt())
            } catch (e: Exception) {
                Logger.e("ConnectionViewModel", "写入失败: ${e.message}")
                if (!fromHistory) {
                    ToastUtils.showShort("写入失败")
                }
                addLog("写入失败: \"${string}\"", ContextCompat.getColor(context, R.color.errorColor))
                // An IOException is taken as a lost connection and ends the session.
                if (e is IOException) {
                    doDisconnect()
                }
            }
        }
    }

    /**
     * Holds the break condition for 100 ms. It runs on the executor so the sleep does not block
     * the UI. Drivers without break support throw UnsupportedOperationException, which gets its
     * own log message.
     */
    fun sendBreak() = MyApplication.instance.executor.execute {
        try {
            if (connected.value!!) {
                run {
                    usbSerialPort?.setBreak(true)
                    Thread.sleep(100)
                    usbSerialPort?.setBreak(false)
                    addLog("心跳发送成功", Color.BLACK)
                }
            } else {
                ToastUtils.showShort("设备未连接")
            }
        } catch (e: UnsupportedOperationException) {
            addLog("不支持发送心跳", ContextCompat.getColor(context, R.color.errorColor))
        } catch (e: Exception) {
            addLog("心跳发送失败", ContextCompat.getColor(context, R.color.errorColor))
        }
    }

    /**
     * Appends a timestamped entry and trims by total characters, not by entry count. Example: with
     * a cache size of 1000, logLength 1200 and entries of 300 chars, the loop removes two entries
     * (600 > 500), leaving 600 before the new message is added. The check runs before adding, so
     * logLength can go past the limit until the next call.
     */
    private fun addLog(message: String?, color: Int) {
        if (message == null) return
        // Defaults to 1,000,000 characters when no size is stored.
        val cacheSize = MyApplication.getMMKV().decodeInt(AppConstants.LOG_CACHE_SIZE, 1000000)
        synchronized(this@XieUsbConnectionViewModel) {
            if (logLength > cacheSize) {
                // 超过缓存大小，删除较早的一半日志
                var delLen = 0
                val iterator = logs.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    delLen += item.content.length
                    iterator.remove()
                    if (delLen > cacheSize / 2) {
                        break
                    }
                }
                logLength -= delLen
            }
            logLength += message.length
            logs.add(Item(System.currentTimeMillis(), message, color))
        }
    }

    /**
     * Main-looper handler, used to apply control-line state on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Either AppConstants.HEX or a charset name used to render received bytes.
     */
    var rxEncoding = AppConstants.HEX

    /**
     * equals and hashCode are overridden because a data class would otherwise compare the array by
     * identity, not by content.
     */
    private data class ReadData(val bytes: ByteArray, val time: Long){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadData) return false

            if (!bytes.contentEquals(other.bytes)) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bytes.contentHashCode()
            result = 31 * result + time.hashCode()
            return result
        }
    }

    /**
     * Buffered chunks awaiting the split window. Only the read thread touches it, through
     * ReadHandler and packageRead, so it needs no lock.
     */
    private val waitPackageList = ArrayList<ByteArray>()

    /**
     * Drains readDataQueue for up to 10 ms per message. Each chunk is held until its age reaches
     * splitTime and then flushed with everything buffered before it. With splitTime 50, a chunk
     * received 20 ms ago stays buffered, while one received 60 ms ago is logged at once together
     * with the earlier chunks.
     */
    private inner class ReadHandler constructor(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val splitTimeString = splitDelay.value ?: ""
            val splitTime = if (splitTimeString.isNullOrEmpty()) 0L else splitTimeString.toLong();
            try {
                var hasData = false
                // 一次处理10ms数据
                val time = SystemClock.uptimeMillis()
                do {
                    // 先从队列中获取
                    var data = readDataQueue.poll()
                    if (data == null) {
                        synchronized(readLock) {
                            // 再次从队列中获取
                            data = readDataQueue.poll()
                            // 如果数据已经全部处理完，标识线程完成
                            if (data == null) {
                                readRunning = false
                                // 如果超时了，打包已缓存的数据
                                if (System.currentTimeMillis() - lastReceiveTime >= splitTime) {
                                    packageRead()
                                }
                                // Here hasData marks the empty-queue case and ends the loop.
                                hasData = true
                            }
                        }
                        if (hasData) break
                    }
                    lastReceiveTime = data!!.time
                    val now = System.currentTimeMillis()
                    // With splitTime 0, this is always true, so each chunk is logged alone.
                    if (now - data!!.time >= splitTime) {
                        waitPackageList.add(data!!.bytes)
                        packageRead()
                    } else {
                        waitPackageList.add(data!!.bytes)
                    }
                } while (SystemClock.uptimeMillis() - time < 10)
                if (hasData) {
                    readRunning = false
                    // The queue is empty but buffered bytes wait for the split window, so the
                    // handler keeps posting itself until the window passes and they are flushed.
                    if (waitPackageList.isNotEmpty()) {
                        sendMessage(obtainMessage())
                    }
                } else if (!sendMessage(obtainMessage())) {
                    throw EventBusException("Could not send handler message")
                } else {
                    readRunning = true
                    // Inside the split window a further message is posted, so buffered bytes are
                    // checked again soon.
                    if (System.currentTimeMillis() - lastReceiveTime < splitTime) {
                        sendMessage(obtainMessage())
                    }
                }
            } catch (e: Throwable) {
                try {
                    e.printStackTrace()
                } finally {
                    readRunning = false
                    if (System.currentTimeMillis() - lastReceiveTime < splitTime) {
                        sendMessage(obtainMessage())
                    }
                }
            }
        }
    }

    /**
     * Copies and clears the buffer, then concatenates the chunks in arrival order; for example,
     * chunks of 3 and 5 bytes become one 8-byte array. An empty buffer logs nothing.
     */
    private fun packageRead() {
        var tmp = ArrayList<ByteArray>(waitPackageList)

        waitPackageList.clear()

        var bytes = ByteArray(0)

        while (tmp.isNotEmpty()) {
            val element = tmp.removeAt(0)
            val oldSize = bytes.size
            bytes = bytes.copyOf(bytes.size + element.size)
            element.copyInto(bytes, oldSize)
        }

        if (bytes.isNotEmpty()) {
            var string = if (rxEncoding == AppConstants.HEX) HexUtils.toHex(bytes) else String(
                bytes,
                charset(rxEncoding)
            )
            // The RX prefix is added unless hideDataTarget is set, matching the TX handling in
            // write.
            if (hideDataTarget.value != true) {
                string ="【RX】$string"
            }
            addLog(string, 0xff088c32.toInt())
        }
    }
}
