/*
 * Declares the Room database over four entity tables at schema version 5, with one type-converter
 * class shared by all of them, and exposes one DAO per table through abstract getters.
 * XieUsbAppDatabase_Impl is the concrete subclass that builds the tables and hands out the DAOs.
 */
package cn.galrarex.usbdebug.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cn.galrarex.usbdebug.data.converter.XieUsbDataConverter;
import cn.galrarex.usbdebug.data.dao.CustomProductDao;
import cn.galrarex.usbdebug.data.dao.LocalMessageDao;
import cn.galrarex.usbdebug.data.dao.XieUsbFastSendDao;
import cn.galrarex.usbdebug.data.dao.XieUsbWriteHistoryDao;
import cn.galrarex.usbdebug.data.entity.CustomProduct;
import cn.galrarex.usbdebug.data.entity.LocalMessage;
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend;
import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory;

import androidx.annotation.NonNull;

/**
 * With exportSchema false, Room writes no schema file at build time. Raising version needs a
 * matching migration, or a destructive fallback, when the database is built.
 */
@Database(entities = {XieUsbWriteHistory.class, XieUsbFastSend.class, CustomProduct.class, LocalMessage.class}, version = 5, exportSchema = false)
@TypeConverters({XieUsbDataConverter.class})
public abstract class XieUsbAppDatabase extends RoomDatabase {

    @NonNull
    public abstract XieUsbWriteHistoryDao writeHistoryDao();

    @NonNull
    public abstract XieUsbFastSendDao fastSendDao();

    @NonNull
    public abstract CustomProductDao customProductDao();

    @NonNull
    public abstract LocalMessageDao localMessageDao();
}
