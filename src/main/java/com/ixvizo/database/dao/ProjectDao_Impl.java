/*
 * Persists and loads Project records in the Project table through a RoomDatabase, flattening each
 * Project and its two nested objects, SigProjectExtension and SummerTime, into one row of 33
 * columns. The constructor builds reusable statement adapters that all share the one database
 * handle. insertAll, delete and updateAll each pass their whole array to one of those adapters
 * inside a single transaction, while deleteAll runs a shared statement. getAll and
 * getByProjectCode run SELECT queries and rebuild Project objects from the cursor, creating a
 * nested object only when at least one of its columns is not NULL. The bind positions in the
 * adapters and the column names read back must stay in step with the table layout.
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

import com.ixvizo.database.entity.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProjectDao_Impl implements ProjectDao {
  /**
   * Database handle shared by every adapter and statement below; each public method opens its
   * transaction or query through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binding, used only by insertAll.
   */
  private final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  /**
   * Binds only the ProjectCode key, used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<Project> __deletionAdapterOfProject;

  /**
   * Binds all 33 columns plus the ProjectCode key for the WHERE clause, used only by updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<Project> __updateAdapterOfProject;

  /**
   * Parameterless DELETE of every row, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each adapter and statement is created once here and reused by every later call on this object.
   */
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL through createQuery and fills the placeholders for
    // one entity through bind; the base class runs the statement once per element it is given.
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a primary or unique key is
        // removed and the new one is written in its place, so insertAll also overwrites. The
        // column list order fixes the bind positions 1 to 33 used in bind below.
        return "INSERT OR REPLACE INTO `Project` (`ProjectCode`,`ProjectName`,`ProjectType`,`ProjectProperty`,`UpdateTime`,`CreateTime`,`Country`,`TimeZone`,`ZoneOffset`,`ImageUrl`,`Address`,`ZipCode`,`Status`,`ShowStatus`,`OTAType`,`HasMeter`,`IsArchive`,`Id`,`pid`,`NetWorkKey`,`AppKey`,`NetWorkIndex`,`AppKeyIndex`,`IvIndex`,`Sno`,`LocalAddress`,`ProjectGroup`,`createdate`,`updatedate`,`StartTime`,`EndTime`,`OffsetMinute`,`Enable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions follow the column list: 1 to 17 are Project's own fields, 18 to 29 the
      // SigProjectExtension group and 30 to 33 the SummerTime group. Nullable strings bind NULL
      // when null; int fields always bind a number.
      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        if (value.ProjectCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ProjectCode);
        }
        if (value.ProjectName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ProjectName);
        }
        // Primitive int fields can't be null, so they are bound directly; a zero value is stored
        // as 0, not as NULL.
        stmt.bindLong(3, value.ProjectType);
        stmt.bindLong(4, value.ProjectProperty);
        if (value.UpdateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.UpdateTime);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.CreateTime);
        }
        if (value.Country == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.Country);
        }
        stmt.bindLong(8, value.TimeZone);
        stmt.bindLong(9, value.ZoneOffset);
        if (value.ImageUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ImageUrl);
        }
        if (value.Address == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.Address);
        }
        if (value.ZipCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ZipCode);
        }
        // Status, ShowStatus, OTAType and HasMeter are stored as plain integers with no range
        // check; any int value is written as given.
        stmt.bindLong(13, value.Status);
        stmt.bindLong(14, value.ShowStatus);
        stmt.bindLong(15, value.OTAType);
        stmt.bindLong(16, value.HasMeter);
        // SQLite has no boolean type, so IsArchive is stored as 1 for true and 0 for false; the
        // readers turn it back with != 0.
        final int _tmp;
        _tmp = value.IsArchive ? 1 : 0;
        stmt.bindLong(17, _tmp);
        // The nested ProjectCode goes to column pid, and the nested CreateTime and UpdateTime go
        // to createdate and updatedate, separate from the top-level UpdateTime and CreateTime at
        // positions 5 and 6.
        final Project.SigProjectExtensions _tmpSigProjectExtension = value.SigProjectExtension;
        if (_tmpSigProjectExtension != null) {
          // Id and the five other int fields are bound as numbers whenever the object exists, so a
          // present SigProjectExtension never writes an all-NULL group; this is what lets the
          // readers tell a present object from a missing one.
          stmt.bindLong(18, _tmpSigProjectExtension.Id);
          if (_tmpSigProjectExtension.ProjectCode == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSigProjectExtension.ProjectCode);
          }
          if (_tmpSigProjectExtension.NetWorkKey == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSigProjectExtension.NetWorkKey);
          }
          if (_tmpSigProjectExtension.AppKey == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSigProjectExtension.AppKey);
          }
          stmt.bindLong(22, _tmpSigProjectExtension.NetWorkIndex);
          stmt.bindLong(23, _tmpSigProjectExtension.AppKeyIndex);
          stmt.bindLong(24, _tmpSigProjectExtension.IvIndex);
          stmt.bindLong(25, _tmpSigProjectExtension.Sno);
          stmt.bindLong(26, _tmpSigProjectExtension.LocalAddress);
          if (_tmpSigProjectExtension.ProjectGroup == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpSigProjectExtension.ProjectGroup);
          }
          if (_tmpSigProjectExtension.CreateTime == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpSigProjectExtension.CreateTime);
          }
          if (_tmpSigProjectExtension.UpdateTime == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpSigProjectExtension.UpdateTime);
          }
        } else {
          // A missing SigProjectExtension writes NULL to all twelve of its columns, which the
          // readers take as the sign to leave the field null. Example: a Project saved with
          // SigProjectExtension null reads back with null, while one whose extension has only Id 0
          // and null strings reads back as an object with Id 0.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // The four SummerTime columns follow the same pattern: a present object binds OffsetMinute
        // and Enable as numbers, and an absent one binds NULL to all four.
        final Project.SummerTimes _tmpSummerTime = value.SummerTime;
        if (_tmpSummerTime != null) {
          if (_tmpSummerTime.StartTime == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpSummerTime.StartTime);
          }
          if (_tmpSummerTime.EndTime == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpSummerTime.EndTime);
          }
          stmt.bindLong(32, _tmpSummerTime.OffsetMinute);
          // Enable is stored as 1 or 0, like IsArchive.
          final int _tmp_1;
          _tmp_1 = _tmpSummerTime.Enable ? 1 : 0;
          stmt.bindLong(33, _tmp_1);
        } else {
          // All four columns NULL is how a Project with no SummerTime is recorded.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
      }
    };
    // Delete adapter: one statement per Project, keyed on ProjectCode alone.
    this.__deletionAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by ProjectCode only; the other fields of the passed Project are
        // ignored.
        return "DELETE FROM `Project` WHERE `ProjectCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // A null ProjectCode binds NULL, and since = NULL is never true in SQL, such a project
        // removes no row.
        if (value.ProjectCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ProjectCode);
        }
      }
    };
    // Update adapter: rewrites every column of the row whose ProjectCode matches the object's.
    this.__updateAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or skipping. Positions 1 to 33 are the same as in the insert, and position 34
        // is the WHERE key.
        return "UPDATE OR ABORT `Project` SET `ProjectCode` = ?,`ProjectName` = ?,`ProjectType` = ?,`ProjectProperty` = ?,`UpdateTime` = ?,`CreateTime` = ?,`Country` = ?,`TimeZone` = ?,`ZoneOffset` = ?,`ImageUrl` = ?,`Address` = ?,`ZipCode` = ?,`Status` = ?,`ShowStatus` = ?,`OTAType` = ?,`HasMeter` = ?,`IsArchive` = ?,`Id` = ?,`pid` = ?,`NetWorkKey` = ?,`AppKey` = ?,`NetWorkIndex` = ?,`AppKeyIndex` = ?,`IvIndex` = ?,`Sno` = ?,`LocalAddress` = ?,`ProjectGroup` = ?,`createdate` = ?,`updatedate` = ?,`StartTime` = ?,`EndTime` = ?,`OffsetMinute` = ?,`Enable` = ? WHERE `ProjectCode` = ?";
      }

      // Binding for positions 1 to 33 mirrors the insertion adapter line for line; any column
      // change must be made in both places and in the two readers.
      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        if (value.ProjectCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ProjectCode);
        }
        if (value.ProjectName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ProjectName);
        }
        stmt.bindLong(3, value.ProjectType);
        stmt.bindLong(4, value.ProjectProperty);
        if (value.UpdateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.UpdateTime);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.CreateTime);
        }
        if (value.Country == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.Country);
        }
        stmt.bindLong(8, value.TimeZone);
        stmt.bindLong(9, value.ZoneOffset);
        if (value.ImageUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ImageUrl);
        }
        if (value.Address == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.Address);
        }
        if (value.ZipCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ZipCode);
        }
        stmt.bindLong(13, value.Status);
        stmt.bindLong(14, value.ShowStatus);
        stmt.bindLong(15, value.OTAType);
        stmt.bindLong(16, value.HasMeter);
        final int _tmp;
        _tmp = value.IsArchive ? 1 : 0;
        stmt.bindLong(17, _tmp);
        // The extension and SummerTime groups are bound exactly as in the insert, with a null
        // object meaning all of its columns are NULL.
        final Project.SigProjectExtensions _tmpSigProjectExtension = value.SigProjectExtension;
        if (_tmpSigProjectExtension != null) {
          stmt.bindLong(18, _tmpSigProjectExtension.Id);
          if (_tmpSigProjectExtension.ProjectCode == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSigProjectExtension.ProjectCode);
          }
          if (_tmpSigProjectExtension.NetWorkKey == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSigProjectExtension.NetWorkKey);
          }
          if (_tmpSigProjectExtension.AppKey == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSigProjectExtension.AppKey);
          }
          stmt.bindLong(22, _tmpSigProjectExtension.NetWorkIndex);
          stmt.bindLong(23, _tmpSigProjectExtension.AppKeyIndex);
          stmt.bindLong(24, _tmpSigProjectExtension.IvIndex);
          stmt.bindLong(25, _tmpSigProjectExtension.Sno);
          stmt.bindLong(26, _tmpSigProjectExtension.LocalAddress);
          if (_tmpSigProjectExtension.ProjectGroup == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpSigProjectExtension.ProjectGroup);
          }
          if (_tmpSigProjectExtension.CreateTime == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpSigProjectExtension.CreateTime);
          }
          if (_tmpSigProjectExtension.UpdateTime == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpSigProjectExtension.UpdateTime);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        final Project.SummerTimes _tmpSummerTime = value.SummerTime;
        if (_tmpSummerTime != null) {
          if (_tmpSummerTime.StartTime == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpSummerTime.StartTime);
          }
          if (_tmpSummerTime.EndTime == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpSummerTime.EndTime);
          }
          stmt.bindLong(32, _tmpSummerTime.OffsetMinute);
          final int _tmp_1;
          _tmp_1 = _tmpSummerTime.Enable ? 1 : 0;
          stmt.bindLong(33, _tmp_1);
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // The WHERE key comes from the same ProjectCode as position 1, so the row updated is the
        // one whose stored ProjectCode equals the object's current code; if no row has that code,
        // nothing changes.
        if (value.ProjectCode == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.ProjectCode);
        }
      }
    };
    // SharedSQLiteStatement hands out one compiled statement and reuses it across calls while it
    // is free.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM Project";
        return _query;
      }
    };
  }

  /**
   * Inserts every passed Project in one transaction, so either all rows are written or none are.
   */
  @Override
  public void insertAll(final Project... project) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and commits an empty transaction.
      __insertionAdapterOfProject.insert(project);
      // Reached only if every row was written; if insert throws, the transaction is never marked
      // successful and endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on both success and failure.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each passed Project by its ProjectCode, all inside one transaction.
   */
  @Override
  public void delete(final Project... project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element; the affected-row count it
      // returns is not used, so a code with no matching row goes unreported.
      __deletionAdapterOfProject.handleMultiple(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each passed Project's row, matched by ProjectCode, inside one transaction.
   */
  @Override
  public void updateAll(final Project... project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element's update aborts on a constraint, the exception skips
      // setTransactionSuccessful and the whole batch is rolled back, including elements already
      // updated.
      __updateAdapterOfProject.handleMultiple(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the Project table with a single statement inside a transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins so the finally block always has a statement to
    // release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // On an empty table this changes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and in finally, so the shared statement is returned for
      // reuse even if the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row of Project into a new list in the order SQLite returns them, since the query
   * has no ORDER BY; an empty table yields an empty list, never null.
   */
  @Override
  public List<Project> getAll() {
    final String _sql = "SELECT * FROM Project";
    // Takes a pooled query object with zero bind arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor through Room's DBUtil without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a schema out of step with these names fails here instead of
      // reading wrong data.
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectName");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectType");
      final int _cursorIndexOfProjectProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectProperty");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "Country");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeZone");
      final int _cursorIndexOfZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "ZoneOffset");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageUrl");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowStatus");
      final int _cursorIndexOfOTAType = CursorUtil.getColumnIndexOrThrow(_cursor, "OTAType");
      final int _cursorIndexOfHasMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "HasMeter");
      final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "IsArchive");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfNetWorkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "NetWorkKey");
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "AppKey");
      final int _cursorIndexOfNetWorkIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "NetWorkIndex");
      final int _cursorIndexOfAppKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "AppKeyIndex");
      final int _cursorIndexOfIvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "IvIndex");
      final int _cursorIndexOfSno = CursorUtil.getColumnIndexOrThrow(_cursor, "Sno");
      final int _cursorIndexOfLocalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalAddress");
      final int _cursorIndexOfProjectGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectGroup");
      // The nested CreateTime and UpdateTime are read from createdate and updatedate, not from the
      // top-level CreateTime and UpdateTime columns.
      final int _cursorIndexOfCreateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfUpdateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedate");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfOffsetMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "OffsetMinute");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "Enable");
      // Sized to the row count so the list need not grow while it is filled.
      final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
      // Each pass builds one Project: first the two nested objects, then the top-level fields,
      // then the nested ones are attached.
      while(_cursor.moveToNext()) {
        final Project _item;
        final Project.SigProjectExtensions _tmpSigProjectExtension;
        // A SigProjectExtension is created unless all twelve of its columns are NULL, the shape
        // written for a null extension. Example: a row with Id NULL but AppKey set still gets an
        // object.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPid) && _cursor.isNull(_cursorIndexOfNetWorkKey) && _cursor.isNull(_cursorIndexOfAppKey) && _cursor.isNull(_cursorIndexOfNetWorkIndex) && _cursor.isNull(_cursorIndexOfAppKeyIndex) && _cursor.isNull(_cursorIndexOfIvIndex) && _cursor.isNull(_cursorIndexOfSno) && _cursor.isNull(_cursorIndexOfLocalAddress) && _cursor.isNull(_cursorIndexOfProjectGroup) && _cursor.isNull(_cursorIndexOfCreateTime_1) && _cursor.isNull(_cursorIndexOfUpdateTime_1))) {
          _tmpSigProjectExtension = new Project.SigProjectExtensions();
          _tmpSigProjectExtension.Id = _cursor.getInt(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfPid)) {
            _tmpSigProjectExtension.ProjectCode = null;
          } else {
            // Column pid feeds the nested ProjectCode, matching bind position 19 on write.
            _tmpSigProjectExtension.ProjectCode = _cursor.getString(_cursorIndexOfPid);
          }
          if (_cursor.isNull(_cursorIndexOfNetWorkKey)) {
            _tmpSigProjectExtension.NetWorkKey = null;
          } else {
            _tmpSigProjectExtension.NetWorkKey = _cursor.getString(_cursorIndexOfNetWorkKey);
          }
          if (_cursor.isNull(_cursorIndexOfAppKey)) {
            _tmpSigProjectExtension.AppKey = null;
          } else {
            _tmpSigProjectExtension.AppKey = _cursor.getString(_cursorIndexOfAppKey);
          }
          // The int columns are read with getInt without a null check, unlike the string columns
          // just above.
          _tmpSigProjectExtension.NetWorkIndex = _cursor.getInt(_cursorIndexOfNetWorkIndex);
          _tmpSigProjectExtension.AppKeyIndex = _cursor.getInt(_cursorIndexOfAppKeyIndex);
          _tmpSigProjectExtension.IvIndex = _cursor.getInt(_cursorIndexOfIvIndex);
          _tmpSigProjectExtension.Sno = _cursor.getInt(_cursorIndexOfSno);
          _tmpSigProjectExtension.LocalAddress = _cursor.getInt(_cursorIndexOfLocalAddress);
          if (_cursor.isNull(_cursorIndexOfProjectGroup)) {
            _tmpSigProjectExtension.ProjectGroup = null;
          } else {
            _tmpSigProjectExtension.ProjectGroup = _cursor.getString(_cursorIndexOfProjectGroup);
          }
          if (_cursor.isNull(_cursorIndexOfCreateTime_1)) {
            _tmpSigProjectExtension.CreateTime = null;
          } else {
            _tmpSigProjectExtension.CreateTime = _cursor.getString(_cursorIndexOfCreateTime_1);
          }
          if (_cursor.isNull(_cursorIndexOfUpdateTime_1)) {
            _tmpSigProjectExtension.UpdateTime = null;
          } else {
            _tmpSigProjectExtension.UpdateTime = _cursor.getString(_cursorIndexOfUpdateTime_1);
          }
        }  else  {
          _tmpSigProjectExtension = null;
        }
        final Project.SummerTimes _tmpSummerTime;
        // SummerTime is rebuilt the same way and is left null only when all four of its columns
        // are NULL.
        if (!(_cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfOffsetMinute) && _cursor.isNull(_cursorIndexOfEnable))) {
          _tmpSummerTime = new Project.SummerTimes();
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmpSummerTime.StartTime = null;
          } else {
            _tmpSummerTime.StartTime = _cursor.getString(_cursorIndexOfStartTime);
          }
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmpSummerTime.EndTime = null;
          } else {
            _tmpSummerTime.EndTime = _cursor.getString(_cursorIndexOfEndTime);
          }
          // OffsetMinute is copied as stored, whether positive, negative or zero.
          _tmpSummerTime.OffsetMinute = _cursor.getInt(_cursorIndexOfOffsetMinute);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEnable);
          // Any nonzero stored Enable value counts as true.
          _tmpSummerTime.Enable = _tmp != 0;
        }  else  {
          _tmpSummerTime = null;
        }
        // Top-level fields come straight from their own columns, independent of the nested groups.
        _item = new Project();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _item.ProjectName = null;
        } else {
          _item.ProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.ProjectType = _cursor.getInt(_cursorIndexOfProjectType);
        _item.ProjectProperty = _cursor.getInt(_cursorIndexOfProjectProperty);
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.UpdateTime = null;
        } else {
          _item.UpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.Country = null;
        } else {
          _item.Country = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.TimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        _item.ZoneOffset = _cursor.getInt(_cursorIndexOfZoneOffset);
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _item.ImageUrl = null;
        } else {
          _item.ImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.Address = null;
        } else {
          _item.Address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _item.ZipCode = null;
        } else {
          _item.ZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _item.ShowStatus = _cursor.getInt(_cursorIndexOfShowStatus);
        _item.OTAType = _cursor.getInt(_cursorIndexOfOTAType);
        _item.HasMeter = _cursor.getInt(_cursorIndexOfHasMeter);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchive);
        // IsArchive is true for any nonzero stored value.
        _item.IsArchive = _tmp_1 != 0;
        // Either nested object may be null here, following the all-NULL checks above.
        _item.SigProjectExtension = _tmpSigProjectExtension;
        _item.SummerTime = _tmpSummerTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Project by its code and maps the row the same way getAll does; returns null when
   * no row matches.
   */
  @Override
  public Project getByProjectCode(final String ProjectCode) {
    final String _sql = "SELECT * FROM Project WHERE ProjectCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions are 1-based; this query has a single placeholder.
    int _argIndex = 1;
    // A null code binds NULL, and since ProjectCode = NULL is never true, the lookup then finds no
    // row and returns null.
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectName");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectType");
      final int _cursorIndexOfProjectProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectProperty");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "Country");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeZone");
      final int _cursorIndexOfZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "ZoneOffset");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageUrl");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowStatus");
      final int _cursorIndexOfOTAType = CursorUtil.getColumnIndexOrThrow(_cursor, "OTAType");
      final int _cursorIndexOfHasMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "HasMeter");
      final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "IsArchive");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfNetWorkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "NetWorkKey");
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "AppKey");
      final int _cursorIndexOfNetWorkIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "NetWorkIndex");
      final int _cursorIndexOfAppKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "AppKeyIndex");
      final int _cursorIndexOfIvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "IvIndex");
      final int _cursorIndexOfSno = CursorUtil.getColumnIndexOrThrow(_cursor, "Sno");
      final int _cursorIndexOfLocalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalAddress");
      final int _cursorIndexOfProjectGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectGroup");
      final int _cursorIndexOfCreateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfUpdateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedate");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfOffsetMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "OffsetMinute");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "Enable");
      final Project _result;
      // Only the first row is mapped; any further rows with the same code are not read.
      if(_cursor.moveToFirst()) {
        final Project _item;
        final Project.SigProjectExtensions _tmpSigProjectExtension;
        // Same all-NULL rule as in getAll decides whether the extension object is created.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPid) && _cursor.isNull(_cursorIndexOfNetWorkKey) && _cursor.isNull(_cursorIndexOfAppKey) && _cursor.isNull(_cursorIndexOfNetWorkIndex) && _cursor.isNull(_cursorIndexOfAppKeyIndex) && _cursor.isNull(_cursorIndexOfIvIndex) && _cursor.isNull(_cursorIndexOfSno) && _cursor.isNull(_cursorIndexOfLocalAddress) && _cursor.isNull(_cursorIndexOfProjectGroup) && _cursor.isNull(_cursorIndexOfCreateTime_1) && _cursor.isNull(_cursorIndexOfUpdateTime_1))) {
          _tmpSigProjectExtension = new Project.SigProjectExtensions();
          _tmpSigProjectExtension.Id = _cursor.getInt(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfPid)) {
            _tmpSigProjectExtension.ProjectCode = null;
          } else {
            _tmpSigProjectExtension.ProjectCode = _cursor.getString(_cursorIndexOfPid);
          }
          if (_cursor.isNull(_cursorIndexOfNetWorkKey)) {
            _tmpSigProjectExtension.NetWorkKey = null;
          } else {
            _tmpSigProjectExtension.NetWorkKey = _cursor.getString(_cursorIndexOfNetWorkKey);
          }
          if (_cursor.isNull(_cursorIndexOfAppKey)) {
            _tmpSigProjectExtension.AppKey = null;
          } else {
            _tmpSigProjectExtension.AppKey = _cursor.getString(_cursorIndexOfAppKey);
          }
          _tmpSigProjectExtension.NetWorkIndex = _cursor.getInt(_cursorIndexOfNetWorkIndex);
          _tmpSigProjectExtension.AppKeyIndex = _cursor.getInt(_cursorIndexOfAppKeyIndex);
          _tmpSigProjectExtension.IvIndex = _cursor.getInt(_cursorIndexOfIvIndex);
          _tmpSigProjectExtension.Sno = _cursor.getInt(_cursorIndexOfSno);
          _tmpSigProjectExtension.LocalAddress = _cursor.getInt(_cursorIndexOfLocalAddress);
          if (_cursor.isNull(_cursorIndexOfProjectGroup)) {
            _tmpSigProjectExtension.ProjectGroup = null;
          } else {
            _tmpSigProjectExtension.ProjectGroup = _cursor.getString(_cursorIndexOfProjectGroup);
          }
          if (_cursor.isNull(_cursorIndexOfCreateTime_1)) {
            _tmpSigProjectExtension.CreateTime = null;
          } else {
            _tmpSigProjectExtension.CreateTime = _cursor.getString(_cursorIndexOfCreateTime_1);
          }
          if (_cursor.isNull(_cursorIndexOfUpdateTime_1)) {
            _tmpSigProjectExtension.UpdateTime = null;
          } else {
            _tmpSigProjectExtension.UpdateTime = _cursor.getString(_cursorIndexOfUpdateTime_1);
          }
        }  else  {
          _tmpSigProjectExtension = null;
        }
        final Project.SummerTimes _tmpSummerTime;
        if (!(_cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfOffsetMinute) && _cursor.isNull(_cursorIndexOfEnable))) {
          _tmpSummerTime = new Project.SummerTimes();
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmpSummerTime.StartTime = null;
          } else {
            _tmpSummerTime.StartTime = _cursor.getString(_cursorIndexOfStartTime);
          }
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmpSummerTime.EndTime = null;
          } else {
            _tmpSummerTime.EndTime = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpSummerTime.OffsetMinute = _cursor.getInt(_cursorIndexOfOffsetMinute);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEnable);
          _tmpSummerTime.Enable = _tmp != 0;
        }  else  {
          _tmpSummerTime = null;
        }
        _item = new Project();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _item.ProjectName = null;
        } else {
          _item.ProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.ProjectType = _cursor.getInt(_cursorIndexOfProjectType);
        _item.ProjectProperty = _cursor.getInt(_cursorIndexOfProjectProperty);
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.UpdateTime = null;
        } else {
          _item.UpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.Country = null;
        } else {
          _item.Country = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.TimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        _item.ZoneOffset = _cursor.getInt(_cursorIndexOfZoneOffset);
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _item.ImageUrl = null;
        } else {
          _item.ImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.Address = null;
        } else {
          _item.Address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _item.ZipCode = null;
        } else {
          _item.ZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _item.ShowStatus = _cursor.getInt(_cursorIndexOfShowStatus);
        _item.OTAType = _cursor.getInt(_cursorIndexOfOTAType);
        _item.HasMeter = _cursor.getInt(_cursorIndexOfHasMeter);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchive);
        _item.IsArchive = _tmp_1 != 0;
        _item.SigProjectExtension = _tmpSigProjectExtension;
        _item.SummerTime = _tmpSummerTime;
        // The single mapped Project becomes the result, with its nested objects attached or null.
        _result = _item;
      } else {
        // No row has this code, so null is returned instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are needed: every column maps to a String, an
   * int, or a boolean stored as 0 or 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
