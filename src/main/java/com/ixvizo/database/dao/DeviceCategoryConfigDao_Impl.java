/*
 * Stores, changes and reads DeviceCategoryConfig rows in a single eighteen-column table of a Room
 * database. The constructor builds four reusable statements on the shared RoomDatabase: an
 * insert-or-replace, a delete by Uid, an update by Uid and a delete of every row. Each write
 * method runs one of them inside a transaction. The three read methods run SELECT * queries and
 * rebuild each cursor row as a new DeviceCategoryConfig. Text fields keep null as SQL NULL, the
 * two boolean fields are stored as 1 or 0, and every other number is stored as an integer.
 */
package com.ixvizo.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvizo.database.entity.DeviceCategoryConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DeviceCategoryConfigDao with statements whose parameters are bound by hand. Every
 * method runs synchronously and blocks the calling thread until the database work is done, so
 * callers must keep these calls off threads that must not block.
 */
@SuppressWarnings("unchecked")
public final class DeviceCategoryConfigDao_Impl implements DeviceCategoryConfigDao {
  /**
   * The database that all adapters and queries below run against; every transaction is opened and
   * closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once and reused by insertAll; its bind step writes all eighteen columns in the order
   * listed in its SQL.
   */
  private final EntityInsertionAdapter<DeviceCategoryConfig> __insertionAdapterOfDeviceCategoryConfig;

  /**
   * Used only by delete; it binds nothing but Uid, so the other fields of the passed objects are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceCategoryConfig> __deletionAdapterOfDeviceCategoryConfig;

  /**
   * Used by updateAll; Uid is bound twice, once as a new value and once for the WHERE match.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceCategoryConfig> __updateAdapterOfDeviceCategoryConfig;

  /**
   * Holds the parameterless DELETE so deleteAll can borrow a compiled statement instead of
   * compiling it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter eagerly, so each later call only binds values and runs a statement.
   */
  public DeviceCategoryConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceCategoryConfig = new EntityInsertionAdapter<DeviceCategoryConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a Uid of 0 into NULL, and any other Uid is written as given. Example:
        // Uid 0 is stored as NULL in the Uid column, while Uid 7 is stored as 7. OR REPLACE means
        // a row that breaks a uniqueness rule on the table is removed and this one written in its
        // place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `DeviceCategoryConfig` (`Uid`,`ClassSku`,`ActionContent`,`TriggerContent`,`ConfigContent`,`StatusContent`,`UIContent`,`FirmUrl`,`Version`,`CreateTime`,`UpdateTime`,`DeviceName`,`HasTrigger`,`HasAction`,`BatchSetType`,`Reboot`,`UIGuide`,`Status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCategoryConfig value) {
        // Parameter numbers must follow the column order in createQuery exactly; moving or adding
        // a column means renumbering every later bind here.
        stmt.bindLong(1, value.Uid);
        if (value.ClassSku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ClassSku);
        }
        if (value.ActionContent == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ActionContent);
        }
        if (value.TriggerContent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.TriggerContent);
        }
        if (value.ConfigContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ConfigContent);
        }
        if (value.StatusContent == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.StatusContent);
        }
        if (value.UIContent == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.UIContent);
        }
        if (value.FirmUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.FirmUrl);
        }
        // Version is a primitive field, so it is always bound as a number and never as NULL.
        stmt.bindLong(9, value.Version);
        if (value.CreateTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CreateTime);
        }
        if (value.UpdateTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.UpdateTime);
        }
        if (value.DeviceName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DeviceName);
        }
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.HasTrigger ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.HasAction ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // The four remaining integer fields are bound as is, with no range check; their meaning is
        // left to the callers.
        stmt.bindLong(15, value.BatchSetType);
        stmt.bindLong(16, value.Reboot);
        stmt.bindLong(17, value.UIGuide);
        stmt.bindLong(18, value.Status);
      }
    };
    this.__deletionAdapterOfDeviceCategoryConfig = new EntityDeletionOrUpdateAdapter<DeviceCategoryConfig>(__db) {
      @Override
      public String createQuery() {
        // Matches only on Uid, so an object whose Uid matches no row deletes nothing and causes no
        // error.
        return "DELETE FROM `DeviceCategoryConfig` WHERE `Uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCategoryConfig value) {
        stmt.bindLong(1, value.Uid);
      }
    };
    this.__updateAdapterOfDeviceCategoryConfig = new EntityDeletionOrUpdateAdapter<DeviceCategoryConfig>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. Because updateAll has not yet marked its
        // transaction successful at that point, the rows already updated in the same call are
        // rolled back as well.
        return "UPDATE OR ABORT `DeviceCategoryConfig` SET `Uid` = ?,`ClassSku` = ?,`ActionContent` = ?,`TriggerContent` = ?,`ConfigContent` = ?,`StatusContent` = ?,`UIContent` = ?,`FirmUrl` = ?,`Version` = ?,`CreateTime` = ?,`UpdateTime` = ?,`DeviceName` = ?,`HasTrigger` = ?,`HasAction` = ?,`BatchSetType` = ?,`Reboot` = ?,`UIGuide` = ?,`Status` = ? WHERE `Uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCategoryConfig value) {
        stmt.bindLong(1, value.Uid);
        if (value.ClassSku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ClassSku);
        }
        if (value.ActionContent == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ActionContent);
        }
        if (value.TriggerContent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.TriggerContent);
        }
        if (value.ConfigContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ConfigContent);
        }
        if (value.StatusContent == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.StatusContent);
        }
        if (value.UIContent == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.UIContent);
        }
        if (value.FirmUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.FirmUrl);
        }
        stmt.bindLong(9, value.Version);
        if (value.CreateTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CreateTime);
        }
        if (value.UpdateTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.UpdateTime);
        }
        if (value.DeviceName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DeviceName);
        }
        final int _tmp;
        _tmp = value.HasTrigger ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.HasAction ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value.BatchSetType);
        stmt.bindLong(16, value.Reboot);
        stmt.bindLong(17, value.UIGuide);
        stmt.bindLong(18, value.Status);
        // The nineteenth parameter is the WHERE Uid. It is the same value as parameter 1, so an
        // update never moves a row to a different Uid.
        stmt.bindLong(19, value.Uid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM DeviceCategoryConfig";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DeviceCategoryConfig... deviceCategoryConfigs) {
    // Refuses to run inside a suspending Room transaction, where a blocking call like this one is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement runs once per element. If any element fails, the exception skips
      // setTransactionSuccessful, so endTransaction rolls back the whole batch. An empty array
      // commits an empty transaction.
      __insertionAdapterOfDeviceCategoryConfig.insert(deviceCategoryConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceCategoryConfig... deviceCategoryConfigs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes one row per element by Uid, all inside one transaction, so either every delete is
      // kept or none is.
      __deletionAdapterOfDeviceCategoryConfig.handleMultiple(deviceCategoryConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final DeviceCategoryConfig... deviceCategoryConfigs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies each element's full set of fields to the row with its Uid. Objects with no
      // matching row change nothing.
      __updateAdapterOfDeviceCategoryConfig.handleMultiple(deviceCategoryConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction opens and handed back in finally, so the shared statement
    // returns to its pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed out again while this
      // transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DeviceCategoryConfig> getAll() {
    final String _sql = "SELECT * FROM DeviceCategoryConfig";
    // Takes a pooled query holder with zero parameters; it must be released after use, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor unbuffered and null passes no cancellation signal, so the cursor
    // stays open and tied to the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks each column up by name once before the loop. A missing column throws here, before
      // any object is built.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfActionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionContent");
      final int _cursorIndexOfTriggerContent = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerContent");
      final int _cursorIndexOfConfigContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigContent");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfUIContent = CursorUtil.getColumnIndexOrThrow(_cursor, "UIContent");
      final int _cursorIndexOfFirmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmUrl");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfHasTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "HasTrigger");
      final int _cursorIndexOfHasAction = CursorUtil.getColumnIndexOrThrow(_cursor, "HasAction");
      final int _cursorIndexOfBatchSetType = CursorUtil.getColumnIndexOrThrow(_cursor, "BatchSetType");
      final int _cursorIndexOfReboot = CursorUtil.getColumnIndexOrThrow(_cursor, "Reboot");
      final int _cursorIndexOfUIGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "UIGuide");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      // Sizes the list to the row count so that adding rows never forces it to grow. An empty
      // table returns an empty list, never null.
      final List<DeviceCategoryConfig> _result = new ArrayList<DeviceCategoryConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceCategoryConfig _item;
        _item = new DeviceCategoryConfig();
        // Each row builds a fresh object, so the returned items share no state with each other or
        // with earlier results.
        _item.Uid = _cursor.getInt(_cursorIndexOfUid);
        // Each text column is checked for NULL first, so a stored NULL comes back as a Java null
        // and not as a string.
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        if (_cursor.isNull(_cursorIndexOfActionContent)) {
          _item.ActionContent = null;
        } else {
          _item.ActionContent = _cursor.getString(_cursorIndexOfActionContent);
        }
        if (_cursor.isNull(_cursorIndexOfTriggerContent)) {
          _item.TriggerContent = null;
        } else {
          _item.TriggerContent = _cursor.getString(_cursorIndexOfTriggerContent);
        }
        if (_cursor.isNull(_cursorIndexOfConfigContent)) {
          _item.ConfigContent = null;
        } else {
          _item.ConfigContent = _cursor.getString(_cursorIndexOfConfigContent);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        if (_cursor.isNull(_cursorIndexOfUIContent)) {
          _item.UIContent = null;
        } else {
          _item.UIContent = _cursor.getString(_cursorIndexOfUIContent);
        }
        if (_cursor.isNull(_cursorIndexOfFirmUrl)) {
          _item.FirmUrl = null;
        } else {
          _item.FirmUrl = _cursor.getString(_cursorIndexOfFirmUrl);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.UpdateTime = null;
        } else {
          _item.UpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasTrigger);
        // Any nonzero stored value reads as true. For example, 1 and 2 both give true, and only 0
        // gives false.
        _item.HasTrigger = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasAction);
        _item.HasAction = _tmp_1 != 0;
        _item.BatchSetType = _cursor.getInt(_cursorIndexOfBatchSetType);
        _item.Reboot = _cursor.getInt(_cursorIndexOfReboot);
        _item.UIGuide = _cursor.getInt(_cursorIndexOfUIGuide);
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      // The caller owns the list; nothing in this class keeps a reference to it.
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query holder goes back to its pool. This runs on both
      // normal return and exception.
      _statement.release();
    }
  }

  @Override
  public List<DeviceCategoryConfig> getBySku(final String sku) {
    // COLLATE NOCASE makes the SKU comparison ignore ASCII letter case. For example, a sku of
    // "ab1" also matches rows stored as "AB1". Every matching row is returned, in no stated order.
    final String _sql = "SELECT * FROM DeviceCategoryConfig WHERE ClassSku = ? COLLATE NOCASE ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sku is bound as NULL. In SQL, ClassSku = NULL is never true, so this call then
    // returns an empty list.
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    // The check runs after binding but before the query is opened, so a call inside a suspending
    // transaction throws before any cursor exists.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfActionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionContent");
      final int _cursorIndexOfTriggerContent = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerContent");
      final int _cursorIndexOfConfigContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigContent");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfUIContent = CursorUtil.getColumnIndexOrThrow(_cursor, "UIContent");
      final int _cursorIndexOfFirmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmUrl");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfHasTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "HasTrigger");
      final int _cursorIndexOfHasAction = CursorUtil.getColumnIndexOrThrow(_cursor, "HasAction");
      final int _cursorIndexOfBatchSetType = CursorUtil.getColumnIndexOrThrow(_cursor, "BatchSetType");
      final int _cursorIndexOfReboot = CursorUtil.getColumnIndexOrThrow(_cursor, "Reboot");
      final int _cursorIndexOfUIGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "UIGuide");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final List<DeviceCategoryConfig> _result = new ArrayList<DeviceCategoryConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceCategoryConfig _item;
        _item = new DeviceCategoryConfig();
        _item.Uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        if (_cursor.isNull(_cursorIndexOfActionContent)) {
          _item.ActionContent = null;
        } else {
          _item.ActionContent = _cursor.getString(_cursorIndexOfActionContent);
        }
        if (_cursor.isNull(_cursorIndexOfTriggerContent)) {
          _item.TriggerContent = null;
        } else {
          _item.TriggerContent = _cursor.getString(_cursorIndexOfTriggerContent);
        }
        if (_cursor.isNull(_cursorIndexOfConfigContent)) {
          _item.ConfigContent = null;
        } else {
          _item.ConfigContent = _cursor.getString(_cursorIndexOfConfigContent);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        if (_cursor.isNull(_cursorIndexOfUIContent)) {
          _item.UIContent = null;
        } else {
          _item.UIContent = _cursor.getString(_cursorIndexOfUIContent);
        }
        if (_cursor.isNull(_cursorIndexOfFirmUrl)) {
          _item.FirmUrl = null;
        } else {
          _item.FirmUrl = _cursor.getString(_cursorIndexOfFirmUrl);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.UpdateTime = null;
        } else {
          _item.UpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasTrigger);
        _item.HasTrigger = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasAction);
        _item.HasAction = _tmp_1 != 0;
        _item.BatchSetType = _cursor.getInt(_cursorIndexOfBatchSetType);
        _item.Reboot = _cursor.getInt(_cursorIndexOfReboot);
        _item.UIGuide = _cursor.getInt(_cursorIndexOfUIGuide);
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceCategoryConfig> getBySkuAndVersion(final String sku, final int version) {
    // Picks the single row for this SKU with the highest Version that does not exceed the given
    // one. For example, with stored versions 3, 5 and 8 and version 6, only the row at 5 comes
    // back. With version 2, the list is empty. There is no NOCASE here, so the SKU must match with
    // the same letter case.
    final String _sql = "SELECT * FROM DeviceCategoryConfig WHERE ClassSku = ? And Version <= ? order by Version desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    // Parameter indexes are 1-based: the SKU fills the first placeholder and the version the
    // second.
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfActionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionContent");
      final int _cursorIndexOfTriggerContent = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerContent");
      final int _cursorIndexOfConfigContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigContent");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfUIContent = CursorUtil.getColumnIndexOrThrow(_cursor, "UIContent");
      final int _cursorIndexOfFirmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmUrl");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfHasTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "HasTrigger");
      final int _cursorIndexOfHasAction = CursorUtil.getColumnIndexOrThrow(_cursor, "HasAction");
      final int _cursorIndexOfBatchSetType = CursorUtil.getColumnIndexOrThrow(_cursor, "BatchSetType");
      final int _cursorIndexOfReboot = CursorUtil.getColumnIndexOrThrow(_cursor, "Reboot");
      final int _cursorIndexOfUIGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "UIGuide");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final List<DeviceCategoryConfig> _result = new ArrayList<DeviceCategoryConfig>(_cursor.getCount());
      // Because of limit 1, this loop runs at most once, so the returned list holds zero or one
      // item.
      while (_cursor.moveToNext()) {
        final DeviceCategoryConfig _item;
        _item = new DeviceCategoryConfig();
        _item.Uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        if (_cursor.isNull(_cursorIndexOfActionContent)) {
          _item.ActionContent = null;
        } else {
          _item.ActionContent = _cursor.getString(_cursorIndexOfActionContent);
        }
        if (_cursor.isNull(_cursorIndexOfTriggerContent)) {
          _item.TriggerContent = null;
        } else {
          _item.TriggerContent = _cursor.getString(_cursorIndexOfTriggerContent);
        }
        if (_cursor.isNull(_cursorIndexOfConfigContent)) {
          _item.ConfigContent = null;
        } else {
          _item.ConfigContent = _cursor.getString(_cursorIndexOfConfigContent);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        if (_cursor.isNull(_cursorIndexOfUIContent)) {
          _item.UIContent = null;
        } else {
          _item.UIContent = _cursor.getString(_cursorIndexOfUIContent);
        }
        if (_cursor.isNull(_cursorIndexOfFirmUrl)) {
          _item.FirmUrl = null;
        } else {
          _item.FirmUrl = _cursor.getString(_cursorIndexOfFirmUrl);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.UpdateTime = null;
        } else {
          _item.UpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasTrigger);
        _item.HasTrigger = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasAction);
        _item.HasAction = _tmp_1 != 0;
        _item.BatchSetType = _cursor.getInt(_cursorIndexOfBatchSetType);
        _item.Reboot = _cursor.getInt(_cursorIndexOfReboot);
        _item.UIGuide = _cursor.getInt(_cursorIndexOfUIGuide);
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no version qualifies or the SKU is unknown.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type-converter classes, which fits this class: every field is mapped by hand to
   * text, an integer, or 1 and 0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
