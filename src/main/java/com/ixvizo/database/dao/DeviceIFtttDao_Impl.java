/*
 * Stores and loads DeviceIFttt rows in the SQLite table `DeviceIFttt` through Room, as the
 * implementation of DeviceIFtttDao. The constructor builds three entity adapters
 * (insert-or-replace, delete by Uid, update by Uid) and three reusable delete statements, all
 * bound to the one RoomDatabase held in __db. Every write method runs its statement between
 * beginTransaction and endTransaction, so a throw part way through leaves the table as it was.
 * Every read method binds its filters into a pooled query, walks the cursor and copies all 19
 * columns into new DeviceIFttt objects, then closes the cursor and returns the query to its pool
 * in finally. Column names, bind positions and field types must agree across the insert, update
 * and read paths, so a column added in one place must be added in all of them.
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

import com.ixvizo.database.entity.DeviceIFttt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceIFtttDao_Impl implements DeviceIFtttDao {
  // Database that every adapter, shared statement and query in this class runs against. The write
  // methods begin and end their transactions on this same object, so the statements they run take
  // part in that transaction.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE. insertAll, insertAllData and addOrUpdate all go
  // through it, so each of them replaces a conflicting existing row instead of failing.
  private final EntityInsertionAdapter<DeviceIFttt> __insertionAdapterOfDeviceIFttt;

  // Deletes entities by their Uid alone. Every other field of the passed object is ignored, so a
  // stale or partly filled object still deletes the row that has the same Uid.
  private final EntityDeletionOrUpdateAdapter<DeviceIFttt> __deletionAdapterOfDeviceIFttt;

  // Overwrites every column of the row whose Uid equals the entity's Uid; only updateAll uses it.
  private final EntityDeletionOrUpdateAdapter<DeviceIFttt> __updateAdapterOfDeviceIFttt;

  // Reusable statement for deleteAll. SharedSQLiteStatement hands out its compiled statement
  // through acquire, and each caller hands it back with release so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable delete for deleteIfttt, matching both ProjectCode and IFtttId; its two placeholders
  // are bound again on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIfttt;

  // Reusable delete for deleteDeviceIftttByPid, matching on ProjectCode only.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceIftttByPid;

  // Builds all six statement holders against the same database. The constructor only creates these
  // objects and runs no SQL itself.
  public DeviceIFtttDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL and bind fills its 19 placeholders from one
    // entity. The adapter runs that pair once for each entity passed to insert.
    this.__insertionAdapterOfDeviceIFttt = new EntityInsertionAdapter<DeviceIFttt>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a Uid of 0 into NULL, so an object whose Uid was never set is not
        // written with a key of 0. A nonzero Uid such as 7 is written as 7 and, through OR
        // REPLACE, replaces any existing row it conflicts with on a unique or primary-key
        // constraint. The column order here fixes the bind positions 1 to 19 used below.
        return "INSERT OR REPLACE INTO `DeviceIFttt` (`Uid`,`IFtttId`,`RuleName`,`IFtttType`,`PlatformType`,`Relation`,`ProjectCode`,`Mac`,`ParentVDeviceId`,`DeviceType`,`VDeviceId`,`RuleType`,`IsEnable`,`CreateTime`,`GpNo`,`ParentGpnos`,`IsTemplate`,`TriggerList`,`TaskList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceIFttt value) {
        // Positions follow the column list of the INSERT: 1 is Uid (through nullif), 2 is IFtttId,
        // and so on up to 19 for TaskList. Moving a column in the SQL without moving its bind call
        // writes values into the wrong columns.
        stmt.bindLong(1, value.Uid);
        stmt.bindLong(2, value.IFtttId);
        // Each String field is checked first because bindString is not given null. A null field is
        // stored as SQL NULL, and the query methods read it back as null.
        if (value.RuleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.RuleName);
        }
        // Numeric fields are primitives, so they are bound directly with no null branch. The int
        // fields widen to long for bindLong and are read back with getInt.
        stmt.bindLong(4, value.IFtttType);
        stmt.bindLong(5, value.PlatformType);
        stmt.bindLong(6, value.Relation);
        if (value.ProjectCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ProjectCode);
        }
        if (value.Mac == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.Mac);
        }
        stmt.bindLong(9, value.ParentVDeviceId);
        stmt.bindLong(10, value.DeviceType);
        stmt.bindLong(11, value.VDeviceId);
        stmt.bindLong(12, value.RuleType);
        stmt.bindLong(13, value.IsEnable);
        if (value.CreateTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.CreateTime);
        }
        stmt.bindLong(15, value.GpNo);
        if (value.ParentGpnos == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ParentGpnos);
        }
        stmt.bindLong(17, value.IsTemplate);
        if (value.TriggerList == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.TriggerList);
        }
        if (value.TaskList == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.TaskList);
        }
      }
    };
    // Delete adapter: one DELETE runs per entity, keyed by the Uid bound below.
    this.__deletionAdapterOfDeviceIFttt = new EntityDeletionOrUpdateAdapter<DeviceIFttt>(__db) {
      @Override
      public String createQuery() {
        // Only Uid decides which row goes. An entity whose Uid matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `DeviceIFttt` WHERE `Uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceIFttt value) {
        // The single placeholder takes the raw Uid with no nullif, so an entity with Uid 0 only
        // removes a row actually stored with Uid 0.
        stmt.bindLong(1, value.Uid);
      }
    };
    // Update adapter: writes all 19 columns of one entity to the row found by that entity's own
    // Uid.
    this.__updateAdapterOfDeviceIFttt = new EntityDeletionOrUpdateAdapter<DeviceIFttt>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement, undo its changes and throw.
        // In updateAll the throw also skips setTransactionSuccessful, so the whole batch rolls
        // back. Uid is set to itself because the same value is bound at positions 1 and 20. An
        // entity whose Uid matches no row changes nothing.
        return "UPDATE OR ABORT `DeviceIFttt` SET `Uid` = ?,`IFtttId` = ?,`RuleName` = ?,`IFtttType` = ?,`PlatformType` = ?,`Relation` = ?,`ProjectCode` = ?,`Mac` = ?,`ParentVDeviceId` = ?,`DeviceType` = ?,`VDeviceId` = ?,`RuleType` = ?,`IsEnable` = ?,`CreateTime` = ?,`GpNo` = ?,`ParentGpnos` = ?,`IsTemplate` = ?,`TriggerList` = ?,`TaskList` = ? WHERE `Uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceIFttt value) {
        // Positions 1 to 19 mirror the insert binding, except that Uid is bound raw rather than
        // through nullif.
        stmt.bindLong(1, value.Uid);
        stmt.bindLong(2, value.IFtttId);
        if (value.RuleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.RuleName);
        }
        stmt.bindLong(4, value.IFtttType);
        stmt.bindLong(5, value.PlatformType);
        stmt.bindLong(6, value.Relation);
        if (value.ProjectCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ProjectCode);
        }
        if (value.Mac == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.Mac);
        }
        stmt.bindLong(9, value.ParentVDeviceId);
        stmt.bindLong(10, value.DeviceType);
        stmt.bindLong(11, value.VDeviceId);
        stmt.bindLong(12, value.RuleType);
        stmt.bindLong(13, value.IsEnable);
        if (value.CreateTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.CreateTime);
        }
        stmt.bindLong(15, value.GpNo);
        if (value.ParentGpnos == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ParentGpnos);
        }
        stmt.bindLong(17, value.IsTemplate);
        if (value.TriggerList == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.TriggerList);
        }
        if (value.TaskList == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.TaskList);
        }
        // Position 20 fills the WHERE placeholder, so the entity's Uid picks the row that the SET
        // list overwrites.
        stmt.bindLong(20, value.Uid);
      }
    };
    // Backs deleteAll. The SQL has no placeholders, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceIFttt";
        return _query;
      }
    };
    // Backs deleteIfttt. Its placeholders are ProjectCode at 1 and IFtttId at 2, and deleteIfttt
    // binds them in that order.
    this.__preparedStmtOfDeleteIfttt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both filters must match. With ProjectCode bound to NULL, `ProjectCode= NULL` is never
        // true in SQL, so no row is deleted.
        final String _query = "DELETE FROM DeviceIFttt WHERE ProjectCode= ? AND IFtttId = ?";
        return _query;
      }
    };
    // Backs deleteDeviceIftttByPid, with a single ProjectCode placeholder.
    this.__preparedStmtOfDeleteDeviceIftttByPid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one project code in a single statement, whatever its IFtttId, GpNo
        // or VDeviceId.
        final String _query = "DELETE FROM DeviceIFttt WHERE ProjectCode = ?";
        return _query;
      }
    };
  }

  // Inserts each entity through the insert-or-replace adapter inside one transaction. Either every
  // row lands, or none do if any insert throws.
  @Override
  public void insertAll(final DeviceIFttt... deviceIFttts) {
    // Room's guard against making this blocking call from the wrong context of a suspending
    // transaction; in that case it throws instead of running the statement.
    __db.assertNotSuspendingTransaction();
    // With the transaction begun before the adapter loops, the N inserts commit once. If the
    // caller already holds a transaction, this one nests inside it and the outer one decides
    // whether anything commits.
    __db.beginTransaction();
    try {
      // A null element makes bind throw NullPointerException on value.Uid, which rolls back rows
      // inserted earlier in the same call. An empty array inserts nothing but still opens and
      // commits an empty transaction.
      __insertionAdapterOfDeviceIFttt.insert(deviceIFttts);
      // Reached only when every insert returned normally. If an exception skips this call,
      // endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure to end the transaction, so the connection is not left
      // holding it.
      __db.endTransaction();
    }
  }

  // Same as insertAll but takes a List. The adapter walks the list in order, so when two entries
  // conflict on a unique or primary key, the later one replaces the earlier.
  @Override
  public void insertAllData(final List<DeviceIFttt> deviceIFttts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null element throws in bind, and the whole list is rolled back for the same reason as in
      // insertAll.
      __insertionAdapterOfDeviceIFttt.insert(deviceIFttts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acts as insert-or-replace for one entity. An existing row with the same nonzero Uid is
  // replaced through OR REPLACE. A Uid of 0 becomes NULL, so it never replaces a row by matching
  // Uid 0.
  @Override
  public void addOrUpdate(final DeviceIFttt deviceIFttt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the same adapter and transaction as insertAll, so a failure leaves the table
      // as it was.
      __insertionAdapterOfDeviceIFttt.insert(deviceIFttt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by Uid inside one transaction. handleMultiple returns the total of deleted
  // rows, but this method drops that count, so callers cannot tell whether any row matched.
  @Override
  public void delete(final DeviceIFttt... deviceIFttts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null element throws NullPointerException when its Uid is read, rolling back the
      // deletions already made in this call.
      __deletionAdapterOfDeviceIFttt.handleMultiple(deviceIFttts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter for each entity in one transaction. An entity whose Uid is not stored
  // is skipped rather than inserted, which is how this differs from addOrUpdate.
  @Override
  public void updateAll(final DeviceIFttt... deviceIFttts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity; the summed row count it returns is not
      // used.
      __updateAdapterOfDeviceIFttt.handleMultiple(deviceIFttts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the whole table with one statement, whatever the project code of each row.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction. It therefore goes back to __preparedStmtOfDeleteAll even when the delete
    // throws, and the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. That value is not used here, so an
      // empty table looks the same as a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the rows of one project that carry the given IFtttId. Rows of other projects with the
  // same IFtttId stay.
  @Override
  public void deleteIfttt(final String pid, final long iftttId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIfttt.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction starts. A null pid is bound as NULL, which leaves
    // a statement that matches nothing.
    if (pid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    // IFtttId goes to placeholder 2, after ProjectCode, matching the order in the SQL text.
    _stmt.bindLong(_argIndex, iftttId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally pairs every acquire with exactly one release, including when
      // executeUpdateDelete throws.
      __preparedStmtOfDeleteIfttt.release(_stmt);
    }
  }

  // Deletes every rule of one project. For example, with rows for projects "A" and "B", passing
  // "A" leaves only the "B" rows.
  @Override
  public void deleteDeviceIftttByPid(final String pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceIftttByPid.acquire();
    int _argIndex = 1;
    // Null pid handling matches deleteIfttt: the bound NULL never equals any ProjectCode, so
    // nothing is deleted.
    if (pid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceIftttByPid.release(_stmt);
    }
  }

  // Returns every row in the table as new DeviceIFttt objects, in whatever order SQLite yields
  // them since the query has no ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<DeviceIFttt> getAll() {
    final String _sql = "SELECT * FROM DeviceIFttt";
    // acquire takes a pooled query object sized for 0 arguments. The finally block releases it
    // back to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor. The false flag skips copying the
    // cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so a renamed column fails here rather
      // than producing wrong values.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      // The list is given the row count as its capacity, so it does not grow while rows are added.
      final List<DeviceIFttt> _result = new ArrayList<DeviceIFttt>(_cursor.getCount());
      // The cursor starts before the first row, so each pass handles one row and the loop ends
      // after the last one; zero rows skip the loop.
      while(_cursor.moveToNext()) {
        final DeviceIFttt _item;
        _item = new DeviceIFttt();
        // Uid, IFtttId and GpNo are read with getLong and the other numeric columns with getInt,
        // matching the entity's field types. Changing a field's type means changing its read call
        // here and in every other query method.
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        // String columns are checked with isNull first, so an SQL NULL always maps to a null
        // field.
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        // GpNo is bound with bindLong in both adapters and read with getLong here, so values
        // beyond the int range survive the round trip.
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _item.TriggerList = null;
        } else {
          _item.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _item.TaskList = null;
        } else {
          _item.TaskList = _cursor.getString(_cursorIndexOfTaskList);
        }
        _result.add(_item);
      }
      // The list and its objects are new on each call; this class keeps no reference to them.
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows of one project with the given IFtttId, or an empty list when nothing matches
  // or pid is null. It does not narrow by Mac, so several devices that share a rule all come back,
  // unlike getDeviceRelatedWithIftttId.
  @Override
  public List<DeviceIFttt> findDeviceIfttt(final String pid, final long iftttId) {
    final String _sql = "SELECT * FROM DeviceIFttt WHERE ProjectCode = ? AND IFtttId = ?";
    // The 2 passed to acquire must equal the number of ? in the SQL, since the pooled query holds
    // exactly that many bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pid is bound as NULL, and ProjectCode = NULL is never true. The result is then empty,
    // not the rows that have no project code.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, iftttId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      final List<DeviceIFttt> _result = new ArrayList<DeviceIFttt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceIFttt _item;
        _item = new DeviceIFttt();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _item.TriggerList = null;
        } else {
          _item.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _item.TaskList = null;
        } else {
          _item.TaskList = _cursor.getString(_cursorIndexOfTaskList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the rules of one project whose VDeviceId equals vdid. The int vdid is widened to long
  // when bound.
  @Override
  public List<DeviceIFttt> getDeviceIfttt(final String pid, final int vdid) {
    final String _sql = "SELECT * FROM DeviceIFttt WHERE ProjectCode = ? AND VDeviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, vdid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      final List<DeviceIFttt> _result = new ArrayList<DeviceIFttt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceIFttt _item;
        _item = new DeviceIFttt();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _item.TriggerList = null;
        } else {
          _item.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _item.TaskList = null;
        } else {
          _item.TaskList = _cursor.getString(_cursorIndexOfTaskList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists one project's rows with the given GpNo. GpNo is a long both here and in the entity, so
  // no narrowing happens on either side.
  @Override
  public List<DeviceIFttt> getDeviceIftttByPidGpNo(final String pid, final long gpNo) {
    final String _sql = "SELECT * FROM DeviceIFttt WHERE ProjectCode = ? AND GpNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gpNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      final List<DeviceIFttt> _result = new ArrayList<DeviceIFttt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceIFttt _item;
        _item = new DeviceIFttt();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _item.TriggerList = null;
        } else {
          _item.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _item.TaskList = null;
        } else {
          _item.TaskList = _cursor.getString(_cursorIndexOfTaskList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every row for one project code. For example, pid "A" returns all rows stored with
  // ProjectCode "A", of any GpNo, VDeviceId or IFtttId.
  @Override
  public List<DeviceIFttt> getProjectDeviceIfttt(final String pid) {
    final String _sql = "SELECT * FROM DeviceIFttt WHERE ProjectCode = ?";
    // There is one placeholder, so the pooled query is acquired with 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      final List<DeviceIFttt> _result = new ArrayList<DeviceIFttt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceIFttt _item;
        _item = new DeviceIFttt();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _item.TriggerList = null;
        } else {
          _item.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _item.TaskList = null;
        } else {
          _item.TaskList = _cursor.getString(_cursorIndexOfTaskList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the one row that matches ProjectCode, GpNo, IFtttId and VDeviceId together, or null
  // when no row matches.
  @Override
  public DeviceIFttt getGivenDeviceIfttt(final String pid, final long iftttId, final long gpNo,
      final int vdid) {
    // The SQL lists GpNo before IFtttId, while the method takes iftttId before gpNo, so the binds
    // below swap them: placeholder 2 gets gpNo and placeholder 3 gets iftttId. Reordering only one
    // side would compare each value against the other column.
    final String _sql = "SELECT * FROM DeviceIFttt WHERE ProjectCode = ? AND GpNo = ? AND IFtttId = ? AND VDeviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gpNo);
    _argIndex = 3;
    _statement.bindLong(_argIndex, iftttId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, vdid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      final DeviceIFttt _result;
      // Only the first row is read. If several rows match, which one comes first is not fixed,
      // because the query has no ORDER BY, and the others are ignored.
      if (_cursor.moveToFirst()) {
        _result = new DeviceIFttt();
        _result.Uid = _cursor.getLong(_cursorIndexOfUid);
        _result.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _result.RuleName = null;
        } else {
          _result.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _result.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _result.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _result.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _result.ProjectCode = null;
        } else {
          _result.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _result.Mac = null;
        } else {
          _result.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _result.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _result.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _result.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.CreateTime = null;
        } else {
          _result.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _result.ParentGpnos = null;
        } else {
          _result.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _result.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _result.TriggerList = null;
        } else {
          _result.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _result.TaskList = null;
        } else {
          _result.TaskList = _cursor.getString(_cursorIndexOfTaskList);
        }
      } else {
        // No matching row yields null rather than an empty object, so callers must check the
        // result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one row by ProjectCode, IFtttId and Mac. A null pid or mac is bound as NULL, and since =
  // never matches NULL, the method then returns null.
  @Override
  public DeviceIFttt getDeviceRelatedWithIftttId(final String pid, final long iftttId,
      final String mac) {
    final String _sql = "SELECT * FROM DeviceIFttt WHERE ProjectCode = ? AND IFtttId = ? AND Mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, iftttId);
    _argIndex = 3;
    // Mac goes to placeholder 3 and is compared with plain =, so the stored text must equal it
    // exactly; no pattern matching applies.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      final DeviceIFttt _result;
      // As in getGivenDeviceIfttt, only the first matching row is copied and any others are
      // dropped.
      if (_cursor.moveToFirst()) {
        _result = new DeviceIFttt();
        _result.Uid = _cursor.getLong(_cursorIndexOfUid);
        _result.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _result.RuleName = null;
        } else {
          _result.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _result.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _result.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _result.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _result.ProjectCode = null;
        } else {
          _result.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _result.Mac = null;
        } else {
          _result.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _result.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _result.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _result.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.CreateTime = null;
        } else {
          _result.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _result.ParentGpnos = null;
        } else {
          _result.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _result.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _result.TriggerList = null;
        } else {
          _result.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _result.TaskList = null;
        } else {
          _result.TaskList = _cursor.getString(_cursorIndexOfTaskList);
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

  // Lists one project's rows for a VDeviceId that also have the given RuleType. Both int arguments
  // are widened to long when bound.
  @Override
  public List<DeviceIFttt> getDeviceIftttByDeviceRuleType(final String pid, final int vdid,
      final int deviceRuleType) {
    final String _sql = "SELECT * FROM DeviceIFttt WHERE ProjectCode = ? AND VDeviceId = ? AND RuleType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, vdid);
    _argIndex = 3;
    // RuleType takes placeholder 3, after ProjectCode and VDeviceId, matching the order in the
    // SQL.
    _statement.bindLong(_argIndex, deviceRuleType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "Uid");
      final int _cursorIndexOfIFtttId = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttId");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleName");
      final int _cursorIndexOfIFtttType = CursorUtil.getColumnIndexOrThrow(_cursor, "IFtttType");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "PlatformType");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "Relation");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "RuleType");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEnable");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTemplate");
      final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "TriggerList");
      final int _cursorIndexOfTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskList");
      // Performs the same row-to-object copy as the other list queries. If any one of the three
      // filters fails to match, the list comes back empty.
      final List<DeviceIFttt> _result = new ArrayList<DeviceIFttt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceIFttt _item;
        _item = new DeviceIFttt();
        _item.Uid = _cursor.getLong(_cursorIndexOfUid);
        _item.IFtttId = _cursor.getLong(_cursorIndexOfIFtttId);
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _item.RuleName = null;
        } else {
          _item.RuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.IFtttType = _cursor.getInt(_cursorIndexOfIFtttType);
        _item.PlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        _item.Relation = _cursor.getInt(_cursorIndexOfRelation);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.VDeviceId = _cursor.getInt(_cursorIndexOfVDeviceId);
        _item.RuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.IsEnable = _cursor.getInt(_cursorIndexOfIsEnable);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.IsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        if (_cursor.isNull(_cursorIndexOfTriggerList)) {
          _item.TriggerList = null;
        } else {
          _item.TriggerList = _cursor.getString(_cursorIndexOfTriggerList);
        }
        if (_cursor.isNull(_cursorIndexOfTaskList)) {
          _item.TaskList = null;
        } else {
          _item.TaskList = _cursor.getString(_cursorIndexOfTaskList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a long, int or String field, so
  // this table needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
