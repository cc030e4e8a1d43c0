/*
 * Implements XieUsbAppDatabase on Room's open-helper machinery. createOpenHelper wires up a
 * RoomOpenHelper whose delegate creates, drops and validates the four tables and reacts to the
 * file being opened, and the configuration's factory turns that into the SQLite helper.
 * createInvalidationTracker sets which table writes notify observers. Each DAO getter builds its
 * DAO once, on first use, and passes this database in. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package cn.galrarex.usbdebug.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.galrarex.usbdebug.data.dao.CustomProductDao;
import cn.galrarex.usbdebug.data.dao.CustomProductDao_Impl;
import cn.galrarex.usbdebug.data.dao.LocalMessageDao;
import cn.galrarex.usbdebug.data.dao.LocalMessageDao_Impl;
import cn.galrarex.usbdebug.data.dao.XieUsbFastSendDao;
import cn.galrarex.usbdebug.data.dao.XieUsbFastSendDao_Impl;
import cn.galrarex.usbdebug.data.dao.XieUsbWriteHistoryDao;
import cn.galrarex.usbdebug.data.dao.XieUsbWriteHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XieUsbAppDatabase_Impl extends XieUsbAppDatabase {
  /**
   * Each DAO field is volatile and starts null. The matching getter fills it on first use, and
   * volatile ensures other threads see only a fully built DAO.
   */
  private volatile XieUsbWriteHistoryDao _writeHistoryDao;

  private volatile XieUsbFastSendDao _fastSendDao;

  private volatile CustomProductDao _customProductDao;

  private volatile LocalMessageDao _localMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here must equal the @Database version of 5. The two strings closing this
    // call are the identity hash and its legacy form, and they are compared with the stored value
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs when the file is first created and builds all four tables plus the hash table. IF NOT
      // EXISTS makes each statement a no-op for a table that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // encoding and value together form the primary key, so rows may share an encoding or a
        // value but not both: (utf-8, AT) and (hex, AT) can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WriteHistory2` (`encoding` TEXT NOT NULL, `value` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`encoding`, `value`))");
        // AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row, so each new _id
        // exceeds every id this table has ever handed out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FastSendCmd` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `encoding` TEXT NOT NULL, `cmd` TEXT NOT NULL, `addTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomProduct` (`vid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `driver` TEXT NOT NULL, `driverClassName` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // No column is NOT NULL. Because id is an INTEGER PRIMARY KEY, it aliases the rowid, so
        // inserting a null id makes SQLite assign the next rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMessage` (`id` INTEGER, `title` TEXT, `targetUserId` TEXT, `content` TEXT, `detailUrl` TEXT, `createTime` INTEGER, `expirationTime` INTEGER, `hasRead` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps a single hash row, overwritten rather than
        // duplicated. Its text must stay identical to the first hash string passed after the
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c459c1ab35418b85220f124f74dc6258')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four entity tables but leaves room_master_table, then notifies callbacks.
        // mCallbacks is null when none were registered, hence the check.
        _db.execSQL("DROP TABLE IF EXISTS `WriteHistory2`");
        _db.execSQL("DROP TABLE IF EXISTS `FastSendCmd`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalMessage`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The tables were already built in createAllTables; this only forwards the event to each
        // registered callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any callback runs, so a callback
        // that reads or writes through this database finds it ready and its writes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps and drops any full-text-search sync triggers Room created;
        // onPostMigrate is empty, so nothing is recreated afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWriteHistory2 = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null flag, primary-key position and default.
        // Here encoding is key column 1 and value key column 2, matching PRIMARY KEY(encoding,
        // value), while 0 marks a non-key column such as updateTime.
        _columnsWriteHistory2.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteHistory2.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWriteHistory2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWriteHistory2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWriteHistory2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWriteHistory2 = new TableInfo("WriteHistory2", _columnsWriteHistory2, _foreignKeysWriteHistory2, _indicesWriteHistory2);
        final TableInfo _existingWriteHistory2 = TableInfo.read(_db, "WriteHistory2");
        // When the table is missing, TableInfo.read yields one with no columns, so a dropped or
        // renamed table also fails here.
        if (!_infoWriteHistory2.equals(_existingWriteHistory2)) {
          return new RoomOpenHelper.ValidationResult(false, "WriteHistory2(cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory).\n"
                  + " Expected:\n" + _infoWriteHistory2 + "\n"
                  + " Found:\n" + _existingWriteHistory2);
        }
        final HashMap<String, TableInfo.Column> _columnsFastSendCmd = new HashMap<String, TableInfo.Column>(5);
        // Here _id alone is key column 1, and the other four columns must be NOT NULL, as in the
        // CREATE statement.
        _columnsFastSendCmd.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("cmd", new TableInfo.Column("cmd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastSendCmd.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFastSendCmd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFastSendCmd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFastSendCmd = new TableInfo("FastSendCmd", _columnsFastSendCmd, _foreignKeysFastSendCmd, _indicesFastSendCmd);
        final TableInfo _existingFastSendCmd = TableInfo.read(_db, "FastSendCmd");
        if (!_infoFastSendCmd.equals(_existingFastSendCmd)) {
          return new RoomOpenHelper.ValidationResult(false, "FastSendCmd(cn.galrarex.usbdebug.data.entity.XieUsbFastSend).\n"
                  + " Expected:\n" + _infoFastSendCmd + "\n"
                  + " Found:\n" + _existingFastSendCmd);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomProduct = new HashMap<String, TableInfo.Column>(5);
        _columnsCustomProduct.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomProduct.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomProduct.put("driver", new TableInfo.Column("driver", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomProduct.put("driverClassName", new TableInfo.Column("driverClassName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // _id comes last in the CustomProduct CREATE statement, but the map is keyed by name, so
        // column order does not affect the comparison.
        _columnsCustomProduct.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomProduct = new TableInfo("CustomProduct", _columnsCustomProduct, _foreignKeysCustomProduct, _indicesCustomProduct);
        final TableInfo _existingCustomProduct = TableInfo.read(_db, "CustomProduct");
        if (!_infoCustomProduct.equals(_existingCustomProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomProduct(cn.galrarex.usbdebug.data.entity.CustomProduct).\n"
                  + " Expected:\n" + _infoCustomProduct + "\n"
                  + " Found:\n" + _existingCustomProduct);
        }
        // As MIGRATION_4_5 creates it: every column nullable, id the primary key.
        final HashMap<String, TableInfo.Column> _columnsLocalMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("targetUserId", new TableInfo.Column("targetUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMessage.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLocalMessage = new TableInfo("LocalMessage", _columnsLocalMessage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLocalMessage = TableInfo.read(_db, "LocalMessage");
        if (!_infoLocalMessage.equals(_existingLocalMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalMessage(cn.galrarex.usbdebug.data.entity.LocalMessage).\n"
                  + " Expected:\n" + _infoLocalMessage + "\n"
                  + " Found:\n" + _existingLocalMessage);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c459c1ab35418b85220f124f74dc6258", "70b16c7d7ec4bbb13f6b2eb87ed08308");
    // The file name comes from the configuration. A null name, as for an in-memory build, gives a
    // database that lives only in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory decides how the helper is built, so swapping the factory changes
    // how the file is opened without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four tables are observed, so queries on any other name are never invalidated.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WriteHistory2","FastSendCmd","CustomProduct","LocalMessage");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WriteHistory2`");
      _db.execSQL("DELETE FROM `FastSendCmd`");
      _db.execSQL("DELETE FROM `CustomProduct`");
      _db.execSQL("DELETE FROM `LocalMessage`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. The full checkpoint copies the write-ahead log into the
      // main file, and the cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction above leaves it open and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for, so Room can
    // check them against the converters supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(XieUsbWriteHistoryDao.class, XieUsbWriteHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(XieUsbFastSendDao.class, XieUsbFastSendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomProductDao.class, CustomProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalMessageDao.class, LocalMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs here and, below, no auto-migrations, so any version
    // upgrade must come from migrations given when the database is built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments gives a fixed-size empty list; adding to it throws.
    return Arrays.asList();
  }

  @Override
  public XieUsbWriteHistoryDao writeHistoryDao() {
    // Fast path without the lock once the DAO exists. The second null check inside the lock stops
    // two racing threads from each building a DAO.
    if (_writeHistoryDao != null) {
      return _writeHistoryDao;
    } else {
      synchronized(this) {
        if(_writeHistoryDao == null) {
          _writeHistoryDao = new XieUsbWriteHistoryDao_Impl(this);
        }
        return _writeHistoryDao;
      }
    }
  }

  @Override
  public XieUsbFastSendDao fastSendDao() {
    // Same double-checked pattern as writeHistoryDao. The lock is this database object, which all
    // four getters share.
    if (_fastSendDao != null) {
      return _fastSendDao;
    } else {
      synchronized(this) {
        if(_fastSendDao == null) {
          _fastSendDao = new XieUsbFastSendDao_Impl(this);
        }
        return _fastSendDao;
      }
    }
  }

  @Override
  public CustomProductDao customProductDao() {
    // Same pattern. Because every getter locks on this, first calls to different getters briefly
    // wait for each other.
    if (_customProductDao != null) {
      return _customProductDao;
    } else {
      synchronized(this) {
        if(_customProductDao == null) {
          _customProductDao = new CustomProductDao_Impl(this);
        }
        return _customProductDao;
      }
    }
  }

  @Override
  public LocalMessageDao localMessageDao() {
    // Same pattern. The DAO receives this database and runs its queries through it.
    if (_localMessageDao != null) {
      return _localMessageDao;
    } else {
      synchronized(this) {
        if(_localMessageDao == null) {
          _localMessageDao = new LocalMessageDao_Impl(this);
        }
        return _localMessageDao;
      }
    }
  }
}
