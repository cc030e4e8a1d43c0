/*
 * Checks the database layer end to end under Robolectric with a plain Application. A hand-written
 * version-4 file is opened through DataSourceManager, which must upgrade it and keep its rows.
 * Then each data source's write, order and delete behaviour is traced. List queries return
 * LiveData, so await observes them and pumps the main looper until a posted list matches, rather
 * than reading value once.
 */
package cn.galrarex.usbdebug.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import cn.galrarex.usbdebug.data.entity.CustomProduct
import cn.galrarex.usbdebug.data.entity.LocalMessage
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend
import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Observes like a screen does and waits until the list the database posts satisfies [ok]. */
    private fun <T> LiveData<List<T>>.await(ok: (List<T>) -> Boolean): List<T> {
        // An empty observer only makes the LiveData active, which a database-backed LiveData needs
        // before it runs its query and posts results.
        val observer = Observer<List<T>> {}
        observeForever(observer)
        try {
            // About five seconds at most: 500 rounds of idling the looper and sleeping 10 ms let
            // the background query post.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.let { if (ok(it)) return it }
                Thread.sleep(10)
            }
            fail("LiveData never got the expected list; last value: $value")
            // fail already throws; this line only gives the block an end that returns no value.
            throw AssertionError()
        } finally {
            removeObserver(observer)
        }
    }

    /** A database file as version 4 of the app left it (schema and identity hash of version 4). */
    private fun writeVersion4File() {
        // Must be the file DataSourceManager opens, or the data sources would start empty and the
        // old-row checks would fail.
        val file = app.getDatabasePath("usbxie.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE IF NOT EXISTS `WriteHistory2` (`encoding` TEXT NOT NULL, `value` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`encoding`, `value`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `FastSendCmd` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `encoding` TEXT NOT NULL, `cmd` TEXT NOT NULL, `addTime` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `CustomProduct` (`vid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `driver` TEXT NOT NULL, `driverClassName` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            // The metadata table and hash the library compares against its version-4 schema, so
            // the file is taken as a valid version-4 database.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff721e364f3b2807db610bd76dfa6d24')")
            db.execSQL("INSERT INTO WriteHistory2 VALUES ('hex', 'AA 01', 100)")
            db.execSQL("INSERT INTO FastSendCmd (name, encoding, cmd, addTime) VALUES ('reset', 'hex', 'FF 00', 1)")
            db.execSQL("INSERT INTO CustomProduct (vid, pid, driver, driverClassName) VALUES (6790, 29987, 'Ch34x', 'Ch34xSerialDriver')")
            // Sets the file's user version, so opening it at version 5 runs the upgrade from 4.
            db.version = 4
        }
    }

    @Test
    fun dataLayerAsTheAppUsesIt() = runBlocking {
        writeVersion4File()

        // The version-4 file opens at version 5: the LocalMessage table is there, the old rows kept.
        val messages = DataSourceManager.getLocalMessageDataSource(app)
        assertEquals(0, messages.loadAll().size)
        messages.batchInsert(listOf(LocalMessage().apply { id = 7; title = "hello"; hasRead = false }))
        assertEquals("hello", messages.load(7)!!.title)
        val fastSend = DataSourceManager.getFastSendDataSource(app)
        val history = DataSourceManager.getWriteHistoryDataSource(app)
        val products = DataSourceManager.getCustomProductDataSource(app)
        // await { true } takes the first posted list; one row in each list shows the old data
        // survived the upgrade.
        assertEquals(listOf("reset"), fastSend.selectAll().await { true }.map { it.name })
        assertEquals(listOf(100L), history.selectAll().await { true }.map { it.updateTime })
        assertEquals(listOf(6790), products.selectAll().await { true }.map { it.vid })

        // Fast-send commands: saved, listed newest first, deleted.
        for ((t, name) in listOf(2L to "ping", 3L to "hello")) {
            fastSend.save(XieUsbFastSend().apply { this.name = name; encoding = "utf-8"; cmd = name; addTime = t })
        }
        // Waits for the list that holds both saves, not an earlier posting.
        val cmds = fastSend.selectAll().await { it.size == 3 }
        // Newest first by addTime: hello (3), ping (2), reset (1), so cmds[1] deleted next is
        // ping.
        assertEquals(listOf("hello", "ping", "reset"), cmds.map { it.name })
        fastSend.delete(cmds[1])
        assertEquals(listOf("hello", "reset"), fastSend.selectAll().await { it.size == 2 }.map { it.name })

        // Writing the same value in the same encoding again replaces the entry; another one adds.
        history.insert(XieUsbWriteHistory("hex", "AA 01", 300))
        history.insert(XieUsbWriteHistory("utf-8", "AA 01", 200))
        // The hex insert shares encoding and value, the primary key, with the old row, so it
        // replaced that row with time 300. The utf-8 insert is a new key. This gives two rows, 300
        // before 200.
        val entries = history.selectAll().await { it.size == 2 && it[0].updateTime == 300L }
        assertEquals(listOf("hex AA 01 300", "utf-8 AA 01 200"), entries.map { "${it.encoding} ${it.value} ${it.updateTime}" })

        // Custom products: added, listed last-added first, deleted.
        products.add(CustomProduct(0x0403, 0x6001, "Ftdi", "FtdiSerialDriver"))
        val list = products.selectAll().await { it.size == 2 }
        // 0x0403 is the row just added and is listed before the older 6790 one, so list[1] deleted
        // next is the old product.
        assertEquals(listOf(0x0403, 6790), list.map { it.vid })
        products.delete(list[1])
        assertEquals(listOf("Ftdi"), products.selectAll().await { it.size == 1 }.map { it.driver })
    }
}
