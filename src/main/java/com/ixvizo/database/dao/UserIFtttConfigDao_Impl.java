/*
 * Reads and writes rows of the UserIFtttConfig SQLite table through a Room database, converting
 * each row to and from a UserIFtttConfig object with 22 columns. The constructor builds the
 * reusable statement objects once. These are an INSERT OR REPLACE adapter, a delete adapter and an
 * update adapter keyed by Uid, and six fixed DELETE statements. Each write method runs its
 * statement inside a transaction that commits only when the statement finishes without throwing.
 * Most read methods bind their arguments into a pooled query, look up all 22 column indices by
 * name, and copy the cursor row by row into new objects. The cursor and the pooled query are
 * closed and released in a finally block.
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

import com.ixvizo.database.entity.UserIFtttConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements UserIFtttConfigDao on top of one RoomDatabase. All fields are final and set in the
 * constructor, so the same prepared statements are reused for the object's whole life. Write
 * methods share state only through those statements and the database handle. Read methods create
 * and release their own query objects per call.
 */
public final class UserIFtttConfigDao_Impl implements UserIFtttConfigDao {
  /**
   * Handle used by every method here for transactions, statement compilation and cursor queries.
   * The adapters and shared statements below are bound to this same database, so they must not be
   * used with another one.
   */
  private final RoomDatabase __db;

  /**
   * Performs the insert behind insertAll, insertAllData and addOrUpdate. It binds all 22 entity
   * fields in the column order of its INSERT statement.
   */
  private final EntityInsertionAdapter<UserIFtttConfig> __insertionAdapterOfUserIFtttConfig;

  /**
   * Deletes rows by matching the entity's Uid alone. Any other field values on the passed object
   * play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserIFtttConfig> __deletionAdapterOfUserIFtttConfig;

  /**
   * Rewrites every column of the row whose Uid equals the entity's Uid. It is used by updateAll
   * and never inserts a row that is not already there.
   */
  private final EntityDeletionOrUpdateAdapter<UserIFtttConfig> __updateAdapterOfUserIFtttConfig;

  /**
   * Unfiltered DELETE statement. It is shared so repeated calls to deleteAll can reuse one
   * compiled statement instead of compiling the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * DELETE filtered on ProjectCode, GpNo and TriggerId together. It is used only by
   * deletePanelControlAuto.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePanelControlAuto;

  /**
   * DELETE filtered on IFtttId alone, across all ProjectCode values. It is used by the
   * one-argument deleteIfttt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteIfttt;

  /**
   * DELETE filtered on ProjectCode and IFtttId. The suffix _1 separates it from the one-argument
   * deleteIfttt overload's statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteIfttt_1;

  /**
   * DELETE that matches the same two columns as __preparedStmtOfDeleteIfttt_1, but its
   * placeholders are in the opposite order: IFtttId first, ProjectCode second.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySceneNo;

  /**
   * DELETE removing every row whose ProjectCode equals the bound value. It is used by deleteByPid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPid;

  /**
   * Only wraps the database in statement objects here; none of them touch the database yet. Each
   * one compiles its SQL the first time it is acquired, so building this DAO does not need an open
   * connection.
   */
  public UserIFtttConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserIFtttConfig = new EntityInsertionAdapter<UserIFtttConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a Uid of 0 into NULL before it is stored. If Uid is the table's
        // integer primary key, SQLite then assigns a fresh key, so an unsaved entity with Uid 0
        // becomes a new row. OR REPLACE means a row that clashes on a unique key is deleted and
        // replaced by this one rather than causing an error.
        return "INSERT OR REPLACE INTO `UserIFtttConfig` (`Uid`,`IFtttType`,`PlatformType`,`IxvizoId`,`ProjectCode`,`RuleName`,`RuleType`,`Location`,`Relation`,`RuleContent`,`RuleContent1`,`IsEnable`,`Mark1`,`Mark2`,`CreateTime`,`GpNo`,`IFtttId`,`IsTemplate`,`TriggerId`,`TriggerType`,`IconUrl`,`ShowEntry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIFtttConfig value) {
        // Positions 1 to 22 must follow the column list in createQuery exactly. Example: Uid goes
        // to placeholder 1, the one wrapped in nullif, and ShowEntry to placeholder 22. Reordering
        // either the SQL or these binds without the other would store values in the wrong columns.
        stmt.bindLong(1, value.Uid);
        stmt.bindLong(2, value.IFtttType);
        stmt.bindLong(3, value.PlatformType);
        // String fields may be null, so each one is checked and bound as SQL NULL. Calling
        // bindString with a null value is not accepted by the SQLite binding API, which is why the
        // null case takes its own branch.
        if (value.IxvizoId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.IxvizoId);
        }
        if (value.ProjectCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ProjectCode);
        }
        if (value.RuleName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.RuleName);
        }
        // Numeric fields are Java primitives and cannot be null, so they are bound directly with
        // bindLong. An int such as RuleType widens to long here without losing its value.
        stmt.bindLong(7, value.RuleType);
        stmt.bindLong(8, value.Location);
        stmt.bindLong(9, value.Relation);
        if (value.RuleContent == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.RuleContent);
        }
        if (value.RuleContent1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.RuleContent1);
        }
        stmt.bindLong(12, value.IsEnable);
        if (value.Mark1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.Mark1);
        }
        if (value.Mark2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.Mark2);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.CreateTime);
        }
        // GpNo and IFtttId are long on the entity and go in unchanged. The read methods later
        // restore them with getLong.
        stmt.bindLong(16, value.GpNo);
        stmt.bindLong(17, value.IFtttId);
        stmt.bindLong(18, value.IsTemplate);
        if (value.TriggerId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.TriggerId);
        }
        stmt.bindLong(20, value.TriggerType);
        if (value.IconUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.IconUrl);
        }
        // ShowEntry fills the last of the 22 placeholders. Adding a column means extending both
        // the INSERT column list and this bind sequence to match.
        stmt.bindLong(22, value.ShowEntry);
      }
    };
    this.__deletionAdapterOfUserIFtttConfig = new EntityDeletionOrUpdateAdapter<UserIFtttConfig>(__db) {
      @Override
      public String createQuery() {
        // A single Uid placeholder identifies the row. If no row has that Uid, the statement
        // affects zero rows and no error is raised.
        return "DELETE FROM `UserIFtttConfig` WHERE `Uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIFtttConfig value) {
        // Uid is bound as the entity holds it, with no nullif here. A Uid of 0 therefore only
        // matches a stored row keyed 0.
        stmt.bindLong(1, value.Uid);
      }
    };
    this.__updateAdapterOfUserIFtttConfig = new EntityDeletionOrUpdateAdapter<UserIFtttConfig>(__db) {
      @Override
      public String createQuery() {
        // 22 SET placeholders plus one WHERE placeholder give 23 bindings. OR ABORT makes a
        // constraint violation fail this statement with an exception. Inside the caller's
        // transaction, that exception means the batch is never marked successful and is rolled
        // back.
        return "UPDATE OR ABORT `UserIFtttConfig` SET `Uid` = ?,`IFtttType` = ?,`PlatformType` = ?,`IxvizoId` = ?,`ProjectCode` = ?,`RuleName` = ?,`RuleType` = ?,`Location` = ?,`Relation` = ?,`RuleContent` = ?,`RuleContent1` = ?,`IsEnable` = ?,`Mark1` = ?,`Mark2` = ?,`CreateTime` = ?,`GpNo` = ?,`IFtttId` = ?,`IsTemplate` = ?,`TriggerId` = ?,`TriggerType` = ?,`IconUrl` = ?,`ShowEntry` = ? WHERE `Uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIFtttConfig value) {
        // The SET values use the same 1-to-22 order as the insert adapter. Uid is written back to
        // its own current value because the WHERE clause below selects the row by that same Uid.
        stmt.bindLong(1, value.Uid);
        stmt.bindLong(2, value.IFtttType);
        stmt.bindLong(3, value.PlatformType);
        if (value.IxvizoId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.IxvizoId);
        }
        if (value.ProjectCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ProjectCode);
        }
        if (value.RuleName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.RuleName);
        }
        stmt.bindLong(7, value.RuleType);
        stmt.bindLong(8, value.Location);
        stmt.bindLong(9, value.Relation);
        if (value.RuleContent == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.RuleContent);
        }
        if (value.RuleContent1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.RuleContent1);
        }
        // IsEnable, like the other int flags, is stored as a plain integer. Any int value the
        // entity holds is written unchanged.
        stmt.bindLong(12, value.IsEnable);
        if (value.Mark1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.Mark1);
        }
        if (value.Mark2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.Mark2);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.CreateTime);
        }
        stmt.bindLong(16, value.GpNo);
        stmt.bindLong(17, value.IFtttId);
        stmt.bindLong(18, value.IsTemplate);
        if (value.TriggerId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.TriggerId);
        }
        stmt.bindLong(20, value.TriggerType);
        if (value.IconUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.IconUrl);
        }
        stmt.bindLong(22, value.ShowEntry);
        // Placeholder 23 is the WHERE Uid. Example: an entity with Uid 42 binds 42 both at
        // position 1 (SET) and position 23 (WHERE), so the row keeps Uid 42 while its other
        // columns are replaced.
        stmt.bindLong(23, value.Uid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed in one statement.
        final String _query = "DELETE FROM UserIFtttConfig";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePanelControlAuto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold. A NULL bound to ProjectCode or TriggerId makes its
        // comparison unknown in SQL, so no row is deleted in that case.
        final String _query = "DELETE FROM UserIFtttConfig WHERE ProjectCode= ? AND GpNo = ? AND TriggerId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIfttt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches IFtttId across all projects. A single call can therefore delete rows belonging
        // to several ProjectCode values.
        final String _query = "DELETE FROM UserIFtttConfig WHERE IFtttId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIfttt_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ProjectCode is placeholder 1 and IFtttId is placeholder 2. The method that uses this
        // statement must bind in that order.
        final String _query = "DELETE FROM UserIFtttConfig WHERE ProjectCode= ? AND IFtttId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySceneNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IFtttId is placeholder 1 and ProjectCode is placeholder 2, the reverse of the previous
        // statement. deleteBySceneNo binds to match, so both methods delete the same rows for the
        // same arguments.
        final String _query = "DELETE FROM UserIFtttConfig WHERE IFtttId = ? AND ProjectCode= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the whole set of rows for one ProjectCode, whatever their GpNo or IFtttType.
        final String _query = "DELETE FROM UserIFtttConfig WHERE ProjectCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final UserIFtttConfig... userIFtttConfigs) {
    // Room's guard against this blocking call running while a coroutine-based (suspending)
    // transaction is active. It throws instead of letting the call proceed outside that
    // transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the compiled INSERT once per element. If any element throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the earlier inserts too. Example: when the third
      // of three inserts fails, none of the three remain.
      __insertionAdapterOfUserIFtttConfig.insert(userIFtttConfigs);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw. It commits only when setTransactionSuccessful was
      // reached and otherwise rolls back, and it also releases the transaction for other callers.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllData(final List<UserIFtttConfig> userIFtttConfigs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserIFtttConfig.insert(userIFtttConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addOrUpdate(final UserIFtttConfig iFtttConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-entity insert, still wrapped in a transaction so that it follows the same
      // commit-or-rollback path as the batch methods.
      __insertionAdapterOfUserIFtttConfig.insert(iFtttConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserIFtttConfig... userIFtttConfigs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE for each element in turn. It returns the total
      // number of rows affected, which this method discards.
      __deletionAdapterOfUserIFtttConfig.handleMultiple(userIFtttConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final UserIFtttConfig... userIFtttConfigs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any update hits a constraint, OR ABORT throws here. The transaction is then never
      // marked successful, so updates already applied to earlier elements are rolled back as well.
      __updateAdapterOfUserIFtttConfig.handleMultiple(userIFtttConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one when another caller holds
    // it. It must be paired with release so the shared copy can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted. The count is ignored, so an already empty table is
        // not treated as an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Sits in the outer finally so the statement returns to the pool even when the delete or the
      // transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deletePanelControlAuto(final String pid, final long gpNo, final String mac) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePanelControlAuto.acquire();
    // Nothing is deleted when pid is null. ProjectCode = NULL is never true in SQL, so the call
    // completes with zero rows removed.
    if (pid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pid);
    }
    // gpNo is a primitive long, so the second placeholder always receives a number.
    _stmt.bindLong(2, gpNo);
    // The same null rule applies to mac as to pid. With mac null, the TriggerId test cannot match
    // any row.
    if (mac == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, mac);
    }
    // Binding happens before the transaction opens. The try blocks then keep the statement release
    // and the transaction end paired with their starts.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePanelControlAuto.release(_stmt);
    }
  }

  @Override
  public void deleteIfttt(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIfttt.acquire();
    // The id is bound into the single placeholder of the IFtttId filter.
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteIfttt.release(_stmt);
    }
  }

  @Override
  public void deleteIfttt(final String projectCode, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIfttt_1.acquire();
    if (projectCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, projectCode);
    }
    // The id takes placeholder 2, after ProjectCode at 1, following the statement's WHERE order.
    _stmt.bindLong(2, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteIfttt_1.release(_stmt);
    }
  }

  @Override
  public void deleteBySceneNo(final String projectCode, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySceneNo.acquire();
    // The id goes to position 1 here, because this statement's WHERE clause names IFtttId before
    // ProjectCode. Swapping these binds would compare the id against ProjectCode.
    _stmt.bindLong(1, id);
    if (projectCode == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, projectCode);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySceneNo.release(_stmt);
    }
  }

  @Override
  public Void deleteByPid(final String pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPid.acquire();
    if (pid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // Returning from inside the try still runs both finally blocks first. The transaction
        // therefore ends, committing because success was set, and the statement is released before
        // the caller gets null.
        return null;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByPid.release(_stmt);
    }
  }

  @Override
  public List<UserIFtttConfig> getAll() {
    final String _sql = "SELECT * FROM UserIFtttConfig";
    // Acquires a pooled query object sized for zero arguments, since this SQL has no placeholders.
    // It is returned to the pool by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as SQLite returns it, without copying it into memory
    // first. The null argument means no cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result, so a renamed column fails at once instead of
      // reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // The list is pre-sized to the cursor's row count, so adding rows never grows the backing
      // array.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once the rows run out. A cursor
      // with no rows therefore skips the loop entirely.
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        // Uid, GpNo and IFtttId are read as long. The int columns use getInt, so a stored value
        // beyond the int range would not keep its value.
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        // Nullable text columns are tested with isNull so that SQL NULL becomes Java null instead
        // of whatever getString would give for it.
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        // Primitive columns are read without a null check. A NULL stored in one of them comes back
        // from the cursor as 0.
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      // The list is returned from inside the try, and the finally block closes the cursor before
      // control reaches the caller.
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query object is not
      // handed out again while this cursor still uses it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getByGpno(final Long gpno) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE gpno = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gpno == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Long is unboxed to a long for binding. This is safe only because the null case is
      // handled in the branch above.
      _statement.bindLong(_argIndex, gpno);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs outside any explicit transaction, as in the other read methods here, so it
    // sees whatever data is committed when the query executes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getByProjectCode(final String ProjectCode) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Binds the project code as text. A null code takes the bindNull branch and then matches
      // nothing, because ProjectCode = NULL is not true in SQL.
      _statement.bindString(_argIndex, ProjectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // Sized from getCount, which for a project with no rows is 0 and gives an empty list.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getByProjectCodeType(final String ProjectCode, final int type) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND IFtttType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    // _argIndex is set explicitly before each bind, so every value lands on the placeholder
    // position the SQL text expects.
    _argIndex = 2;
    // The int type is widened to long for bindLong, which SQLite compares against the integer
    // IFtttType column.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getByProjectCodeTypeGpNos(final String ProjectCode, final int type,
      final List<Long> gps) {
    // The SQL text is assembled piece by piece because the IN list needs one ? per element of gps.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UserIFtttConfig WHERE ProjectCode = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND IFtttType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND GpNo in (");
    // gps must not be null, since size() is called on it here. An empty list produces "GpNo in
    // ()", which SQLite accepts as matching no row, so the result is then empty.
    final int _inputSize = gps.size();
    // appendPlaceholders writes the given number of comma-separated question marks. Example: gps =
    // [5, 7] gives "... AND GpNo in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per list element. Example: with gps = [5, 7], _argCount is 4,
    // and the query is acquired with room for exactly 4 bindings.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // The list values start at position 3, directly after ProjectCode at 1 and type at 2.
    _argIndex = 3;
    // Binds the elements in iteration order and advances the index after each one. Example: [5, 7]
    // puts 5 at position 3 and 7 at position 4. A null element binds NULL, which an IN list never
    // matches.
    for (Long _item : gps) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // Rows come back in whatever order SQLite returns them, not grouped in the order of gps.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item_1;
        _item_1 = new UserIFtttConfig();
        _item_1.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item_1.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item_1.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item_1.IxvizoId = null;
        } else {
          _item_1.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item_1.ProjectCode = null;
        } else {
          _item_1.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item_1.RuleName = null;
        } else {
          _item_1.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item_1.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item_1.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item_1.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item_1.RuleContent = null;
        } else {
          _item_1.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item_1.RuleContent1 = null;
        } else {
          _item_1.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item_1.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item_1.Mark1 = null;
        } else {
          _item_1.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item_1.Mark2 = null;
        } else {
          _item_1.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item_1.CreateTime = null;
        } else {
          _item_1.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item_1.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item_1.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item_1.TriggerId = null;
        } else {
          _item_1.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item_1.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item_1.IconUrl = null;
        } else {
          _item_1.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item_1.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getShowAutoByProjectCode(final String projectCode) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND ShowEntry = 1 AND (IFtttType = 1 OR IFtttType = 6 )";
    // One argument slot is enough because ShowEntry and IFtttType are compared against literals in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The project code is bound at position 1, the only placeholder in this query.
      _statement.bindString(_argIndex, projectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // A project with no matching rows returns an empty list, which callers can iterate without a
      // null check.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getShowAutoByGpNo(final String projectCode, final long gpNo,
      final int type) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND ShowEntry = 1 AND GpNo= ? AND IFtttType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    _argIndex = 2;
    // gpNo fills placeholder 2 and type fills placeholder 3, following the order of the WHERE
    // clause.
    _statement.bindLong(_argIndex, gpNo);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // A list is returned even when only one row could match, so callers must handle zero, one or
      // several entries.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getByProjectCodeAndGpNo(final String ProjectCode, final int type,
      final long gpNo) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND IFtttType = ? AND GpNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    _argIndex = 2;
    // type goes to position 2, the IFtttType placeholder, and gpNo goes to position 3.
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, gpNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // No ShowEntry condition applies here, so rows with any ShowEntry value are returned.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getByProjectGpNo(final String ProjectCode, final long gpNo) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND GpNo = ? AND (IFtttType = 1 OR IFtttType = 6)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    _argIndex = 2;
    // gpNo is bound at position 2. The IFtttType values are literals in the SQL and need no
    // binding.
    _statement.bindLong(_argIndex, gpNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // Rows matching the project and GpNo but with other IFtttType values are filtered out by
      // SQLite and never reach this list.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getScene(final String ProjectCode, final long gpNo, final int limit,
      final int offset) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND GpNo = ? AND IFtttType = 3  LIMIT ? OFFSET ?";
    // Four argument slots: ProjectCode, GpNo, LIMIT and OFFSET, in the order they appear in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gpNo);
    _argIndex = 3;
    // limit and offset are bound as integers. In SQLite a negative LIMIT removes the cap, and an
    // offset past the last match returns an empty list.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // The result holds at most limit rows, so the pre-sized capacity stays small even for large
      // tables.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getSceneByPid(final String ProjectCode) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND IFtttType = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The project code is the only bound value. IFtttType 3 is written into the SQL itself.
      _statement.bindString(_argIndex, ProjectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // An empty result means no row of this project has IFtttType 3. It is returned as an empty
      // list, not null.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getIftttIds(final String ProjectCode) {
    final String _sql = "SELECT IFtttId FROM UserIFtttConfig WHERE ProjectCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No column-name lookup is needed, because the SELECT names a single column, which is always
      // at index 0.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // The list holds Long objects, so a NULL IFtttId becomes a null entry instead of 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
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
  public List<UserIFtttConfig> findIfttt(final long id) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE IFtttId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound at the single placeholder. No project filter is applied.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // Several projects can share one IFtttId, which is why this overload collects a list rather
      // than a single object.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserIFtttConfig findIfttt(final String projectCode, final long id) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND IFtttId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // A single object is built instead of a list, and it stays unassigned until the branch below
      // picks the row or null.
      final UserIFtttConfig _result;
      // moveToFirst returns false on an empty cursor. The else branch then returns null, so
      // callers must check for null before using the result.
      if (_cursor.moveToFirst()) {
        _result = new UserIFtttConfig();
        _result.Uid = _cursor.getLong(_cursorIndexOfUid);
        _result.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _result.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _result.IxvizoId = null;
        } else {
          _result.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _result.ProjectCode = null;
        } else {
          _result.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _result.RuleName = null;
        } else {
          _result.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _result.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _result.Location = _cursor.getInt(_cursorIndexOfLocation);
        _result.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _result.RuleContent = null;
        } else {
          _result.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _result.RuleContent1 = null;
        } else {
          _result.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _result.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _result.Mark1 = null;
        } else {
          _result.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _result.Mark2 = null;
        } else {
          _result.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.CreateTime = null;
        } else {
          _result.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _result.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _result.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _result.TriggerId = null;
        } else {
          _result.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _result.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _result.IconUrl = null;
        } else {
          _result.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _result.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
      } else {
        // Signals that no row matched. This is distinct from a row whose text fields are null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getPanelAuto(final String ProjectCode, final String panelId,
      final long gpNo) {
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND TriggerId = ? AND GpNo = ? AND RuleType = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ProjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ProjectCode);
    }
    _argIndex = 2;
    // A null panelId binds NULL, so the TriggerId = ? test is never true and the list comes back
    // empty.
    if (panelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, panelId);
    }
    _argIndex = 3;
    // gpNo fills the third placeholder. RuleType 3 is fixed in the SQL text.
    _statement.bindLong(_argIndex, gpNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserIFtttConfig> getPanelKeyAuto(final String pid, final long gpNo,
      final String triggerId) {
    // '%' || ? || '%' wraps the argument in wildcards, turning the LIKE into a substring test.
    // Example: triggerId "AB" matches TriggerId "xAB1" and, because SQLite's LIKE ignores ASCII
    // case by default, also "xab1". A '%' or '_' inside triggerId acts as a wildcard, not a
    // literal character.
    final String _sql = "SELECT * FROM UserIFtttConfig WHERE ProjectCode = ? AND GpNo = ? AND (RuleType = 4 OR RuleType = 5 OR RuleType =6) AND TriggerId LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gpNo);
    _argIndex = 3;
    // With triggerId null, the concatenation evaluates to NULL, LIKE yields no true result, and
    // the list is empty.
    if (triggerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfIxvizoId = CursorUtil.getColumnIndexOrThrow(_cursor, "IxvizoId");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent");
      final int _cursorIndexOfRuleContent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleContent1");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfMark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark1");
      final int _cursorIndexOfMark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Mark2");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerId");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfShowEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowEntry");
      // Several rows can contain the same substring, so this list can hold rows for different
      // TriggerId values.
      final List<UserIFtttConfig> _result = new ArrayList<UserIFtttConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserIFtttConfig _item;
        _item = new UserIFtttConfig();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        if (_cursor.isNull(_cursorIndexOfIxvizoId)) {
          _item.IxvizoId = null;
        } else {
          _item.IxvizoId = _cursor.getString(_cursorIndexOfIxvizoId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _item.RuleContent = null;
        } else {
          _item.RuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        }
        if (_cursor.isNull(_cursorIndexOfRuleContent1)) {
          _item.RuleContent1 = null;
        } else {
          _item.RuleContent1 = _cursor.getString(_cursorIndexOfRuleContent1);
        }
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfMark1)) {
          _item.Mark1 = null;
        } else {
          _item.Mark1 = _cursor.getString(_cursorIndexOfMark1);
        }
        if (_cursor.isNull(_cursorIndexOfMark2)) {
          _item.Mark2 = null;
        } else {
          _item.Mark2 = _cursor.getString(_cursorIndexOfMark2);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
          _item.TriggerId = null;
        } else {
          _item.TriggerId = _cursor.getString(_cursorIndexOfTriggerId);
        }
        _item.TriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.ShowEntry = _cursor.getInt(_cursorIndexOfShowEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO uses no custom type converters. Every column is read and written
   * directly as text or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
