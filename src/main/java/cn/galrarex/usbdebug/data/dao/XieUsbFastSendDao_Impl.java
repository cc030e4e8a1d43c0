/*
 * Implements XieUsbFastSendDao on a RoomDatabase; each write uses a statement compiled once in the
 * constructor and runs inside its own transaction. save binds all five columns into an
 * insert-or-replace, while delete and deleteBatch bind only _id. Reads come in two forms that map
 * rows the same way. selectAll queries at once on the calling thread and returns a list.
 * selectAllObservable gives the same query to the invalidation tracker, so it runs again whenever
 * fastsendcmd changes.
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

import cn.galrarex.usbdebug.data.entity.XieUsbFastSend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class XieUsbFastSendDao_Impl implements XieUsbFastSendDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XieUsbFastSend> __insertionAdapterOfXieUsbFastSend;

  private final EntityDeletionOrUpdateAdapter<XieUsbFastSend> __deletionAdapterOfXieUsbFastSend;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public XieUsbFastSendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXieUsbFastSend = new EntityInsertionAdapter<XieUsbFastSend>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so a new command does not claim key 0. OR REPLACE removes
        // any existing row with the same key before inserting, so save serves both new and edited
        // commands.
        return "INSERT OR REPLACE INTO `FastSendCmd` (`_id`,`name`,`encoding`,`cmd`,`addTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, XieUsbFastSend value) {
        statement.bindLong(1, value.getId());
        // Null strings are written as SQL NULL, and both read methods turn NULL back into null.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getEncoding() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEncoding());
        }
        if (value.getCmd() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCmd());
        }
        statement.bindLong(5, value.getAddTime());
      }
    };
    this.__deletionAdapterOfXieUsbFastSend = new EntityDeletionOrUpdateAdapter<XieUsbFastSend>(__db) {
      @Override
      public String createQuery() {
        // Only the key identifies a row; name, cmd and the other fields of the passed entity play
        // no part in what is deleted.
        return "DELETE FROM `FastSendCmd` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, XieUsbFastSend value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from fastsendcmd";
        return _query;
      }
    };
  }

  @Override
  public void save(final XieUsbFastSend xieUsbFastSend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the finally block ends the transaction without marking it
      // successful, so nothing is written.
      __insertionAdapterOfXieUsbFastSend.insert(xieUsbFastSend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XieUsbFastSend xieUsbFastSend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfXieUsbFastSend.handle(xieUsbFastSend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBatch(final List<XieUsbFastSend> xieUsbFastSendList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item is deleted inside one transaction, so an exception part way through also rolls
      // back the earlier deletes; an empty list deletes nothing.
      __deletionAdapterOfXieUsbFastSend.handleMultiple(xieUsbFastSendList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and returned in finally after it ends,
    // so the next deleteAll can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<XieUsbFastSend> selectAll() {
    final String _sql = "select * from fastsendcmd order by addTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks the calling thread, and this guard rejects it when it is made from within a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once per query, so the loop does not depend on the table's
      // column order, and a renamed column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      // Sizing the list to the row count avoids growing it again; an empty table yields an empty
      // list, never null.
      final List<XieUsbFastSend> _result = new ArrayList<XieUsbFastSend>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XieUsbFastSend _item;
        // Unlike CustomProduct, this entity is built with the no-argument constructor, and every
        // column, the key included, is applied through a setter.
        _item = new XieUsbFastSend();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEncoding;
        if (_cursor.isNull(_cursorIndexOfEncoding)) {
          _tmpEncoding = null;
        } else {
          _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
        }
        _item.setEncoding(_tmpEncoding);
        final String _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        }
        _item.setCmd(_tmpCmd);
        final long _tmpAddTime;
        // addTime is read with getLong, so values beyond the int range keep their full value,
        // while _id is read as an int.
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Because this is a one-shot query, the statement is released as soon as the cursor is
      // closed, unlike the observable variant.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<XieUsbFastSend>> selectAllObservable() {
    final String _sql = "select * from fastsendcmd order by addTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name ties the LiveData to invalidation, so save, delete, deleteBatch and deleteAll
    // each cause observers to receive a freshly read list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fastsendcmd"}, false, new Callable<List<XieUsbFastSend>>() {
      @Override
      public List<XieUsbFastSend> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
          final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
          final List<XieUsbFastSend> _result = new ArrayList<XieUsbFastSend>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final XieUsbFastSend _item;
            _item = new XieUsbFastSend();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpEncoding;
            if (_cursor.isNull(_cursorIndexOfEncoding)) {
              _tmpEncoding = null;
            } else {
              _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            }
            _item.setEncoding(_tmpEncoding);
            final String _tmpCmd;
            if (_cursor.isNull(_cursorIndexOfCmd)) {
              _tmpCmd = null;
            } else {
              _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
            }
            _item.setCmd(_tmpCmd);
            final long _tmpAddTime;
            _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
            _item.setAddTime(_tmpAddTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused each time call() runs again, so it can only be released once the
        // Callable itself is collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed; every column is read as an int, a long or a String.
    return Collections.emptyList();
  }
}
