/*
 * Stores and reads DeviceCategory rows in the DeviceCategory table through the RoomDatabase passed
 * to the constructor. The constructor builds one reusable statement object per write: insert,
 * delete by uid, update by uid, and delete every row. The write methods run these inside a
 * transaction, so a batch either commits whole or rolls back whole. The read methods bind any
 * argument into a pooled query and copy each cursor column into a DeviceCategory field or a
 * String. They then close the cursor and return the query to its pool in a finally block, and
 * every method first asserts it is not inside a suspending transaction.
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

import com.ixvizo.database.entity.DeviceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceCategoryDao_Impl implements DeviceCategoryDao {
  /**
   * Database every adapter and query runs against; it is set once here and shared by all methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes rows with INSERT OR REPLACE and is used only by insertAll.
   */
  private final EntityInsertionAdapter<DeviceCategory> __insertionAdapterOfDeviceCategory;

  /**
   * Deletes rows matched by uid and is used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceCategory> __deletionAdapterOfDeviceCategory;

  /**
   * Rewrites every column of the row with the same uid and is used only by updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceCategory> __updateAdapterOfDeviceCategory;

  /**
   * Reusable statement that empties the table; deleteAll acquires it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceCategory = new EntityInsertionAdapter<DeviceCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL before it reaches the uid column, and any other
        // uid is stored as given. With OR REPLACE, a row already holding the same key or unique
        // value is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `DeviceCategory` (`uid`,`ClassSku`,`Name`,`IconUrl`,`ProtocolType`,`DeviceType`,`DeviceSaveType`,`ExtendDeviceType`,`JsonStr`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCategory value) {
        // Positions 1 to 9 follow the column order in the INSERT text, so reordering columns there
        // means reordering these binds. A null string goes through bindNull instead of bindString,
        // and int fields are bound as longs.
        stmt.bindLong(1, value.uid);
        if (value.ClassSku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ClassSku);
        }
        if (value.Name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Name);
        }
        if (value.IconUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.IconUrl);
        }
        stmt.bindLong(5, value.ProtocolType);
        stmt.bindLong(6, value.DeviceType);
        stmt.bindLong(7, value.DeviceSaveType);
        stmt.bindLong(8, value.ExtendDeviceType);
        if (value.JsonStr == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.JsonStr);
        }
      }
    };
    this.__deletionAdapterOfDeviceCategory = new EntityDeletionOrUpdateAdapter<DeviceCategory>(__db) {
      @Override
      public String createQuery() {
        // Only uid is read from each entity, so its other fields do not affect which row is
        // deleted.
        return "DELETE FROM `DeviceCategory` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCategory value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfDeviceCategory = new EntityDeletionOrUpdateAdapter<DeviceCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which in updateAll skips
        // setTransactionSuccessful and rolls back the whole batch. An entity whose uid matches no
        // row changes nothing.
        return "UPDATE OR ABORT `DeviceCategory` SET `uid` = ?,`ClassSku` = ?,`Name` = ?,`IconUrl` = ?,`ProtocolType` = ?,`DeviceType` = ?,`DeviceSaveType` = ?,`ExtendDeviceType` = ?,`JsonStr` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCategory value) {
        stmt.bindLong(1, value.uid);
        if (value.ClassSku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ClassSku);
        }
        if (value.Name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Name);
        }
        if (value.IconUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.IconUrl);
        }
        stmt.bindLong(5, value.ProtocolType);
        stmt.bindLong(6, value.DeviceType);
        stmt.bindLong(7, value.DeviceSaveType);
        stmt.bindLong(8, value.ExtendDeviceType);
        if (value.JsonStr == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.JsonStr);
        }
        // The WHERE uid gets the same value as the SET uid at position 1, so an update never moves
        // a row to another key.
        stmt.bindLong(10, value.uid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed.
        final String _query = "DELETE FROM DeviceCategory";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DeviceCategory... deviceCategories) {
    // setTransactionSuccessful is reached only if every entity was written; if insert throws,
    // endTransaction in finally rolls back the rows already inserted. For example, three entities
    // where the second throws leave the table as it was.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceCategory.insert(deviceCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceCategory... deviceCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity in array order; an empty array runs nothing
      // and commits an empty transaction.
      __deletionAdapterOfDeviceCategory.handleMultiple(deviceCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final DeviceCategory... deviceCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as delete: one UPDATE per entity, in array order, inside the single
      // transaction.
      __updateAdapterOfDeviceCategory.handleMultiple(deviceCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it goes back for reuse whether the delete succeeds or throws.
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
  public List<DeviceCategory> getAll() {
    final String _sql = "SELECT * FROM DeviceCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so a missing column throws
      // here rather than partway through the rows.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfDeviceSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceSaveType");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonStr");
      // The list is sized to the row count so it does not grow while filling, and an empty table
      // gives an empty list.
      final List<DeviceCategory> _result = new ArrayList<DeviceCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceCategory _item;
        _item = new DeviceCategory();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        // Nullable text columns are checked with isNull so a NULL stays null in the entity, while
        // int columns are read directly with getInt.
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.Name = null;
        } else {
          _item.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.DeviceSaveType = _cursor.getInt(_cursorIndexOfDeviceSaveType);
        _item.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.JsonStr = null;
        } else {
          _item.JsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled query even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceCategory getBySku(final String sku) {
    // ClassSku = ? never matches when sku is null, because NULL = NULL is not true in SQL, so a
    // null sku always yields null.
    final String _sql = "SELECT * FROM DeviceCategory WHERE ClassSku = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfDeviceSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceSaveType");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "JsonStr");
      final DeviceCategory _result;
      // Only the first row is read, and with no ORDER BY the database decides which row comes
      // first when several share the sku. When no row matches, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new DeviceCategory();
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _result.ClassSku = null;
        } else {
          _result.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.Name = null;
        } else {
          _result.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _result.IconUrl = null;
        } else {
          _result.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _result.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _result.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.DeviceSaveType = _cursor.getInt(_cursorIndexOfDeviceSaveType);
        _result.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _result.JsonStr = null;
        } else {
          _result.JsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ClassSku column of the first row whose ClassSku equals sku. A missing row gives
   * null.
   */
  @Override
  public String getClassSku(final String sku) {
    final String _sql = "SELECT ClassSku FROM DeviceCategory WHERE ClassSku = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Because the WHERE requires ClassSku to equal sku, a non-null result always equals sku. For
      // example, sku "A" returns "A" if such a row exists and null otherwise.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns ClassSku for every row. NULL values appear as null elements, and an empty
   * table gives an empty list.
   */
  @Override
  public List<String> getAllClassSku() {
    final String _sql = "SELECT ClassSku FROM DeviceCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // Index 0 is the only selected column.
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every mapped field is a String or int, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
