/*
 * Gathers app-wide helpers: theme color lookups, a switch color list, locale checks, a table of
 * theme style and color pairs, charset filtering, file picking with a fallback, activity launching
 * that skips activities already open, network and update prompts, writing to shared storage, and a
 * short int animation. The theme table is a SparseArray filled once by the object's init block, so
 * the three theme getters can rely on keys 0 to 39 being present. Both startActivity and goLogin
 * with a launcher consult ActivityHolder and skip the launch when an activity of that class name
 * is already held. The storage helpers branch on API level Q, inserting MediaStore entries from Q
 * on and writing files in public directories below it. checkNetwork runs blocking probes on the
 * application executor and posts its result back to the main thread.
 */
package cn.galrarex.usbdebug.util

import android.R.attr
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.SparseArray
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.webkit.MimeTypeMap

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes

import cn.wandersnail.commons.base.ActivityHolder
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.IOUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.internal.uicommon.login.LoginActivity
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.widget.dialog.MessageDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.main.MainActivity

import cn.wandersnail.internal.api.entity.resp.UserDetailInfo

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Locale

object Utils {

    /**
     * Maps a theme index to a two-element array where [0] is the style resource and [1] the
     * primary color resource; initTheme fills it with keys 0 to 39.
     */
    private val appThemeArray = SparseArray<IntArray>()

    private val context: Context
        get() = MyApplication.instance

    /**
     * Resolves one attribute against the context's theme and falls back to Color.BLACK when it has
     * no color; the TypedArray is recycled before returning.
     */
    fun getColorByAttrId(context: Context, @AttrRes attr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        val color = a.getColor(0, Color.BLACK)
        a.recycle()
        return color
    }

    /**
     * ColorStateList picks the first state set that matches, so order matters:
     * disabled-and-checked must come before plain disabled, and the pressed sets before the plain
     * checked and unchecked ones.
     */
    fun getSwitchButtonBackColor(color: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-attr.state_enabled, attr.state_checked),
            intArrayOf(-attr.state_enabled),
            intArrayOf(attr.state_pressed, -attr.state_checked),
            intArrayOf(attr.state_pressed, attr.state_checked),
            intArrayOf(attr.state_checked),
            intArrayOf(-attr.state_checked)
        )
        // Colors pair with the states above by index. ANDing with 0x99FFFFFF keeps RGB and masks
        // the alpha, e.g. 0xFF2196F3 becomes 0x992196F3, and 0xCCFFFFFF gives 0xCC2196F3;
        // unchecked states use a fixed opaque grey.
        val colors = intArrayOf(
            color and 0x99FFFFFF.toInt(),
            0xFFCCCCCC.toInt(),
            0xFFCCCCCC.toInt(),
            color and 0xCCFFFFFF.toInt(),
            color and 0xCCFFFFFF.toInt(),
            0xFFCCCCCC.toInt()
        )
        return ColorStateList(states, colors)
    }

    /**
     * Both language and country must match the simplified Chinese locale, so a Chinese locale with
     * any other country returns false.
     */
    fun isSimpleChinese(): Boolean {
        return Locale.SIMPLIFIED_CHINESE.language == Locale.getDefault().language && Locale.SIMPLIFIED_CHINESE.country == Locale.getDefault().country
    }

    /**
     * Any Chinese-language locale that fails the simplified check counts here, including one with
     * no country set.
     */
    fun isTraditionalChinese(): Boolean {
        return isChinese() && !isSimpleChinese()
    }

    fun isChinese(): Boolean {
        return Locale.CHINESE.language == Locale.getDefault().language
    }

    /**
     * index must be a key put by initTheme; SparseArray returns null for other keys, and indexing
     * that null throws NullPointerException.
     */
    fun getAppThemeColorRes(index: Int): Int {
        return appThemeArray[index][1]
    }

    fun getAppThemeStyle(index: Int): Int {
        return appThemeArray[index][0]
    }

    /**
     * SparseArray keeps keys in ascending order, so this returns 0 through 39 in order.
     */
    fun getAppThemeIndexs(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        for (i in 0 until appThemeArray.size()) {
            list.add(appThemeArray.keyAt(i))
        }
        return list
    }

    /**
     * The four base entries are always listed; each GB-family name is appended, in this order,
     * only if the runtime accepts it. HEX is added without any Charset check.
     */
    fun getSupportedCharsets(): List<String> {
        val list = arrayListOf(AppConstants.HEX, AppConstants.US_ASCII, AppConstants.ISO_8859_1, AppConstants.UTF_8)
        val charsets = arrayOf(AppConstants.GBK, AppConstants.GB2312, AppConstants.GB18030)
        charsets.forEach {
            try {
                // Called only for the exception it throws on an unsupported or illegal name; the
                // returned Charset is discarded.
                Charset.forName(it)
                list.add(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        return list
    }

    /**
     * 选择文件
     * @return true表示能选择，false不能选择
     */
    private fun selectFile(activity: Activity, action: String, requestCode: Int): Boolean {
        // Returns false when startActivityForResult throws, such as when no app handles the
        // action; the picked file arrives in the activity's onActivityResult under requestCode.
        return try {
            val intent = Intent(action)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            activity.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            // ignore
            false
        }
    }

    /**
     * Tries ACTION_OPEN_DOCUMENT first. Only if that cannot start does it run legacyWay and then
     * retry with ACTION_GET_CONTENT; fail runs only when both attempts throw, and legacyWay has
     * already run by then.
     */
    fun selectFile(
        activity: Activity,
        requestCode: Int,
        legacyWay: () -> Unit,
        fail: () -> Unit
    ) {
        if (!selectFile(activity, Intent.ACTION_OPEN_DOCUMENT, requestCode)) {
            legacyWay()
            if (!selectFile(activity, Intent.ACTION_GET_CONTENT, requestCode)) {
                fail()
            }
        }
    }

    /**
     * The suffix is used with its first character dropped, so a value such as ".txt" is looked up
     * as "txt". A name with no suffix, or an extension MimeTypeMap does not know, yields
     * application/octet-stream.
     */
    fun getMimeType(filename: String): String {
        val extension = FileUtils.getSuffix(filename)
        return if (extension == null) {
            "application/octet-stream"
        } else {
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.substring(1)) ?: "application/octet-stream"
        }
    }

    /**
     * Passes the policy and agreement URLs from AppConfigHelper as extras. With a launcher, it
     * launches only when ActivityHolder holds no LoginActivity; without one, it delegates to
     * startActivity below, which applies the same check by component class name.
     */
    fun goLogin(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("privacy_policy_url", AppConfigHelper.getPolicyUrl())
        intent.putExtra("user_agreement_url", AppConfigHelper.getUserAgreementUrl())
        if (launcher != null) {
            if (ActivityHolder.getInstance().getActivity(LoginActivity::class.java.name) == null) {
                launcher.launch(intent)
            }
        } else {
            startActivity(context, intent)
        }
    }

    /**
     * The warning appears only when the network checker reports no network and canShowAd is true;
     * otherwise callback(true) runs at once. Both buttons report false. Any earlier dialog is
     * dismissed first, so MyApplication.noNetDialog holds at most one shown dialog.
     */
    fun checkNet(activity: Activity, callback: (pass: Boolean) -> Unit = {}) {
        if (!MyApplication.instance.xieUsbNoNetworkChecker.isNetworkAvailable && MyApplication.instance.canShowAd()) {
            MyApplication.instance.noNetDialog?.dismiss()
            MyApplication.instance.noNetDialog = MessageDialog(activity)
                .setTitle(R.string.waring).setMessage(R.string.standard_edition_no_net_warn)
                .setPositiveButton(R.string.go_settings) {
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                    callback(false)
                }
                .setNegativeButton(R.string.ignore) {
                    callback(false)
                }
                .setCancelable(false)
                .show()
        } else {
            callback(true)
        }
    }

    /**
     * Prompts only when a forced update is required, showInTime is set, or the stored last prompt
     * time is not today. The updater dialog takes precedence over the market prompt, and a
     * requested check that finds nothing shows the current-version toast.
     */
    fun checkAppUpdateAndPrompt(dialog: AppUpdateDialog, showInTime: Boolean = false) {
        val lastTime = MyApplication.getMMKV().decodeLong(AppConstants.LAST_UPDATE_PROMPT_TIME)
        val needForce = AppConfigHelper.needForceUpdateApp()
        if (needForce || showInTime || !DateUtils.isToday(lastTime)) {
            if (dialog.hasNew()) {
                // The time is stored before showing, so the daily gate is used up however the user
                // closes the dialog.
                MyApplication.getMMKV().encode(
                    AppConstants.LAST_UPDATE_PROMPT_TIME,
                    System.currentTimeMillis()
                )
                dialog.show()
            } else if (AppConfigHelper.marketHasNew()) {
                MyApplication.getMMKV().encode(
                    AppConstants.LAST_UPDATE_PROMPT_TIME,
                    System.currentTimeMillis()
                )
                val config = AppConfigHelper.getAppConfig()
                val newFeature = config?.universal?.newFeature
                val promptDialog = MessageDialog(dialog.activity)
                    .setTitle(dialog.activity.getString(R.string.find_new_ver))
                    .setMessage("更新内容: \n${if (newFeature.isNullOrEmpty()) "修复已知问题" else newFeature}")
                    .setMessageGravity(Gravity.START)
                // Under a forced update, the negative button finishes the activity only when it is
                // MainActivity; in any other activity the tap does nothing and the non-cancelable
                // dialog stays.
                if (needForce) {
                    promptDialog.setNegativeButton("退出") {
                        if (dialog.activity is MainActivity) {
                            promptDialog.dismiss()
                            dialog.activity.finish()
                        }
                    }
                } else {
                    promptDialog.setNegativeButton(dialog.activity.getString(R.string.ignore)) {
                        promptDialog.dismiss()
                    }
                }
                // Opens the app market; with a forced update the dialog is not dismissed, so it is
                // still showing when the user returns.
                promptDialog.setPositiveButton("更新") {
                    MarketUtil.navigateToAppMarket(dialog.activity)
                    if (!needForce) {
                        promptDialog.dismiss()
                    }
                }
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show()
            } else if (showInTime) {
                ToastUtils.showShort(R.string.current_version_new)
            }
        }
    }

    /**
     * True only when a cached UserDetailInfo has a VIP expiration time later than now; a missing
     * user, VIP info or time falls back to 0, which gives false.
     */
    fun isVip(): Boolean {
        return (Api.cache().get(UserDetailInfo::class.java)?.vipInfo?.expirationTime?.time?.minus(System.currentTimeMillis())
            ?: 0) > 0
    }

    /**
     * 检测网络，能访问国内或国外网络才算通过
     */
    fun checkNetwork(callback: (Boolean) -> Unit) {
        // The connects block, so they run on the executor; the result is posted to the main looper
        // so the callback can touch views.
        MyApplication.instance.executor.execute {
            var connected = false
            var conn: HttpURLConnection? = null
            try {
                conn = URL("https://www.baidu.com").openConnection() as HttpURLConnection
                conn.connect()
                connected = true
            } catch (e: Exception) {
                // ignore
            }
            // The second probe runs only if the first failed; the first connection is disconnected
            // before conn is replaced.
            if (!connected) {
                conn?.disconnect()
                // A failure opening the second connection returns from run only, so the code still
                // reaches the final disconnect and the callback.
                run {
                    try {
                        conn = URL("https://translate.google.cn/").openConnection() as HttpURLConnection
                    } catch (e: Exception) {
                        return@run
                    }
                    try {
                        conn?.connect()
                        connected = true
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            conn?.disconnect()
            // connected is true when either connect succeeded; no response is read, so reaching a
            // host is the only test.
            Handler(Looper.getMainLooper()).post { callback(connected) }
        }
    }

    /**
     * An intent without an explicit component has a null className and is never started; otherwise
     * it starts only when ActivityHolder holds no activity of that class.
     */
    fun startActivity(context: Context, intent: Intent) {
        val className = intent.component?.className
        if (className != null) {
            if (ActivityHolder.getInstance().getActivity(className) == null) {
                context.startActivity(intent)
            }
        }
    }

    @Suppress("DEPRECATION")
    fun openOutputStream(context: Context, parent: String, fileName: String): OutputStream? {
        // From Q on, a Downloads entry is inserted under Download, then the app name, then parent;
        // below Q the file is written directly to the same relative path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativeLocation =
                "${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/$parent"
            val values = ContentValues()
            // The display name is the base name from FileUtils.getFileName, an underscore, epoch
            // seconds, then the suffix or nothing, e.g. a clock at 1700000000999 ms adds
            // _1700000000.
            values.put(
                MediaStore.Downloads.DISPLAY_NAME,
                "${FileUtils.getFileName(fileName, true)}_${System.currentTimeMillis() / 1000}${FileUtils.getSuffix(fileName) ?: ""}"
            )
            values.put(
                MediaStore.Downloads.RELATIVE_PATH, relativeLocation
            )
            values.put(MediaStore.Downloads.MIME_TYPE, getMimeType(fileName))
            // Returns null when insert yields no Uri; the caller must handle null and close the
            // stream.
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            uri?.let { context.contentResolver.openOutputStream(it) }
        } else {
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "${AppInfoUtil.getAppName()}/$parent/${fileName}"
            )
            // No timestamp is added on this branch, so a second save with the same name reopens
            // that file and FileOutputStream truncates it.
            val parentFile = file.parentFile!!
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            FileOutputStream(file)
        }
    }

    /**
     * Copies in 1 KiB chunks and returns false if the copy throws. A failure while creating the
     * MediaStore entry or opening the stream is thrown to the caller instead. Both streams are
     * closed after the copy, whether it completes or throws.
     */
    fun saveJpgImage(context: Context, input: InputStream, filename: String): Boolean {
        // file stays null from Q on, which skips the media scan after the copy.
        val output: FileOutputStream
        val file: File?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = null
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            val uri = context.applicationContext.contentResolver.insert(
                MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                ), values
            )
            // The cast assumes the resolver hands back a FileOutputStream; any other stream type
            // throws ClassCastException to the caller.
            output = context.applicationContext.contentResolver.openOutputStream(uri!!) as FileOutputStream
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            file = File(dir, filename)
            output = FileOutputStream(file)
        }
        var r = true
        try {
            var len: Int
            val buffer = ByteArray(1024)
            // also stores the byte count in len before the comparison; read returns -1 at end of
            // stream.
            while (input.read(buffer).also { len = it } != -1) {
                output.write(buffer, 0, len)
            }
            // Closing comes before the scan, so the scanner sees the finished file.
            IOUtils.closeQuietly(input, output)
            if (file != null) {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    arrayOf("image/jpeg"),
                    null
                )
            }
        } catch (e: Exception) {
            IOUtils.closeQuietly(input, output)
            r = false
        }
        return r
    }

    /**
     * Animates from start to end over 200 ms with an overshoot tension of 1, so values briefly
     * pass end before settling. func receives each frame's int, and the call must be made on a
     * thread with a Looper.
     */
    fun startAnimator(start: Int, end: Int, func: (value: Int) -> Unit) {
        val anim: ValueAnimator = ValueAnimator.ofInt(start, end)
        anim.interpolator = OvershootInterpolator(1f)
        anim.addUpdateListener { animation -> func(animation.animatedValue as Int) }
        anim.duration = 200
        anim.start()
    }

    /**
     * Runs once when the object is first accessed, so the theme table is full before any getter
     * reads it.
     */
    init {
        initTheme()
    }

    /**
     * Keys run contiguously from 0 to 39, each holding a style then its color; a new theme needs
     * the next key and the same pair order for the getters to read it correctly.
     */
    private fun initTheme() {
        appThemeArray.put(0, intArrayOf(R.style.AppThemeBlue, R.color.colorPrimaryBlue))
        appThemeArray.put(1, intArrayOf(R.style.AppThemeRed, R.color.colorPrimaryRed))
        appThemeArray.put(2, intArrayOf(R.style.AppThemeGreen, R.color.colorPrimaryGreen))
        appThemeArray.put(3, intArrayOf(R.style.AppThemePurple, R.color.colorPrimaryPurple))
        appThemeArray.put(4, intArrayOf(R.style.AppThemeCoffee, R.color.colorPrimaryCoffee))
        appThemeArray.put(5, intArrayOf(R.style.AppThemeGold, R.color.colorPrimaryGold))
        appThemeArray.put(6, intArrayOf(R.style.AppThemeBrightGreen, R.color.colorPrimaryBrightGreen))
        appThemeArray.put(7, intArrayOf(R.style.AppThemeGray, R.color.colorPrimaryGray))
        appThemeArray.put(8, intArrayOf(R.style.AppThemePink, R.color.colorPrimaryPink))
        appThemeArray.put(9, intArrayOf(R.style.AppThemeDeepPink, R.color.colorPrimaryDeepPink))
        appThemeArray.put(10, intArrayOf(R.style.AppThemeOrange, R.color.colorPrimaryOrange))
        appThemeArray.put(11, intArrayOf(R.style.AppThemeWineRed, R.color.colorPrimaryWineRed))
        appThemeArray.put(12, intArrayOf(R.style.AppThemeOther1, R.color.colorPrimaryOther1))
        appThemeArray.put(13, intArrayOf(R.style.AppThemeOther2, R.color.colorPrimaryOther2))
        appThemeArray.put(14, intArrayOf(R.style.AppThemeOther3, R.color.colorPrimaryOther3))
        appThemeArray.put(15, intArrayOf(R.style.AppThemeOther4, R.color.colorPrimaryOther4))
        appThemeArray.put(16, intArrayOf(R.style.AppThemeOther5, R.color.colorPrimaryOther5))
        appThemeArray.put(17, intArrayOf(R.style.AppThemeOther6, R.color.colorPrimaryOther6))
        appThemeArray.put(18, intArrayOf(R.style.AppThemeOther7, R.color.colorPrimaryOther7))
        appThemeArray.put(19, intArrayOf(R.style.AppThemeOther8, R.color.colorPrimaryOther8))
        appThemeArray.put(20, intArrayOf(R.style.AppThemeOther9, R.color.colorPrimaryOther9))
        appThemeArray.put(21, intArrayOf(R.style.AppThemeOther10, R.color.colorPrimaryOther10))
        appThemeArray.put(22, intArrayOf(R.style.AppThemeOther11, R.color.colorPrimaryOther11))
        appThemeArray.put(23, intArrayOf(R.style.AppThemeOther12, R.color.colorPrimaryOther12))
        appThemeArray.put(24, intArrayOf(R.style.AppThemeOther13, R.color.colorPrimaryOther13))
        appThemeArray.put(25, intArrayOf(R.style.AppThemeOther14, R.color.colorPrimaryOther14))
        appThemeArray.put(26, intArrayOf(R.style.AppThemeOther15, R.color.colorPrimaryOther15))
        appThemeArray.put(27, intArrayOf(R.style.AppThemeOther16, R.color.colorPrimaryOther16))
        appThemeArray.put(28, intArrayOf(R.style.AppThemeOther17, R.color.colorPrimaryOther17))
        appThemeArray.put(29, intArrayOf(R.style.AppThemeOther18, R.color.colorPrimaryOther18))
        appThemeArray.put(30, intArrayOf(R.style.AppThemeOther19, R.color.colorPrimaryOther19))
        appThemeArray.put(31, intArrayOf(R.style.AppThemeOther20, R.color.colorPrimaryOther20))
        appThemeArray.put(32, intArrayOf(R.style.AppThemeOther21, R.color.colorPrimaryOther21))
        appThemeArray.put(33, intArrayOf(R.style.AppThemeOther22, R.color.colorPrimaryOther22))
        appThemeArray.put(34, intArrayOf(R.style.AppThemeOther23, R.color.colorPrimaryOther23))
        appThemeArray.put(35, intArrayOf(R.style.AppThemeOther24, R.color.colorPrimaryOther24))
        appThemeArray.put(36, intArrayOf(R.style.AppThemeOther25, R.color.colorPrimaryOther25))
        appThemeArray.put(37, intArrayOf(R.style.AppThemeOther26, R.color.colorPrimaryOther26))
        appThemeArray.put(38, intArrayOf(R.style.AppThemeOther27, R.color.colorPrimaryOther27))
        appThemeArray.put(39, intArrayOf(R.style.AppThemeOther28, R.color.colorPrimaryOther28))
    }
}
