package cn.galrarex.usbdebug.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory;

import g2.d_2;

import java.util.List;

/**
 * Data access for the writehistory2 table.
 */
@Dao
public interface XieUsbWriteHistoryDao {
    /**
     * Most recently updated first; this list is read once, while the LiveData variant below
     * re-queries on every change.
     */
    @Query("select * from writehistory2 order by updateTime desc")
    @d_2
    List<XieUsbWriteHistory> selectAll();
    
    
    @Query("select * from writehistory2 order by updateTime desc")
    @d_2
    LiveData<List<XieUsbWriteHistory>> selectAllObservable();
    
    
    /**
     * REPLACE overwrites any row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert( @d_2 XieUsbWriteHistory xieUsbWriteHistory);
    
    
    @Delete
    void delete( @d_2 XieUsbWriteHistory xieUsbWriteHistory);
    
    @Delete
    void deleteBatch(@d_2 List<XieUsbWriteHistory> xieUsbWriteHistoryList);
    
    
    @Query("delete from writehistory2")
    void deleteAll();
}
