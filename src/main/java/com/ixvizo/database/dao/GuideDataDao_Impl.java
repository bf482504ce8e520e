/*
 * Stores GuideData as two columns, ClassSku and DataItems, where DataItems is turned into text by
 * DateListConverter on write and converted back on read. Insert, update and delete run through
 * per-operation statement adapters inside a transaction that each public method opens, so one
 * failing entity rolls back the whole call. Reads map cursor rows into new GuideData objects, and
 * getByClassSku returns at most one.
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

import com.ixvizo.database.entity.GuideData;
import com.ixvizo.database.util.DateListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GuideDataDao_Impl implements GuideDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GuideData> __insertionAdapterOfGuideData;

  // A single converter instance serves the insert and update binds and both read methods.
  private final DateListConverter __dateListConverter = new DateListConverter();

  private final EntityDeletionOrUpdateAdapter<GuideData> __deletionAdapterOfGuideData;

  private final EntityDeletionOrUpdateAdapter<GuideData> __updateAdapterOfGuideData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GuideDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Two-column insert. OR REPLACE drops an existing row that clashes on a key before writing the
    // new one.
    this.__insertionAdapterOfGuideData = new EntityInsertionAdapter<GuideData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GuideData` (`ClassSku`,`DataItems`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideData value) {
        if (value.ClassSku == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ClassSku);
        }
        final String _tmp;
        // DataItems is converted to a string before binding. If the converter returns null, the
        // column is stored as SQL NULL.
        _tmp = __dateListConverter.objectToString(value.DataItems);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Deletes by ClassSku only. A null ClassSku binds NULL and deletes nothing, because "= NULL"
    // never matches.
    this.__deletionAdapterOfGuideData = new EntityDeletionOrUpdateAdapter<GuideData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GuideData` WHERE `ClassSku` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideData value) {
        if (value.ClassSku == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ClassSku);
        }
      }
    };
    this.__updateAdapterOfGuideData = new EntityDeletionOrUpdateAdapter<GuideData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GuideData` SET `ClassSku` = ?,`DataItems` = ? WHERE `ClassSku` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideData value) {
        if (value.ClassSku == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ClassSku);
        }
        final String _tmp;
        _tmp = __dateListConverter.objectToString(value.DataItems);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The third parameter repeats ClassSku as the WHERE key. An update can therefore rewrite
        // DataItems but cannot move the row to a new ClassSku.
        if (value.ClassSku == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ClassSku);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GuideData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final GuideData... guideDates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuideData.insert(guideDates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllList(final List<GuideData> guideDates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The List overload uses the same adapter as insertAll, so it has the same REPLACE behaviour
      // and the same all-or-nothing transaction.
      __insertionAdapterOfGuideData.insert(guideDates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GuideData... guideDates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGuideData.handleMultiple(guideDates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final GuideData... guideDates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGuideData.handleMultiple(guideDates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is reused across calls. It is released after endTransaction in
    // finally, even if the delete throws.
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
  public List<GuideData> getAll() {
    final String _sql = "SELECT * FROM GuideData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDataItems = CursorUtil.getColumnIndexOrThrow(_cursor, "DataItems");
      final List<GuideData> _result = new ArrayList<GuideData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuideData _item;
        _item = new GuideData();
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        final String _tmp;
        // A NULL DataItems column is passed to the converter as null instead of being read as
        // text. The field then gets whatever the converter returns for null.
        if (_cursor.isNull(_cursorIndexOfDataItems)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataItems);
        }
        _item.DataItems = __dateListConverter.stringToObject(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GuideData getByClassSku(final String classSku) {
    final String _sql = "SELECT * FROM GuideData  WHERE ClassSku = ?";
    // Takes one bind argument. A null classSku binds NULL, and "ClassSku = NULL" matches no row,
    // so the method then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classSku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classSku);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDataItems = CursorUtil.getColumnIndexOrThrow(_cursor, "DataItems");
      final GuideData _result;
      // Only the first row is mapped. With no rows, moveToFirst is false and the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new GuideData();
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _result.ClassSku = null;
        } else {
          _result.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataItems)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataItems);
        }
        _result.DataItems = __dateListConverter.stringToObject(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned whether or not mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; the DateListConverter used above is created by this class in its own
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
