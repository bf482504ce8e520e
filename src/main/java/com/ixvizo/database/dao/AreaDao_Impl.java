/*
 * Maps rows of the Area table to and from Area objects through Room's SQLite layer, implementing
 * AreaDao. The constructor builds four reusable statement helpers on one RoomDatabase: an
 * insert-or-replace writer, a delete and an update that both match rows on the GpNo and
 * ProjectCode pair, and a statement that empties the table. Each write method runs its helper
 * inside a transaction that commits only if every entity succeeds. Each read method binds its
 * arguments into a pooled query, walks the cursor, and copies all thirteen columns into a new
 * Area, turning the 0/1 integer columns back into nullable Booleans.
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

import com.ixvizo.database.entity.Area;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method works synchronously on the calling thread and opens and closes its own transaction
 * or cursor, so no database state is carried between calls.
 */
public final class AreaDao_Impl implements AreaDao {
  /**
   * Shared database handle: each helper below is created against it, and each method opens its
   * transactions and queries through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Area rows, reusing one compiled statement for every entity in a batch.
   */
  private final EntityInsertionAdapter<Area> __insertionAdapterOfArea;

  /**
   * Deletes by the GpNo and ProjectCode pair only; the other fields of the Area passed in play no
   * part.
   */
  private final EntityDeletionOrUpdateAdapter<Area> __deletionAdapterOfArea;

  /**
   * Rewrites all thirteen columns of the row matched by the GpNo and ProjectCode pair.
   */
  private final EntityDeletionOrUpdateAdapter<Area> __updateAdapterOfArea;

  /**
   * Removes every row at once; used only by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all four helpers once for each DAO instance, so the write methods only have to pass
   * entities in.
   */
  public AreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArea = new EntityInsertionAdapter<Area>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an Area whose key collides with an existing row makes SQLite delete
        // that row and insert this one, so insertAll also works as an upsert. The thirteen
        // placeholders follow the column list in order, and bind must fill them index for index.
        return "INSERT OR REPLACE INTO `Area` (`GpNo`,`SigGpNo`,`ProjectCode`,`GpName`,`ParentGpnos`,`ParentGpNo`,`Level`,`CfgResult`,`CfgTransNumber`,`IsDefaultRoom`,`IsLeaf`,`Path`,`RoomTypeCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Area value) {
        // Each nullable field is tested and bound as SQL NULL rather than passed on directly, so a
        // missing value is stored as NULL instead of raising an error while the statement is
        // filled.
        if (value.GpNo == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.GpNo);
        }
        if (value.SigGpNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.SigGpNo);
        }
        if (value.ProjectCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ProjectCode);
        }
        if (value.GpName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.GpName);
        }
        if (value.ParentGpnos == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ParentGpnos);
        }
        if (value.ParentGpNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.ParentGpNo);
        }
        // Level and CfgResult are bound with no null branch, and the read methods load them with
        // getInt and no isNull check, so these columns are always handled as plain numbers.
        stmt.bindLong(7, value.Level);
        stmt.bindLong(8, value.CfgResult);
        if (value.CfgTransNumber == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CfgTransNumber);
        }
        final Integer _tmp;
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL,
        // so all three states survive a round trip. The read methods turn them back with a nonzero
        // test.
        _tmp = value.IsDefaultRoom == null ? null : (value.IsDefaultRoom ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.IsLeaf == null ? null : (value.IsLeaf ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.Path == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.Path);
        }
        // RoomTypeCode fills the last placeholder, 13, and like Level it has no null branch.
        stmt.bindLong(13, value.RoomTypeCode);
      }
    };
    // Each entity passed to delete binds its own key into this statement, which is then executed
    // once for that entity.
    this.__deletionAdapterOfArea = new EntityDeletionOrUpdateAdapter<Area>(__db) {
      @Override
      public String createQuery() {
        // If GpNo or ProjectCode is null, NULL is bound, and an equality with NULL is never true
        // in SQL, so such an Area deletes nothing.
        return "DELETE FROM `Area` WHERE `GpNo` = ? AND `ProjectCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Area value) {
        if (value.GpNo == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.GpNo);
        }
        if (value.ProjectCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ProjectCode);
        }
      }
    };
    this.__updateAdapterOfArea = new EntityDeletionOrUpdateAdapter<Area>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a new key that collides with another row,
        // throw and undo this statement. Inside updateAll that exception also skips
        // setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `Area` SET `GpNo` = ?,`SigGpNo` = ?,`ProjectCode` = ?,`GpName` = ?,`ParentGpnos` = ?,`ParentGpNo` = ?,`Level` = ?,`CfgResult` = ?,`CfgTransNumber` = ?,`IsDefaultRoom` = ?,`IsLeaf` = ?,`Path` = ?,`RoomTypeCode` = ? WHERE `GpNo` = ? AND `ProjectCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Area value) {
        // Positions 1 to 13 bind the same values, in the same order and with the same null
        // handling, as the insertion adapter.
        if (value.GpNo == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.GpNo);
        }
        if (value.SigGpNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.SigGpNo);
        }
        if (value.ProjectCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ProjectCode);
        }
        if (value.GpName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.GpName);
        }
        if (value.ParentGpnos == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ParentGpnos);
        }
        if (value.ParentGpNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.ParentGpNo);
        }
        stmt.bindLong(7, value.Level);
        stmt.bindLong(8, value.CfgResult);
        if (value.CfgTransNumber == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CfgTransNumber);
        }
        final Integer _tmp;
        _tmp = value.IsDefaultRoom == null ? null : (value.IsDefaultRoom ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.IsLeaf == null ? null : (value.IsLeaf ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.Path == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.Path);
        }
        stmt.bindLong(13, value.RoomTypeCode);
        // Positions 14 and 15 fill the WHERE clause from the same object's current key. An Area
        // whose GpNo or ProjectCode was changed in memory therefore matches a different row or
        // none, so a key cannot be renamed through this update.
        if (value.GpNo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.GpNo);
        }
        if (value.ProjectCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.ProjectCode);
        }
      }
    };
    // The DELETE is compiled once and handed out through acquire and release, so repeated
    // deleteAll calls reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause: every project's rows are removed, not only one ProjectCode's.
        final String _query = "DELETE FROM Area";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Area... areas) {
    // Room's check that this blocking call is not made from inside a suspending transaction on
    // another coroutine context; it throws instead of waiting on the database.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the batch all or nothing. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    // An empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArea.insert(areas);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction opened above is always closed on
      // this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Area... areas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE once for each entity and adds up the affected rows.
      // That count is dropped here, so a caller cannot tell whether any Area matched.
      __deletionAdapterOfArea.handleMultiple(areas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Area... areas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Areas that match no row are passed over without error; only a constraint violation from OR
      // ABORT aborts the batch.
      __updateAdapterOfArea.handleMultiple(areas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, in
    // the finally block, so the shared statement goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of rows removed is returned by executeUpdateDelete but ignored; an empty table
      // simply commits with nothing deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is not handed to another caller while this
      // transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Area> getAll() {
    final String _sql = "SELECT * FROM Area";
    // Pooled query object with zero bind slots; the finally block returns it to the pool once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it comes back rather than a copy, and null passes no
    // cancellation signal; the read runs outside an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, because the order of SELECT *
      // follows the table definition. A missing column throws here instead of a wrong column being
      // read.
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfSigGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "SigGpNo");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfGpName = CursorUtil.getColumnIndexOrThrow(_cursor, "GpName");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfParentGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpNo");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfCfgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgResult");
      final int _cursorIndexOfCfgTransNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgTransNumber");
      final int _cursorIndexOfIsDefaultRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefaultRoom");
      final int _cursorIndexOfIsLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLeaf");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "Path");
      final int _cursorIndexOfRoomTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "RoomTypeCode");
      // Sized to the row count so the list does not grow while it fills; an empty table yields an
      // empty list, never null.
      final List<Area> _result = new ArrayList<Area>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Area _item;
        _item = new Area();
        // Each nullable column is tested with isNull first so that SQL NULL becomes Java null
        // rather than whatever getLong or getString would return for it.
        if (_cursor.isNull(_cursorIndexOfGpNo)) {
          _item.GpNo = null;
        } else {
          _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfSigGpNo)) {
          _item.SigGpNo = null;
        } else {
          _item.SigGpNo = _cursor.getLong(_cursorIndexOfSigGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfGpName)) {
          _item.GpName = null;
        } else {
          _item.GpName = _cursor.getString(_cursorIndexOfGpName);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpNo)) {
          _item.ParentGpNo = null;
        } else {
          _item.ParentGpNo = _cursor.getLong(_cursorIndexOfParentGpNo);
        }
        _item.Level = _cursor.getInt(_cursorIndexOfLevel);
        _item.CfgResult = _cursor.getInt(_cursorIndexOfCfgResult);
        if (_cursor.isNull(_cursorIndexOfCfgTransNumber)) {
          _item.CfgTransNumber = null;
        } else {
          _item.CfgTransNumber = _cursor.getString(_cursorIndexOfCfgTransNumber);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefaultRoom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefaultRoom);
        }
        // Any nonzero integer reads as true, not just 1. For example, a stored 2 becomes true, 0
        // becomes false, and NULL stays null.
        _item.IsDefaultRoom = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLeaf)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaf);
        }
        _item.IsLeaf = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.Path = null;
        } else {
          _item.Path = _cursor.getString(_cursorIndexOfPath);
        }
        _item.RoomTypeCode = _cursor.getInt(_cursorIndexOfRoomTypeCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Area> getByProjectCode(final String projectCode) {
    // A null projectCode binds NULL, and ProjectCode = NULL is never true in SQL, so a null
    // argument returns an empty list rather than rows that have no project code.
    final String _sql = "SELECT * FROM Area WHERE ProjectCode = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on, rows are mapped exactly as in getAll; for every row returned, ProjectCode
      // equals the argument.
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfSigGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "SigGpNo");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfGpName = CursorUtil.getColumnIndexOrThrow(_cursor, "GpName");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfParentGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpNo");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfCfgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgResult");
      final int _cursorIndexOfCfgTransNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgTransNumber");
      final int _cursorIndexOfIsDefaultRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefaultRoom");
      final int _cursorIndexOfIsLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLeaf");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "Path");
      final int _cursorIndexOfRoomTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "RoomTypeCode");
      final List<Area> _result = new ArrayList<Area>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Area _item;
        _item = new Area();
        if (_cursor.isNull(_cursorIndexOfGpNo)) {
          _item.GpNo = null;
        } else {
          _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfSigGpNo)) {
          _item.SigGpNo = null;
        } else {
          _item.SigGpNo = _cursor.getLong(_cursorIndexOfSigGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfGpName)) {
          _item.GpName = null;
        } else {
          _item.GpName = _cursor.getString(_cursorIndexOfGpName);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpNo)) {
          _item.ParentGpNo = null;
        } else {
          _item.ParentGpNo = _cursor.getLong(_cursorIndexOfParentGpNo);
        }
        _item.Level = _cursor.getInt(_cursorIndexOfLevel);
        _item.CfgResult = _cursor.getInt(_cursorIndexOfCfgResult);
        if (_cursor.isNull(_cursorIndexOfCfgTransNumber)) {
          _item.CfgTransNumber = null;
        } else {
          _item.CfgTransNumber = _cursor.getString(_cursorIndexOfCfgTransNumber);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefaultRoom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefaultRoom);
        }
        _item.IsDefaultRoom = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLeaf)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaf);
        }
        _item.IsLeaf = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.Path = null;
        } else {
          _item.Path = _cursor.getString(_cursorIndexOfPath);
        }
        _item.RoomTypeCode = _cursor.getInt(_cursorIndexOfRoomTypeCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Area> getByProjectCodeAndGpno(final String projectCode, final String gpno) {
    // Only rows at Level 2 are returned. gpno is used as the LIKE pattern exactly as given, with
    // no wildcards added. With no percent sign, LIKE compares the whole ParentGpnos value,
    // ignoring case for ASCII letters. With a pattern such as %17%, it matches any value
    // containing 17, including 117. An underscore in gpno also acts as a wildcard.
    final String _sql = "SELECT * FROM Area WHERE ProjectCode = ?  AND Level = 2 AND ParentGpnos LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    // The second slot holds the pattern; a null gpno binds NULL, and LIKE NULL matches no row, so
    // the result is empty.
    _argIndex = 2;
    if (gpno == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gpno);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfSigGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "SigGpNo");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfGpName = CursorUtil.getColumnIndexOrThrow(_cursor, "GpName");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfParentGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpNo");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfCfgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgResult");
      final int _cursorIndexOfCfgTransNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgTransNumber");
      final int _cursorIndexOfIsDefaultRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefaultRoom");
      final int _cursorIndexOfIsLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLeaf");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "Path");
      final int _cursorIndexOfRoomTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "RoomTypeCode");
      // Rows come back in whatever order SQLite yields them, since the query has no ORDER BY.
      final List<Area> _result = new ArrayList<Area>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Area _item;
        _item = new Area();
        if (_cursor.isNull(_cursorIndexOfGpNo)) {
          _item.GpNo = null;
        } else {
          _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfSigGpNo)) {
          _item.SigGpNo = null;
        } else {
          _item.SigGpNo = _cursor.getLong(_cursorIndexOfSigGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfGpName)) {
          _item.GpName = null;
        } else {
          _item.GpName = _cursor.getString(_cursorIndexOfGpName);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpNo)) {
          _item.ParentGpNo = null;
        } else {
          _item.ParentGpNo = _cursor.getLong(_cursorIndexOfParentGpNo);
        }
        _item.Level = _cursor.getInt(_cursorIndexOfLevel);
        _item.CfgResult = _cursor.getInt(_cursorIndexOfCfgResult);
        if (_cursor.isNull(_cursorIndexOfCfgTransNumber)) {
          _item.CfgTransNumber = null;
        } else {
          _item.CfgTransNumber = _cursor.getString(_cursorIndexOfCfgTransNumber);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefaultRoom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefaultRoom);
        }
        _item.IsDefaultRoom = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLeaf)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaf);
        }
        _item.IsLeaf = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.Path = null;
        } else {
          _item.Path = _cursor.getString(_cursorIndexOfPath);
        }
        _item.RoomTypeCode = _cursor.getInt(_cursorIndexOfRoomTypeCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Area getRoomDetail(final String projectCode, final Long gpNo) {
    // gpNo is bound with bindLong, the same type used to store GpNo, so the comparison is numeric.
    // A null gpNo or projectCode matches nothing and leads to the null return below.
    final String _sql = "SELECT * FROM Area WHERE ProjectCode = ?  AND GpNo= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    _argIndex = 2;
    if (gpNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, gpNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfSigGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "SigGpNo");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfGpName = CursorUtil.getColumnIndexOrThrow(_cursor, "GpName");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfParentGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpNo");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfCfgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgResult");
      final int _cursorIndexOfCfgTransNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CfgTransNumber");
      final int _cursorIndexOfIsDefaultRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefaultRoom");
      final int _cursorIndexOfIsLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLeaf");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "Path");
      final int _cursorIndexOfRoomTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "RoomTypeCode");
      final Area _result;
      // Only the first row is read. If several rows share this ProjectCode and GpNo the rest are
      // ignored, and with no match the method returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new Area();
        if (_cursor.isNull(_cursorIndexOfGpNo)) {
          _result.GpNo = null;
        } else {
          _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfSigGpNo)) {
          _result.SigGpNo = null;
        } else {
          _result.SigGpNo = _cursor.getLong(_cursorIndexOfSigGpNo);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _result.ProjectCode = null;
        } else {
          _result.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfGpName)) {
          _result.GpName = null;
        } else {
          _result.GpName = _cursor.getString(_cursorIndexOfGpName);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _result.ParentGpnos = null;
        } else {
          _result.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpNo)) {
          _result.ParentGpNo = null;
        } else {
          _result.ParentGpNo = _cursor.getLong(_cursorIndexOfParentGpNo);
        }
        _result.Level = _cursor.getInt(_cursorIndexOfLevel);
        _result.CfgResult = _cursor.getInt(_cursorIndexOfCfgResult);
        if (_cursor.isNull(_cursorIndexOfCfgTransNumber)) {
          _result.CfgTransNumber = null;
        } else {
          _result.CfgTransNumber = _cursor.getString(_cursorIndexOfCfgTransNumber);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefaultRoom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefaultRoom);
        }
        _result.IsDefaultRoom = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLeaf)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaf);
        }
        _result.IsLeaf = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _result.Path = null;
        } else {
          _result.Path = _cursor.getString(_cursorIndexOfPath);
        }
        // RoomTypeCode is read with getInt and no null check, the same as Level and CfgResult.
        _result.RoomTypeCode = _cursor.getInt(_cursorIndexOfRoomTypeCode);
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
   * Returns an empty list because this DAO uses no type converters; the Boolean columns are
   * converted inline to and from 0/1 integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
