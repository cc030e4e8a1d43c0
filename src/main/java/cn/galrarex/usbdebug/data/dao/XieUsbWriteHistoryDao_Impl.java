/*
 * Implements the write-history DAO over the WriteHistory2 table, whose rows are keyed by encoding
 * and value. The insert and delete adapters bind entity fields directly, and a shared compiled
 * statement clears the table. Each write runs inside a transaction that commits only if its
 * statement completes. The two reads return rows with the latest updateTime first, built by
 * readAll; their SQL names the table as writehistory2, which SQLite treats as the same name
 * because table names are case-insensitive.
 */
package cn.galrarex.usbdebug.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements XieUsbWriteHistoryDao over the WriteHistory2 table; every write runs in its own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class XieUsbWriteHistoryDao_Impl implements XieUsbWriteHistoryDao {
  // The database every adapter, shared statement and query runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XieUsbWriteHistory> __insertionAdapterOfXieUsbWriteHistory;

  private final EntityDeletionOrUpdateAdapter<XieUsbWriteHistory> __deletionAdapterOfXieUsbWriteHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public XieUsbWriteHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXieUsbWriteHistory = new EntityInsertionAdapter<XieUsbWriteHistory>(__db) {
      @Override
      public String createQuery() {
        // A row with the same (encoding, value) key is replaced, so only its updateTime changes.
        return "INSERT OR REPLACE INTO `WriteHistory2` (`encoding`,`value`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, XieUsbWriteHistory value) {
        // Encoding and value go straight to bindString with no null branch, unlike
        // LocalMessageDao_Impl's helpers, so both must be non-null.
        statement.bindString(1, value.getEncoding());
        statement.bindString(2, value.getValue());
        statement.bindLong(3, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfXieUsbWriteHistory = new EntityDeletionOrUpdateAdapter<XieUsbWriteHistory>(__db) {
      @Override
      public String createQuery() {
        // Matches on the composite key only. updateTime is ignored, so a history item deletes its
        // row whatever time it carries.
        return "DELETE FROM `WriteHistory2` WHERE `encoding` = ? AND `value` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, XieUsbWriteHistory value) {
        statement.bindString(1, value.getEncoding());
        statement.bindString(2, value.getValue());
      }
    };
    // A SharedSQLiteStatement is compiled once and lent out through acquire and release, so
    // repeated deleteAll calls reuse one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from writehistory2";
        return _query;
      }
    };
  }

  @Override
  public void insert(final XieUsbWriteHistory xieUsbWriteHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfXieUsbWriteHistory.insert(xieUsbWriteHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XieUsbWriteHistory xieUsbWriteHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXieUsbWriteHistory.handle(xieUsbWriteHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBatch(final List<XieUsbWriteHistory> xieUsbWriteHistoryList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction; a failure part-way undoes every deletion in the batch.
      __deletionAdapterOfXieUsbWriteHistory.handleMultiple(xieUsbWriteHistoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, returning the compiled statement for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is ignored; on an empty table this succeeds with 0 rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<XieUsbWriteHistory> selectAll() {
    final String _sql = "select * from writehistory2 order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<XieUsbWriteHistory>> selectAllObservable() {
    final String _sql = "select * from writehistory2 order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query on Room's query executor while observed and after each change to the
    // table. The single statement is released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"writehistory2"}, false, new Callable<List<XieUsbWriteHistory>>() {
      @Override
      public List<XieUsbWriteHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The entity has no setters, so each row is built with its three-argument constructor.
  private static List<XieUsbWriteHistory> readAll(Cursor _cursor) {
    // Indexes are resolved by name, so a reordered select * still maps correctly; a missing column
    // throws.
    final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
    final List<XieUsbWriteHistory> _result = new ArrayList<XieUsbWriteHistory>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // The constructor takes encoding, value and updateTime in that order, matching the three
      // indexes above.
      _result.add(new XieUsbWriteHistory(_cursor.getString(_cursorIndexOfEncoding),
          _cursor.getString(_cursorIndexOfValue), _cursor.getLong(_cursorIndexOfUpdateTime)));
    }
    return _result;
  }

  // No type converters are needed; every column is a long or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
