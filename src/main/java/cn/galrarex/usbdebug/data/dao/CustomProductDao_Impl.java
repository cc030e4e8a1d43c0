/*
 * Implements CustomProductDao on a RoomDatabase, pairing each write method with an SQL statement
 * built once in the constructor. Each write binds the entity's fields into its statement and runs
 * inside its own transaction, which commits only if the statement finishes without throwing. The
 * read path hands a Callable to the database's invalidation tracker, which reads the customproduct
 * table into CustomProduct objects again whenever it changes. All adapters and the shared delete
 * statement use the database handle passed to the constructor.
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

import cn.galrarex.usbdebug.data.entity.CustomProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomProductDao_Impl implements CustomProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomProduct> __insertionAdapterOfCustomProduct;

  private final EntityDeletionOrUpdateAdapter<CustomProduct> __deletionAdapterOfCustomProduct;

  private final EntityDeletionOrUpdateAdapter<CustomProduct> __updateAdapterOfCustomProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL fixes the bind indexes 1 to 5 used in bind below; changing one
    // without the other stores values in the wrong columns without any error.
    this.__insertionAdapterOfCustomProduct = new EntityInsertionAdapter<CustomProduct>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has no id yet does not insert a
        // literal 0 key; OR ABORT makes a clash with an existing key throw instead of overwriting
        // the row.
        return "INSERT OR ABORT INTO `CustomProduct` (`vid`,`pid`,`driver`,`driverClassName`,`_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomProduct value) {
        statement.bindLong(1, value.getVid());
        statement.bindLong(2, value.getPid());
        // Null strings are bound as SQL NULL, and selectAll maps NULL back to null, so a missing
        // driver survives a round trip.
        if (value.getDriver() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDriver());
        }
        if (value.getDriverClassName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDriverClassName());
        }
        statement.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfCustomProduct = new EntityDeletionOrUpdateAdapter<CustomProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomProduct` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomProduct value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCustomProduct = new EntityDeletionOrUpdateAdapter<CustomProduct>(__db) {
      @Override
      public String createQuery() {
        // _id is bound twice: index 5 rewrites the key with the same value and index 6 selects the
        // row, so an entity whose id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `CustomProduct` SET `vid` = ?,`pid` = ?,`driver` = ?,`driverClassName` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomProduct value) {
        statement.bindLong(1, value.getVid());
        statement.bindLong(2, value.getPid());
        if (value.getDriver() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDriver());
        }
        if (value.getDriverClassName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDriverClassName());
        }
        statement.bindLong(5, value.getId());
        statement.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from customproduct";
        return _query;
      }
    };
  }

  @Override
  public void add(final CustomProduct customProduct) {
    // The insert runs in its own transaction; if it throws, endTransaction in finally rolls back
    // because setTransactionSuccessful was never reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomProduct.insert(customProduct);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CustomProduct customProduct) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is found by _id alone; the other fields of the passed entity play no part in the
      // delete.
      __deletionAdapterOfCustomProduct.handle(customProduct);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared across calls, so it is released in finally after the
    // transaction ends, whether or not the delete succeeded.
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
  public LiveData<List<CustomProduct>> selectAll() {
    final String _sql = "select * from customproduct order by _id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing the table name ties the LiveData to invalidation of customproduct, so the Callable
    // runs again after any add, update, delete or deleteAll while observers are active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customproduct"}, false, new Callable<List<CustomProduct>>() {
      @Override
      public List<CustomProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per query, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
          final int _cursorIndexOfDriverClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverClassName");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<CustomProduct> _result = new ArrayList<CustomProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomProduct _item;
            final int _tmpVid;
            _tmpVid = _cursor.getInt(_cursorIndexOfVid);
            final int _tmpPid;
            _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            final String _tmpDriver;
            if (_cursor.isNull(_cursorIndexOfDriver)) {
              _tmpDriver = null;
            } else {
              _tmpDriver = _cursor.getString(_cursorIndexOfDriver);
            }
            final String _tmpDriverClassName;
            if (_cursor.isNull(_cursorIndexOfDriverClassName)) {
              _tmpDriverClassName = null;
            } else {
              _tmpDriverClassName = _cursor.getString(_cursorIndexOfDriverClassName);
            }
            // The constructor takes only the four data columns, so the key is read afterwards and
            // set through setId.
            _item = new CustomProduct(_tmpVid,_tmpPid,_tmpDriver,_tmpDriverClassName);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object must outlive every repeated run of call(), so it is only released when
        // the Callable itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final CustomProduct customProduct) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCustomProduct.handle(customProduct);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a number or a String.
    return Collections.emptyList();
  }
}
