/*
 * Stores DeviceLinkSource rows in a SQLite table through Room. The constructor builds one
 * statement object per write operation, and the public methods run those statements inside a
 * transaction that each method opens itself, so a batch either fully commits or rolls back. Insert
 * and update bind the same 17-column layout, while delete and update find rows by ClassSku. getAll
 * maps each cursor row back into a new entity, field by field.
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

import com.ixvizo.database.entity.DeviceLinkSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceLinkSourceDao_Impl implements DeviceLinkSourceDao {
  // Database handle shared by every adapter and method: each statement object compiles against it,
  // and each public method opens its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceLinkSource> __insertionAdapterOfDeviceLinkSource;

  private final EntityDeletionOrUpdateAdapter<DeviceLinkSource> __deletionAdapterOfDeviceLinkSource;

  private final EntityDeletionOrUpdateAdapter<DeviceLinkSource> __updateAdapterOfDeviceLinkSource;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceLinkSourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all 17 columns in the order of the INSERT column list. With OR REPLACE, an existing
    // row that clashes on a unique or primary key is removed and the new one is written in its
    // place.
    this.__insertionAdapterOfDeviceLinkSource = new EntityInsertionAdapter<DeviceLinkSource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceLinkSource` (`CategoryName`,`SubCategoryName`,`CategorySort`,`SubCategorySort`,`AppVersion`,`Name`,`NetworkAccessType`,`ClassSku`,`Identifier`,`AppType`,`CategoryId`,`SubCategoryId`,`IconUrl`,`Sort`,`IsResetGuide`,`Remark`,`SubLinkType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLinkSource value) {
        // Nullable String fields bind SQL NULL explicitly when null. The int fields further down
        // are primitives, so they bind directly with no null branch.
        if (value.CategoryName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CategoryName);
        }
        if (value.SubCategoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.SubCategoryName);
        }
        stmt.bindLong(3, value.CategorySort);
        stmt.bindLong(4, value.SubCategorySort);
        if (value.AppVersion == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AppVersion);
        }
        if (value.Name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.Name);
        }
        stmt.bindLong(7, value.NetworkAccessType);
        if (value.ClassSku == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ClassSku);
        }
        if (value.Identifier == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.Identifier);
        }
        stmt.bindLong(10, value.AppType);
        stmt.bindLong(11, value.CategoryId);
        stmt.bindLong(12, value.SubCategoryId);
        if (value.IconUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.IconUrl);
        }
        stmt.bindLong(14, value.Sort);
        final int _tmp;
        // SQLite has no boolean type, so IsResetGuide is stored as an integer: true binds 1 and
        // false binds 0.
        _tmp = value.IsResetGuide ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.Remark == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.Remark);
        }
        stmt.bindLong(17, value.SubLinkType);
      }
    };
    // Deletes by ClassSku only. An entity whose ClassSku is null binds NULL, and "ClassSku = NULL"
    // is never true in SQL, so such an entity deletes nothing.
    this.__deletionAdapterOfDeviceLinkSource = new EntityDeletionOrUpdateAdapter<DeviceLinkSource>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceLinkSource` WHERE `ClassSku` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLinkSource value) {
        if (value.ClassSku == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ClassSku);
        }
      }
    };
    // Rewrites every column of the row found by ClassSku. OR ABORT makes a constraint violation
    // throw, and inside the caller's transaction that rolls back the whole batch.
    this.__updateAdapterOfDeviceLinkSource = new EntityDeletionOrUpdateAdapter<DeviceLinkSource>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DeviceLinkSource` SET `CategoryName` = ?,`SubCategoryName` = ?,`CategorySort` = ?,`SubCategorySort` = ?,`AppVersion` = ?,`Name` = ?,`NetworkAccessType` = ?,`ClassSku` = ?,`Identifier` = ?,`AppType` = ?,`CategoryId` = ?,`SubCategoryId` = ?,`IconUrl` = ?,`Sort` = ?,`IsResetGuide` = ?,`Remark` = ?,`SubLinkType` = ? WHERE `ClassSku` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLinkSource value) {
        if (value.CategoryName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CategoryName);
        }
        if (value.SubCategoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.SubCategoryName);
        }
        stmt.bindLong(3, value.CategorySort);
        stmt.bindLong(4, value.SubCategorySort);
        if (value.AppVersion == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AppVersion);
        }
        if (value.Name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.Name);
        }
        stmt.bindLong(7, value.NetworkAccessType);
        if (value.ClassSku == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ClassSku);
        }
        if (value.Identifier == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.Identifier);
        }
        stmt.bindLong(10, value.AppType);
        stmt.bindLong(11, value.CategoryId);
        stmt.bindLong(12, value.SubCategoryId);
        if (value.IconUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.IconUrl);
        }
        stmt.bindLong(14, value.Sort);
        final int _tmp;
        _tmp = value.IsResetGuide ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.Remark == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.Remark);
        }
        stmt.bindLong(17, value.SubLinkType);
        // Parameter 18 is the WHERE key and receives the same ClassSku as parameter 8, so this
        // path can never move a row to a different ClassSku. A null key matches no row.
        if (value.ClassSku == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.ClassSku);
        }
      }
    };
    // Statement for deleteAll that is compiled once and reused through acquire and release instead
    // of being recompiled on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceLinkSource";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DeviceLinkSource... deviceLinkSources) {
    // Room checks that this blocking call is not made from a context inherited from a suspending
    // transaction, and throws IllegalStateException if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn. If one throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls back the earlier inserts of this call. With no
      // arguments, nothing is inserted and the empty transaction commits.
      __insertionAdapterOfDeviceLinkSource.insert(deviceLinkSources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceLinkSource... deviceLinkSources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity. An entity whose ClassSku matches no row is
      // skipped without error.
      __deletionAdapterOfDeviceLinkSource.handleMultiple(deviceLinkSources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final DeviceLinkSource... deviceLinkSources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same per-entity loop as delete: an entity with no matching row updates nothing
      // and raises no error, and a constraint failure rolls back every update in this call.
      __updateAdapterOfDeviceLinkSource.handleMultiple(deviceLinkSources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in finally, after
    // endTransaction, so it is handed back even when the delete throws.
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
  public List<DeviceLinkSource> getAll() {
    final String _sql = "SELECT * FROM DeviceLinkSource";
    // Takes a query from Room's pool with zero bind arguments. The query is handed back by release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong column.
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
      final int _cursorIndexOfSubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "SubCategoryName");
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, "CategorySort");
      final int _cursorIndexOfSubCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, "SubCategorySort");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AppVersion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfNetworkAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "NetworkAccessType");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "Identifier");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "AppType");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "SubCategoryId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
      final int _cursorIndexOfIsResetGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "IsResetGuide");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "Remark");
      final int _cursorIndexOfSubLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubLinkType");
      // Capacity is preset to the row count. An empty table gives an empty list, never null.
      final List<DeviceLinkSource> _result = new ArrayList<DeviceLinkSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceLinkSource _item;
        _item = new DeviceLinkSource();
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.CategoryName = null;
        } else {
          _item.CategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfSubCategoryName)) {
          _item.SubCategoryName = null;
        } else {
          _item.SubCategoryName = _cursor.getString(_cursorIndexOfSubCategoryName);
        }
        _item.CategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        _item.SubCategorySort = _cursor.getInt(_cursorIndexOfSubCategorySort);
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.AppVersion = null;
        } else {
          _item.AppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.Name = null;
        } else {
          _item.Name = _cursor.getString(_cursorIndexOfName);
        }
        _item.NetworkAccessType = _cursor.getInt(_cursorIndexOfNetworkAccessType);
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _item.Identifier = null;
        } else {
          _item.Identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        _item.AppType = _cursor.getInt(_cursorIndexOfAppType);
        _item.CategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.SubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.Sort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsResetGuide);
        // Any nonzero stored value reads as true: 1 or 2 both give true, and only 0 gives false.
        // This mirrors the 1/0 written by insert and update.
        _item.IsResetGuide = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _item.Remark = null;
        } else {
          _item.Remark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.SubLinkType = _cursor.getInt(_cursorIndexOfSubLinkType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since no field in this entity goes through a type converter here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
