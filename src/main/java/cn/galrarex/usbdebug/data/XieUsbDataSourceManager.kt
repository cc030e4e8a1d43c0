/*
 * Builds one Room database file, usbxie.db, on first use and hands out a single cached data source
 * for each DAO: write history, fast-send commands and custom products. Each getter locks on the
 * object, creates its data source from the shared database on the first call, then returns the
 * cached instance. Later calls ignore the Context passed in. The migrations step the schema from
 * version 1 to 4 only by creating tables, and Room chains them in order for an older file.
 */
package cn.galrarex.usbdebug.data

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.galrarex.usbdebug.data.source.CustomProductDataSource
import cn.galrarex.usbdebug.data.source.XieUsbFastSendDataSource
import cn.galrarex.usbdebug.data.source.XieUsbWriteHistoryDataSource

object XieUsbDataSourceManager {

    /**
     * Created on first use by any getter and shared by all three data sources.
     */
    private var database: XieUsbAppDatabase? = null

    private var xieUsbWriteHistoryDataSource: XieUsbWriteHistoryDataSource? = null

    private var xieUsbFastSendDataSource: XieUsbFastSendDataSource? = null

    private var customProductDataSource: CustomProductDataSource? = null

    /**
     * Only adds the FastSend table; existing tables and rows are left as they are.
     */
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 创建新表
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `FastSend` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`data` TEXT NOT NULL, " +
                        "`addTime` integer NOT NULL DEFAULT 0" +
                        ")"
            )
        }
    }

    /**
     * WriteHistory2 uses a composite key (encoding, value) like XieUsbWriteHistory, and
     * FastSendCmd is keyed by _id like XieUsbFastSend. This SQL must match those entities, or Room
     * rejects the schema when it validates it after migrating.
     */
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 创建新表
            database.execSQL("CREATE TABLE IF NOT EXISTS `WriteHistory2` (`encoding` TEXT NOT NULL, `value` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`encoding`, `value`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `FastSendCmd` (`name` TEXT NOT NULL, `encoding` TEXT NOT NULL, `cmd` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 创建新表
            database.execSQL("CREATE TABLE IF NOT EXISTS `CustomProduct` (`vid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `driver` TEXT NOT NULL, `driverClassName` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    /**
     * Uses applicationContext, so the database does not keep the caller's Context alive.
     */
    private fun createDatabase(context: Context): XieUsbAppDatabase {
        database = Room.databaseBuilder(
            context.applicationContext,
            XieUsbAppDatabase::class.java, "usbxie.db"
        )
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4) // 添加迁移策略
            .build()
        return database!!
    }

    /**
     * Takes no lock itself, but it is only called inside synchronized(this) in the getters, which
     * keeps the database to one instance.
     */
    private fun getDatabase(context: Context): XieUsbAppDatabase {
        return database ?: createDatabase(context)
    }

    fun getWriteHistoryDataSource(context: Context): XieUsbWriteHistoryDataSource {
        // The lock makes the null check and the creation one step, so callers on different threads
        // get the same instance.
        synchronized(this) {
            if (xieUsbWriteHistoryDataSource == null) {
                xieUsbWriteHistoryDataSource =
                    XieUsbWriteHistoryDataSource(getDatabase(context).writeHistoryDao())
            }
            return xieUsbWriteHistoryDataSource!!
        }
    }

    fun getFastSendDataSource(context: Context): XieUsbFastSendDataSource {
        synchronized(this) {
            if (xieUsbFastSendDataSource == null) {
                xieUsbFastSendDataSource =
                    XieUsbFastSendDataSource(getDatabase(context).fastSendDao())
            }
            return xieUsbFastSendDataSource!!
        }
    }

    fun getCustomProductDataSource(context: Context): CustomProductDataSource {
        synchronized(this) {
            if (customProductDataSource == null) {
                customProductDataSource =
                    CustomProductDataSource(getDatabase(context).customProductDao())
            }
            return customProductDataSource!!
        }
    }
}
