/*
 * Declares the Room operations for saved custom product entries: a live list with the highest id
 * first, plus insert, update, single delete and a full clear of the customproduct table.
 */
package cn.galrarex.usbdebug.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.galrarex.usbdebug.data.entity.CustomProduct;

import androidx.annotation.NonNull;

import java.util.List;

@Dao
public interface CustomProductDao {
    /**
     * The LiveData runs this query again whenever the table changes, so observers always get the
     * current rows.
     */
    @Query("select * from customproduct order by _id desc")
    @NonNull
    LiveData<List<CustomProduct> > selectAll();
    
    @Insert
    void add( @NonNull CustomProduct customProduct);
    
    @Update
    void update(@NonNull CustomProduct customProduct);

    @Delete
    void delete(@NonNull CustomProduct customProduct);
    
    @Query("delete from customproduct")
    void deleteAll();
}
