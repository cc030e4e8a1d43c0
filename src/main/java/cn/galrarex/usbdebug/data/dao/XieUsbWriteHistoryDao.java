/*
 * Declares Room operations for the write history in the writehistory2 table: a blocking read and a
 * LiveData read, both with the latest updateTime first. It also offers an insert that overwrites
 * on a key conflict, single and batch delete, and a full clear.
 */
package cn.galrarex.usbdebug.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory;

import androidx.annotation.NonNull;

import java.util.List;

@Dao
public interface XieUsbWriteHistoryDao {
    @Query("select * from writehistory2 order by updateTime desc")
    @NonNull
    List<XieUsbWriteHistory> selectAll();
    
    
    @Query("select * from writehistory2 order by updateTime desc")
    @NonNull
    LiveData<List<XieUsbWriteHistory>> selectAllObservable();
    
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert( @NonNull XieUsbWriteHistory xieUsbWriteHistory);
    
    
    /**
     * Rows are matched by the entity's primary key, so the other field values on the passed object
     * do not affect which row is removed.
     */
    @Delete
    void delete( @NonNull XieUsbWriteHistory xieUsbWriteHistory);
    
    @Delete
    void deleteBatch(@NonNull List<XieUsbWriteHistory> xieUsbWriteHistoryList);
    
    
    @Query("delete from writehistory2")
    void deleteAll();
}
