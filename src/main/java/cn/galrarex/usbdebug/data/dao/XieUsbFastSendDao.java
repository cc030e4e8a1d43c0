/*
 * Declares Room operations for saved quick-send commands in the fastsendcmd table. It offers
 * one-shot and observable reads with the latest addTime first, a save that can also overwrite,
 * single or batch delete, and a full clear.
 */
package cn.galrarex.usbdebug.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.galrarex.usbdebug.data.entity.XieUsbFastSend;

import androidx.annotation.NonNull;

import java.util.List;

@Dao
public interface XieUsbFastSendDao {
    @Query("select * from fastsendcmd order by addTime desc")
    @NonNull
    List<XieUsbFastSend> selectAll();
    
    @Query("select * from fastsendcmd order by addTime desc")
    @NonNull
    LiveData<List< XieUsbFastSend >> selectAllObservable();
    
    /**
     * REPLACE means that saving an entity whose key already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save( @NonNull XieUsbFastSend xieUsbFastSend);
    
    @Delete
    void delete(@NonNull  XieUsbFastSend xieUsbFastSend);
    
    @Delete
    void deleteBatch(@NonNull  List<XieUsbFastSend> xieUsbFastSendList);
    
    
    @Query("delete from fastsendcmd")
    void deleteAll();
}
