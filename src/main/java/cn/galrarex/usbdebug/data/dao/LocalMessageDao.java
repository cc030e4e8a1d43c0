/*
 * Declares the Room queries and writes for the LocalMessage table; Room generates
 * LocalMessageDao_Impl from these annotations. Both list reads sort by createTime, newest first.
 * The plain methods run on the caller's thread, while loadAllObservable re-runs its query whenever
 * the table changes.
 */
package cn.galrarex.usbdebug.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import cn.galrarex.usbdebug.data.entity.LocalMessage;

import java.util.List;

/**
 * Data access for the LocalMessage table.
 */
@Dao
public interface LocalMessageDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("select * from LocalMessage where id = :id")
    @Nullable
    LocalMessage load(int id);

    /**
     * Newest first.
     */
    @Query("select * from LocalMessage order by createTime desc")
    @NonNull
    List<LocalMessage> loadAll();

    /**
     * Uses the same order as loadAll, but the query runs off the calling thread each time the
     * LocalMessage table is invalidated.
     */
    @Query("select * from LocalMessage order by createTime desc")
    @NonNull
    LiveData<List<LocalMessage>> loadAllObservable();

    /**
     * REPLACE overwrites a message with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void batchInsert(@NonNull List<LocalMessage> messages);

    /**
     * Rows are matched by id. A message whose id has no row changes nothing and raises no error.
     */
    @Update
    void batchUpdate(@NonNull List<LocalMessage> messages);

    /**
     * Single-message form of the same id-matched update.
     */
    @Update
    void batchUpdate(@NonNull LocalMessage message);

    /**
     * Rows are matched by id alone; the other fields of each message are ignored.
     */
    @Delete
    void batchDelete(@NonNull List<LocalMessage> messages);
}
