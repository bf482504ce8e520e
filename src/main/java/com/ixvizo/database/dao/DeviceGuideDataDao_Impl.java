/*
 * Implements DeviceGuideDataDao on a Room database, mapping DeviceGuideData objects to rows of the
 * DeviceGuideData table and back. The constructor builds an insert adapter, a delete adapter, an
 * update adapter and a shared delete-all statement, all tied to the same RoomDatabase. Each write
 * method runs its adapter or statement inside a transaction that commits only if
 * setTransactionSuccessful is reached. The two read methods run a SELECT, find each column by name
 * and copy every row into a new object. The DataList column is stored as text: the shared
 * DateListConverter turns it into a string when binding and back when reading.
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

import com.ixvizo.database.entity.DeviceGuideData;
import com.ixvizo.database.util.DateListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceGuideDataDao_Impl implements DeviceGuideDataDao {
  /**
   * Database that every adapter and query here runs against; transactions are begun and ended on
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceGuideData> __insertionAdapterOfDeviceGuideData;

  /**
   * One converter instance is shared by both bind methods and both read loops, so DataList is
   * encoded and decoded the same way everywhere.
   */
  private final DateListConverter __dateListConverter = new DateListConverter();

  private final EntityDeletionOrUpdateAdapter<DeviceGuideData> __deletionAdapterOfDeviceGuideData;

  private final EntityDeletionOrUpdateAdapter<DeviceGuideData> __updateAdapterOfDeviceGuideData;

  /**
   * Reused DELETE statement; each caller must acquire it and release it after use so it can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceGuideDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceGuideData = new EntityInsertionAdapter<DeviceGuideData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row with an existing key is overwritten instead of rejected.
        // nullif turns a uid of 0 into NULL, so an object with uid 0 lets SQLite assign the key
        // when uid is an INTEGER PRIMARY KEY, while an object with uid 7 replaces row 7.
        return "INSERT OR REPLACE INTO `DeviceGuideData` (`uid`,`Name`,`Identifier`,`NavTitle`,`ConfirmContent`,`DataList`,`Sort`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGuideData value) {
        // Parameter indexes follow the column order in the query, 1 for uid through 7 for Sort;
        // object fields bind NULL when they are null.
        stmt.bindLong(1, value.uid);
        if (value.Name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Name);
        }
        if (value.Identifier == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Identifier);
        }
        if (value.NavTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.NavTitle);
        }
        if (value.ConfirmContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ConfirmContent);
        }
        // A null result from the converter is stored as SQL NULL rather than as text.
        final String _tmp = __dateListConverter.objectToString(value.DataList);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.Sort);
      }
    };
    this.__deletionAdapterOfDeviceGuideData = new EntityDeletionOrUpdateAdapter<DeviceGuideData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on uid alone, so the other fields of the passed object have no effect.
        return "DELETE FROM `DeviceGuideData` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGuideData value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfDeviceGuideData = new EntityDeletionOrUpdateAdapter<DeviceGuideData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. The uid is
        // bound twice: index 1 sets it and index 8 selects the row, so an object whose uid matches
        // no row changes nothing.
        return "UPDATE OR ABORT `DeviceGuideData` SET `uid` = ?,`Name` = ?,`Identifier` = ?,`NavTitle` = ?,`ConfirmContent` = ?,`DataList` = ?,`Sort` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGuideData value) {
        stmt.bindLong(1, value.uid);
        if (value.Name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Name);
        }
        if (value.Identifier == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Identifier);
        }
        if (value.NavTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.NavTitle);
        }
        if (value.ConfirmContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ConfirmContent);
        }
        final String _tmp = __dateListConverter.objectToString(value.DataList);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.Sort);
        stmt.bindLong(8, value.uid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceGuideData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DeviceGuideData... DeviceGuideDatas) {
    // Fails fast if the current thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // All entities are written in one transaction: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceGuideData.insert(DeviceGuideDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceGuideData... DeviceGuideDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity, and the whole batch commits or rolls back
      // together.
      __deletionAdapterOfDeviceGuideData.handleMultiple(DeviceGuideDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final DeviceGuideData... DeviceGuideDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing pattern for updates; an entity whose uid matches no row simply affects
      // zero rows.
      __updateAdapterOfDeviceGuideData.handleMultiple(DeviceGuideDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after the
    // transaction ends, so it is returned even when the delete throws.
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
  public List<DeviceGuideData> getAll() {
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM DeviceGuideData";
    // Pooled query object with zero bound arguments; the finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of returning -1.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "Identifier");
      final int _cursorIndexOfNavTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "NavTitle");
      final int _cursorIndexOfConfirmContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfirmContent");
      final int _cursorIndexOfDataList = CursorUtil.getColumnIndexOrThrow(_cursor, "DataList");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
      final List<DeviceGuideData> _result = new ArrayList<DeviceGuideData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceGuideData _item;
        _item = new DeviceGuideData();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.Name = null;
        } else {
          _item.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _item.Identifier = null;
        } else {
          _item.Identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfNavTitle)) {
          _item.NavTitle = null;
        } else {
          _item.NavTitle = _cursor.getString(_cursorIndexOfNavTitle);
        }
        if (_cursor.isNull(_cursorIndexOfConfirmContent)) {
          _item.ConfirmContent = null;
        } else {
          _item.ConfirmContent = _cursor.getString(_cursorIndexOfConfirmContent);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataList);
        }
        // The converter receives null when the column is NULL, so the resulting DataList for such
        // rows depends on DateListConverter.
        _item.DataList = __dateListConverter.stringToObject(_tmp);
        _item.Sort = _cursor.getInt(_cursorIndexOfSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceGuideData> getByIdentifier(final String identifier) {
    // Rows come back in ascending Sort order. A null identifier binds SQL NULL, and because
    // Identifier = NULL is never true, that call returns an empty list.
    final String _sql = "SELECT * FROM DeviceGuideData  WHERE Identifier = ? ORDER BY Sort ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "Identifier");
      final int _cursorIndexOfNavTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "NavTitle");
      final int _cursorIndexOfConfirmContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfirmContent");
      final int _cursorIndexOfDataList = CursorUtil.getColumnIndexOrThrow(_cursor, "DataList");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
      final List<DeviceGuideData> _result = new ArrayList<DeviceGuideData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceGuideData _item;
        _item = new DeviceGuideData();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.Name = null;
        } else {
          _item.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _item.Identifier = null;
        } else {
          _item.Identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfNavTitle)) {
          _item.NavTitle = null;
        } else {
          _item.NavTitle = _cursor.getString(_cursorIndexOfNavTitle);
        }
        if (_cursor.isNull(_cursorIndexOfConfirmContent)) {
          _item.ConfirmContent = null;
        } else {
          _item.ConfirmContent = _cursor.getString(_cursorIndexOfConfirmContent);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataList);
        }
        _item.DataList = __dateListConverter.stringToObject(_tmp);
        _item.Sort = _cursor.getInt(_cursorIndexOfSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter classes are needed from outside, because DateListConverter is created directly as
   * a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
