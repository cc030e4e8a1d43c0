/*
 * Implements the DAO with SQL statements that are bound by hand. Three adapters hold the insert,
 * update and delete SQL, and static helpers copy entity fields into statement parameters and read
 * cursor rows back into entities. Each write checks the suspending-transaction guard, opens a
 * transaction, runs its adapter and marks success, and ends the transaction in finally, so an
 * exception rolls the whole call back. Each read acquires a pooled RoomSQLiteQuery, maps the rows
 * through readAll, and closes the cursor and releases the query in finally.
 */
package cn.galrarex.usbdebug.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.galrarex.usbdebug.data.entity.LocalMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LocalMessageDao over the LocalMessage table; every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalMessageDao_Impl implements LocalMessageDao {
  // All adapters and queries compile and run their statements against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalMessage> __insertionAdapterOfLocalMessage;

  private final EntityDeletionOrUpdateAdapter<LocalMessage> __deletionAdapterOfLocalMessage;

  private final EntityDeletionOrUpdateAdapter<LocalMessage> __updateAdapterOfLocalMessage;

  public LocalMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes any existing row with the same id before inserting, which is how
    // batchInsert overwrites.
    this.__insertionAdapterOfLocalMessage = new EntityInsertionAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalMessage` (`id`,`title`,`targetUserId`,`content`,`detailUrl`,`createTime`,`expirationTime`,`hasRead`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalMessage value) {
        bindAll(statement, value);
      }
    };
    // Only the id is bound, so a message is matched by id alone. A null id binds NULL, and `id` =
    // NULL matches no row in SQL, so nothing is deleted.
    this.__deletionAdapterOfLocalMessage = new EntityDeletionOrUpdateAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalMessage value) {
        bindId(statement, 1, value);
      }
    };
    // Parameters 1 to 8 carry the new values and parameter 9 the WHERE key. Both come from the
    // same getId, so the id column is rewritten with its own value. OR ABORT makes a constraint
    // violation throw, which unwinds the surrounding transaction.
    this.__updateAdapterOfLocalMessage = new EntityDeletionOrUpdateAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalMessage` SET `id` = ?,`title` = ?,`targetUserId` = ?,`content` = ?,`detailUrl` = ?,`createTime` = ?,`expirationTime` = ?,`hasRead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalMessage value) {
        bindAll(statement, value);
        // Position 9 is the ninth placeholder, the id in the WHERE clause.
        bindId(statement, 9, value);
      }
    };
  }

  // Binds the eight columns in table order; a null field is bound as NULL.
  private static void bindAll(SupportSQLiteStatement statement, LocalMessage value) {
    bindId(statement, 1, value);
    bindString(statement, 2, value.getTitle());
    bindString(statement, 3, value.getTargetUserId());
    bindString(statement, 4, value.getContent());
    bindString(statement, 5, value.getDetailUrl());
    bindLong(statement, 6, value.getCreateTime());
    bindLong(statement, 7, value.getExpirationTime());
    // Stored as 1 for true, 0 for false and NULL for null. readAll reverses this with != 0, so any
    // nonzero stored value reads back as true.
    final Integer _tmp = value.getHasRead() == null ? null : (value.getHasRead() ? 1 : 0);
    if (_tmp == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, _tmp);
    }
  }

  // The index parameter lets one helper bind the id at position 1 for insert and delete, and at
  // position 9 for the update's WHERE.
  private static void bindId(SupportSQLiteStatement statement, int index, LocalMessage value) {
    if (value.getId() == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value.getId());
    }
  }

  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  @Override
  public void batchInsert(final List<LocalMessage> messages) {
    // Room's guard against making this blocking call where a suspending transaction is active; it
    // throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One insert statement runs per message. If any of them fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already inserted in this batch.
      __insertionAdapterOfLocalMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void batchUpdate(final List<LocalMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of affected rows, but the count is dropped, so messages
      // whose ids are gone pass silently.
      __updateAdapterOfLocalMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void batchUpdate(final LocalMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void batchDelete(final List<LocalMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction: either every row is removed or none is.
      __deletionAdapterOfLocalMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalMessage load(final int id) {
    final String _sql = "select * from LocalMessage where id = ?";
    // The second argument is the number of bind arguments, here the single id. release in finally
    // returns the query object to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    // The false asks for no copied cursor, so this live cursor must be closed before returning,
    // which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LocalMessage> _result = readAll(_cursor);
      // id is the primary key, so there is at most one row. An empty result means not found and
      // gives null.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalMessage> loadAll() {
    final String _sql = "select * from LocalMessage order by createTime desc";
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
  public LiveData<List<LocalMessage>> loadAllObservable() {
    final String _sql = "select * from LocalMessage order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the LocalMessage table. The callable runs on Room's query executor while
    // the LiveData is active, and again after each change to the table. The one statement is
    // reused across runs, so it is released only when the callable is finalized, not after each
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LocalMessage"}, false, new Callable<List<LocalMessage>>() {
      @Override
      public List<LocalMessage> call() throws Exception {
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

  // Reads every row of the cursor; a NULL column gives a null field.
  private static List<LocalMessage> readAll(Cursor _cursor) {
    // Column indexes are looked up once by name, so the mapping does not depend on the column
    // order of select *. A missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserId");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
    final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
    final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
    // The list is presized to the row count. Because the cursor starts before the first row, an
    // empty result gives an empty list, not null.
    final List<LocalMessage> _result = new ArrayList<LocalMessage>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final LocalMessage _item = new LocalMessage();
      _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
      _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
      _item.setTargetUserId(_cursor.isNull(_cursorIndexOfTargetUserId) ? null : _cursor.getString(_cursorIndexOfTargetUserId));
      _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
      _item.setDetailUrl(_cursor.isNull(_cursorIndexOfDetailUrl) ? null : _cursor.getString(_cursorIndexOfDetailUrl));
      _item.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime));
      _item.setExpirationTime(_cursor.isNull(_cursorIndexOfExpirationTime) ? null : _cursor.getLong(_cursorIndexOfExpirationTime));
      _item.setHasRead(_cursor.isNull(_cursorIndexOfHasRead) ? null : _cursor.getInt(_cursorIndexOfHasRead) != 0);
      _result.add(_item);
    }
    return _result;
  }

  // No type converters are needed; Boolean is stored natively as INTEGER 0/1.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
