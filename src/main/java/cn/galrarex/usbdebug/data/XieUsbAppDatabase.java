package cn.galrarex.usbdebug.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cn.galrarex.usbdebug.data.converter.XieUsbDataConverter;
import cn.galrarex.usbdebug.data.dao.CustomProductDao;
import cn.galrarex.usbdebug.data.dao.XieUsbFastSendDao;
import cn.galrarex.usbdebug.data.dao.XieUsbWriteHistoryDao;
import cn.galrarex.usbdebug.data.entity.CustomProduct;
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend;
import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory;

import g2.d_2;

/**
 * Any change to these entities needs a higher version. With exportSchema false, no schema file is
 * kept for writing or testing migrations.
 */
@Database(entities = {XieUsbWriteHistory.class, XieUsbFastSend.class, CustomProduct.class}, version = 4, exportSchema = false)
@TypeConverters({XieUsbDataConverter.class})
public abstract class XieUsbAppDatabase extends RoomDatabase {

    @d_2
    public abstract XieUsbWriteHistoryDao writeHistoryDao();

    @d_2
    public abstract XieUsbFastSendDao fastSendDao();

    @d_2
    public abstract CustomProductDao customProductDao();
}
