/*
 * Keeps one Room database and one data source per table for the whole process, each created on
 * first request. Each public getter locks on the object, builds its data source from the matching
 * DAO of the shared database, and returns the cached instance on later calls. The database opens
 * the file usbxie.db and is upgraded one version at a time through four migrations, so a file at
 * version 1 reaches version 5 by running all four in order.
 */
package cn.galrarex.usbdebug.data

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import cn.galrarex.usbdebug.data.source.CustomProductDataSource
import cn.galrarex.usbdebug.data.source.LocalMessageDataSource
import cn.galrarex.usbdebug.data.source.XieUsbFastSendDataSource
import cn.galrarex.usbdebug.data.source.XieUsbWriteHistoryDataSource

object DataSourceManager {
    /**
     * Null until the first data source request; after that every getter reuses it, so all four
     * data sources share one database.
     */
    private var database: XieUsbAppDatabase? = null
    private var xieUsbWriteHistoryDataSource: XieUsbWriteHistoryDataSource? = null
    private var xieUsbFastSendDataSource: XieUsbFastSendDataSource? = null
    private var customProductDataSource: CustomProductDataSource? = null
    private var localMessageDataSource: LocalMessageDataSource? = null

    /**
     * Uses the application context so the cached database does not hold on to an Activity; the
     * field is set before the result is returned.
     */
    private fun createDatabase(context: Context): XieUsbAppDatabase {
        database = Room.databaseBuilder(
            context.applicationContext,
            XieUsbAppDatabase::class.java, "usbxie.db"
        )
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
            .build()
        return database!!
    }

    /**
     * Not synchronized itself; it is called only from inside the synchronized getters below, which
     * keeps two threads from building two databases.
     */
    private fun getDatabase(context: Context): XieUsbAppDatabase {
        return database ?: createDatabase(context)
    }

    /**
     * Creates FastSend; IF NOT EXISTS lets the step run without error if the table is already
     * there. Room checks after migrating that the tables match the entities, so these column
     * definitions must agree with them.
     */
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //添加一个FastSend表
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `FastSend` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `data` TEXT NOT NULL, `addTime` " +
                        "integer NOT NULL DEFAULT 0)"
            )
        }
    }

    /**
     * Adds WriteHistory2, keyed by the encoding and value pair so the same text in one encoding is
     * stored once, and FastSendCmd with its own autoincrement _id; the version 2 FastSend table is
     * left in place.
     */
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `WriteHistory2` (`encoding` TEXT NOT NULL, `value` TEXT " +
                        "NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`encoding`, " +
                        "`value`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `FastSendCmd` (`name` TEXT NOT NULL, `encoding` " +
                        "TEXT NOT NULL, `cmd` TEXT NOT NULL, `addTime` INTEGER NOT NULL, " +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
            )
        }
    }

    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `CustomProduct` (`vid` INTEGER NOT NULL, `pid` " +
                        "INTEGER NOT NULL, `driver` TEXT NOT NULL, `driverClassName` TEXT " +
                        "NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
            )
        }
    }

    /**
     * Every LocalMessage column is nullable, including the integer primary key id.
     */
    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LocalMessage` (`id` INTEGER, `title` TEXT, " +
                        "`targetUserId` TEXT, `content` TEXT, `detailUrl` TEXT, `createTime` " +
                        "INTEGER, `expirationTime` INTEGER, `hasRead` INTEGER, PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Builds the data source on the first call and returns the same instance afterwards; the
     * context matters only on the call that creates the database, so later calls ignore it.
     */
    fun getWriteHistoryDataSource(context: Context): XieUsbWriteHistoryDataSource {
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

    fun getLocalMessageDataSource(context: Context): LocalMessageDataSource {
        synchronized(this) {
            if (localMessageDataSource == null) {
                localMessageDataSource =
                    LocalMessageDataSource(getDatabase(context).localMessageDao())
            }

            return localMessageDataSource!!
        }
    }
}
