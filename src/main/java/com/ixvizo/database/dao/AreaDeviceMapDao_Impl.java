/*
 * Implements AreaDeviceMapDao on a RoomDatabase by binding entity fields to fixed SQL statements
 * and mapping cursor rows back to AreaDeviceMap objects. The constructor builds one adapter each
 * for insert, for delete by Mac and for update by Mac, plus a reusable statement that clears the
 * table. The write methods run these inside a transaction, so a batch is either stored or rolled
 * back as a whole. The two reads share the same column-to-field mapping, and deleteByMacs builds
 * its SQL on each call to fit the list size. Each DAO method first calls
 * assertNotSuspendingTransaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvizo.database.entity.AreaDeviceMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AreaDeviceMapDao_Impl implements AreaDeviceMapDao {
  /**
   * Owns the connection, the transactions and statement compilation for all the adapters and
   * queries below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaDeviceMap> __insertionAdapterOfAreaDeviceMap;

  private final EntityDeletionOrUpdateAdapter<AreaDeviceMap> __deletionAdapterOfAreaDeviceMap;

  private final EntityDeletionOrUpdateAdapter<AreaDeviceMap> __updateAdapterOfAreaDeviceMap;

  /**
   * Compiled once and handed out through acquire and release, so repeated deleteAll calls reuse
   * one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AreaDeviceMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery fixes the order of the seven parameters that bind fills, so
    // the two must change together if a column is added.
    this.__insertionAdapterOfAreaDeviceMap = new EntityInsertionAdapter<AreaDeviceMap>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AreaDeviceMap` (`ProjectCode`,`GpNo`,`Mac`,`ChildId`,`ParentGpnos`,`CreateTime`,`UpdateTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaDeviceMap value) {
        // Each String field is null-checked so that a null value is written through bindNull and
        // stored as SQL NULL instead of being passed to bindString.
        if (value.ProjectCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ProjectCode);
        }
        stmt.bindLong(2, value.GpNo);
        if (value.Mac == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Mac);
        }
        stmt.bindLong(4, value.ChildId);
        if (value.ParentGpnos == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ParentGpnos);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.CreateTime);
        }
        if (value.UpdateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.UpdateTime);
        }
      }
    };
    // Matches rows on Mac only, so deleting an entity removes the row with that Mac whatever its
    // other fields hold. A null Mac binds NULL and matches no row.
    this.__deletionAdapterOfAreaDeviceMap = new EntityDeletionOrUpdateAdapter<AreaDeviceMap>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AreaDeviceMap` WHERE `Mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaDeviceMap value) {
        if (value.Mac == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.Mac);
        }
      }
    };
    // The eighth parameter repeats Mac for the WHERE clause, so the row to change is found by the
    // entity's Mac and every other column takes the entity's values. OR ABORT makes a constraint
    // violation throw and abort the statement.
    this.__updateAdapterOfAreaDeviceMap = new EntityDeletionOrUpdateAdapter<AreaDeviceMap>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AreaDeviceMap` SET `ProjectCode` = ?,`GpNo` = ?,`Mac` = ?,`ChildId` = ?,`ParentGpnos` = ?,`CreateTime` = ?,`UpdateTime` = ? WHERE `Mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaDeviceMap value) {
        if (value.ProjectCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ProjectCode);
        }
        stmt.bindLong(2, value.GpNo);
        if (value.Mac == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Mac);
        }
        stmt.bindLong(4, value.ChildId);
        if (value.ParentGpnos == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ParentGpnos);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.CreateTime);
        }
        if (value.UpdateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.UpdateTime);
        }
        // Binds the WHERE value last, after the seven SET values, matching the parameter order in
        // the query text.
        if (value.Mac == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.Mac);
        }
      }
    };
    // The statement has no parameters, so one compiled copy can be shared across calls without
    // rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AreaDeviceMap";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final AreaDeviceMap... dl) {
    // Room throws here when the call would run under a suspending transaction from a context that
    // does not hold that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in turn. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back the earlier inserts: insertAll(a, b, c) failing on c leaves
      // neither a nor b stored.
      __insertionAdapterOfAreaDeviceMap.insert(dl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AreaDeviceMap... dl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the Mac-keyed delete once for each entity. Its count of removed rows
      // is not passed back to the caller.
      __deletionAdapterOfAreaDeviceMap.handleMultiple(dl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final AreaDeviceMap... dl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same all-or-nothing rule, so an aborted update on one entity undoes the
      // updates already made in this call. An entity whose Mac matches no row changes nothing and
      // raises no error.
      __updateAdapterOfAreaDeviceMap.handleMultiple(dl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when execution throws.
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
  public List<AreaDeviceMap> getAll() {
    final String _sql = "SELECT * FROM AreaDeviceMap";
    // A pooled query object with zero arguments. It must be released, which the finally block does
    // after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With false, the cursor is read directly and not copied first. With null, no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks one of the seven columns, so the failure happens here and not midway
      // through the rows.
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildId");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<AreaDeviceMap> _result = new ArrayList<AreaDeviceMap>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaDeviceMap _item;
        _item = new AreaDeviceMap();
        // Checks each String column with isNull so that SQL NULL becomes a Java null field rather
        // than being read through getString.
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ChildId = _cursor.getInt(_cursorIndexOfChildId);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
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
        // Each row produces a fresh AreaDeviceMap, so the returned objects share no state with one
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AreaDeviceMap> getAllByPid(final String pid) {
    final String _sql = "SELECT * FROM AreaDeviceMap WHERE ProjectCode =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pid binds NULL, and ProjectCode = NULL is never true in SQL, so getAllByPid(null)
    // returns an empty list even when rows have a null ProjectCode.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildId");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      // The row mapping repeats getAll field for field, so a column change must be made in both
      // methods.
      final List<AreaDeviceMap> _result = new ArrayList<AreaDeviceMap>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaDeviceMap _item;
        _item = new AreaDeviceMap();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ChildId = _cursor.getInt(_cursorIndexOfChildId);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByMacs(final List<String> macs) {
    __db.assertNotSuspendingTransaction();
    // Builds the SQL on each call because the placeholder count follows the list size: for macs
    // ["a", "b", "c"] the text becomes DELETE FROM AreaDeviceMap WHERE Mac IN (?,?,?). A null list
    // throws at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM AreaDeviceMap WHERE Mac IN (");
    final int _inputSize = macs.size();
    // An empty list produces IN (), which SQLite accepts and which matches no row, so nothing is
    // deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, since the SQL text changes with the list
    // length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameters start at 1, and each list element takes the next index. Null entries bind
    // NULL and therefore match no row.
    int _argIndex = 1;
    for (String _item : macs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so the delete is either applied in full or rolled back if it
      // throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An empty list, since every mapped field is read and written directly as a SQLite string or
   * integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
