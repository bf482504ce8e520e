/*
 * Stores SmartDevice entities in the SmartDevice table and reads them back, implementing
 * SmartDeviceDao on a Room database with 46 columns per row. Writes use prepared statements: an
 * insert-or-replace adapter, delete and update adapters keyed on Mac, cached single-argument
 * deletes, and freshly compiled statements for deletes that take a list. Each write runs in its
 * own transaction, which rolls back if the statement throws. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, run it through DBUtil, look up every column index by name, and copy each
 * row field by field into a new SmartDevice. They either collect a list or keep only the first
 * row. Three readers join DeviceCategoryConfig on ClassSku to keep devices whose category has a
 * trigger or action flag, and page the result with LIMIT and OFFSET. Every DAO method first
 * asserts it is not inside a suspending transaction.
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

import com.ixvizo.database.entity.SmartDevice;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings for every member of this class, so warnings of those
 * two kinds from the library calls and collections used below are not reported; any other kind of
 * warning is still shown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  // Database handle behind every method: it opens and ends transactions, runs the read queries
  // through DBUtil, and compiles the per-call statements of the list deletes. It is also handed to
  // each adapter and shared statement so they all compile against the same database.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. Both insertAll and insertAllData use it, so a change
  // to its column list or bind order affects both entry points at once.
  private final EntityInsertionAdapter<SmartDevice> __insertionAdapterOfSmartDevice;

  // Deletes one row set per entity, matching on the entity's Mac only; every other field of the
  // SmartDevice passed to delete is ignored.
  private final EntityDeletionOrUpdateAdapter<SmartDevice> __deletionAdapterOfSmartDevice;

  // Rewrites all 46 columns of the rows whose Mac equals the entity's Mac. The entity's Mac is
  // bound twice: once as the new column value and once as the WHERE key.
  private final EntityDeletionOrUpdateAdapter<SmartDevice> __updateAdapterOfSmartDevice;

  // Cached statement for clearing the table. It takes no arguments, so the one compiled statement
  // can be reused by every call that does not overlap with another.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Cached single-placeholder delete by Mac. deleteByMac binds index 1 on every use, overwriting
  // whatever value the previous call left there.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMac;

  // Cached single-placeholder delete keyed on ProjectCode, used by deleteByPid; like the Mac
  // variant, its placeholder is rebound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPid;

  // Builds the adapters and shared statements but compiles no SQL yet. Each createQuery below is
  // called only when its statement is first acquired, so an error in one of these SQL strings
  // would surface on first use of that statement, not here.
  public SmartDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass: createQuery supplies the SQL and bind copies one SmartDevice into it.
    // The adapter calls bind once per entity, just before each execution of the shared statement.
    this.__insertionAdapterOfSmartDevice = new EntityInsertionAdapter<SmartDevice>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing one on a unique or
        // primary key causes the old row to be deleted and the new one inserted in its place, so
        // re-inserting a known device overwrites it instead of failing. The 46 placeholders are
        // positional and must stay in the same order as the column list and the bind indexes
        // below.
        return "INSERT OR REPLACE INTO `SmartDevice` (`ProjectCode`,`ClassSku`,`DeviceType`,`ProtocolType`,`ParentVDeviceId`,`VDeviceId`,`DeviceId`,`DeviceName`,`OpSecret`,`Location`,`IsBind`,`IsOnline`,`CreateTime`,`OnlineUpdateTime`,`OnlineUpdateTimeStamp`,`UpdateVersion`,`FirmVersion`,`OtaStatus`,`OtaTime`,`TargetFirmVersion`,`ExtendDeviceType`,`AlarmStatus`,`FirmVersionCollection`,`OwnerId`,`Mac`,`UnicastAddress`,`ServerAddress`,`DeviceKey`,`DeviceUUID`,`rssi`,`ElementCount`,`ChildCategoryType`,`IconUrl`,`StatusContent`,`Version`,`SourceType`,`DeviceAbilityJson`,`DeviceConfig`,`ParentGpnos`,`GpNo`,`IsLowPower`,`UpdateTime`,`IsRelay`,`IsCanProxy`,`IsFriend`,`Extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 46 in column-list order. Shifting any index would store values in
      // the wrong columns, because positional binding carries no column names. Nullable text
      // fields take a null branch, while int, long and boolean fields are primitives and are bound
      // directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, SmartDevice value) {
        // Text columns need this branch because bindString rejects a null value with an
        // IllegalArgumentException; a null ProjectCode is stored as SQL NULL instead.
        if (value.ProjectCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ProjectCode);
        }
        if (value.ClassSku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ClassSku);
        }
        // DeviceType, ProtocolType and ParentVDeviceId are ints widened to long by bindLong, so
        // every int value round-trips unchanged; for example -1 is stored and read back as -1.
        stmt.bindLong(3, value.DeviceType);
        stmt.bindLong(4, value.ProtocolType);
        stmt.bindLong(5, value.ParentVDeviceId);
        // VDeviceId and DeviceId are text columns at positions 6 and 7, each with its own null
        // branch, so either one can be missing independently of the other.
        if (value.VDeviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.VDeviceId);
        }
        if (value.DeviceId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.DeviceId);
        }
        if (value.DeviceName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DeviceName);
        }
        if (value.OpSecret == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.OpSecret);
        }
        if (value.Location == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.Location);
        }
        // SQLite has no boolean type. IsBind is stored as 1 for true and 0 for false, and the
        // readers below turn it back into a boolean with a != 0 test.
        final int _tmp;
        _tmp = value.IsBind ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // IsOnline uses the same 1/0 encoding at position 12, the slot right after IsBind in the
        // column list.
        final int _tmp_1;
        _tmp_1 = value.IsOnline ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.CreateTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CreateTime);
        }
        if (value.OnlineUpdateTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.OnlineUpdateTime);
        }
        // OnlineUpdateTimeStamp is bound with bindLong and read back with getLong, so large values
        // survive the round trip intact.
        stmt.bindLong(15, value.OnlineUpdateTimeStamp);
        stmt.bindLong(16, value.UpdateVersion);
        stmt.bindLong(17, value.FirmVersion);
        stmt.bindLong(18, value.OtaStatus);
        // OtaTime is stored as text, unlike the numeric OtaStatus before it and TargetFirmVersion
        // after it, so it is the one in this run that needs a null branch.
        if (value.OtaTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.OtaTime);
        }
        stmt.bindLong(20, value.TargetFirmVersion);
        stmt.bindLong(21, value.ExtendDeviceType);
        stmt.bindLong(22, value.AlarmStatus);
        if (value.FirmVersionCollection == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.FirmVersionCollection);
        }
        if (value.OwnerId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.OwnerId);
        }
        // Mac sits at position 25 here. The delete adapter binds it at 1 and the update adapter at
        // both 25 and 47, so these positions must be kept in step if the column list changes.
        if (value.Mac == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.Mac);
        }
        // UnicastAddress and ServerAddress are ints at 26 and 27. getByAddress and
        // getByParentIdAddress filter on the stored UnicastAddress.
        stmt.bindLong(26, value.UnicastAddress);
        stmt.bindLong(27, value.ServerAddress);
        if (value.DeviceKey == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.DeviceKey);
        }
        if (value.DeviceUUID == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.DeviceUUID);
        }
        // rssi, ElementCount and ChildCategoryType are ints at 30 to 32 with no null branch; a
        // Java int always holds a number, so this adapter never writes NULL into these columns.
        stmt.bindLong(30, value.rssi);
        stmt.bindLong(31, value.ElementCount);
        stmt.bindLong(32, value.ChildCategoryType);
        if (value.IconUrl == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.IconUrl);
        }
        if (value.StatusContent == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.StatusContent);
        }
        // Version and SourceType at 35 and 36 are ints and are always bound with a concrete value.
        stmt.bindLong(35, value.Version);
        stmt.bindLong(36, value.SourceType);
        if (value.DeviceAbilityJson == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.DeviceAbilityJson);
        }
        if (value.DeviceConfig == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.DeviceConfig);
        }
        // ParentGpnos is kept as text at position 39, separate from the numeric GpNo bound next;
        // none of the queries in this class filter on it.
        if (value.ParentGpnos == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.ParentGpnos);
        }
        // GpNo is bound at position 40 and is the value the group queries below compare against
        // their gpno or gpNo argument.
        stmt.bindLong(40, value.GpNo);
        // IsLowPower, IsRelay, IsCanProxy and IsFriend are bound as plain numbers rather than
        // through the 1/0 boolean conversion, so whatever integer the entity holds is stored
        // unchanged and read back the same way.
        stmt.bindLong(41, value.IsLowPower);
        stmt.bindLong(42, value.UpdateTime);
        stmt.bindLong(43, value.IsRelay);
        stmt.bindLong(44, value.IsCanProxy);
        stmt.bindLong(45, value.IsFriend);
        // Extra is the last placeholder, 46; the number of question marks in createQuery must
        // equal this highest index.
        if (value.Extra == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.Extra);
        }
      }
    };
    // Deletion adapter with a single placeholder; handleMultiple binds and executes it once for
    // each entity passed to delete.
    this.__deletionAdapterOfSmartDevice = new EntityDeletionOrUpdateAdapter<SmartDevice>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on Mac alone, so every row with that Mac is removed, whatever its
        // ProjectCode or GpNo.
        return "DELETE FROM `SmartDevice` WHERE `Mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartDevice value) {
        // A null Mac binds NULL, and in SQL "Mac = NULL" is never true, so an entity without a Mac
        // deletes nothing and raises no error.
        if (value.Mac == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.Mac);
        }
      }
    };
    // Update adapter: each entity is bound and executed separately, so with three entities the
    // statement runs three times, and each run changes only the rows whose Mac equals that
    // entity's Mac.
    this.__updateAdapterOfSmartDevice = new EntityDeletionOrUpdateAdapter<SmartDevice>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement at a constraint violation, undoes that statement's
        // changes and throws. Because updateAll commits only after every entity succeeds, the
        // earlier updates in the same call are rolled back too. The 46 SET placeholders come
        // first, and the WHERE placeholder is 47.
        return "UPDATE OR ABORT `SmartDevice` SET `ProjectCode` = ?,`ClassSku` = ?,`DeviceType` = ?,`ProtocolType` = ?,`ParentVDeviceId` = ?,`VDeviceId` = ?,`DeviceId` = ?,`DeviceName` = ?,`OpSecret` = ?,`Location` = ?,`IsBind` = ?,`IsOnline` = ?,`CreateTime` = ?,`OnlineUpdateTime` = ?,`OnlineUpdateTimeStamp` = ?,`UpdateVersion` = ?,`FirmVersion` = ?,`OtaStatus` = ?,`OtaTime` = ?,`TargetFirmVersion` = ?,`ExtendDeviceType` = ?,`AlarmStatus` = ?,`FirmVersionCollection` = ?,`OwnerId` = ?,`Mac` = ?,`UnicastAddress` = ?,`ServerAddress` = ?,`DeviceKey` = ?,`DeviceUUID` = ?,`rssi` = ?,`ElementCount` = ?,`ChildCategoryType` = ?,`IconUrl` = ?,`StatusContent` = ?,`Version` = ?,`SourceType` = ?,`DeviceAbilityJson` = ?,`DeviceConfig` = ?,`ParentGpnos` = ?,`GpNo` = ?,`IsLowPower` = ?,`UpdateTime` = ?,`IsRelay` = ?,`IsCanProxy` = ?,`IsFriend` = ?,`Extra` = ? WHERE `Mac` = ?";
      }

      // Binds the same 46 values as the insertion adapter at the same positions, then the key for
      // the WHERE clause; the two bind bodies must change together when a column is added or
      // moved.
      @Override
      public void bind(SupportSQLiteStatement stmt, SmartDevice value) {
        if (value.ProjectCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ProjectCode);
        }
        if (value.ClassSku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ClassSku);
        }
        // Positions 3 to 5 match the insertion adapter exactly, which keeps rows written by insert
        // and by update in the same layout.
        stmt.bindLong(3, value.DeviceType);
        stmt.bindLong(4, value.ProtocolType);
        stmt.bindLong(5, value.ParentVDeviceId);
        if (value.VDeviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.VDeviceId);
        }
        if (value.DeviceId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.DeviceId);
        }
        if (value.DeviceName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DeviceName);
        }
        if (value.OpSecret == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.OpSecret);
        }
        if (value.Location == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.Location);
        }
        // Same 1/0 encoding as the insert path, so a row written by either adapter reads back
        // identically.
        final int _tmp;
        _tmp = value.IsBind ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.IsOnline ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.CreateTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CreateTime);
        }
        if (value.OnlineUpdateTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.OnlineUpdateTime);
        }
        stmt.bindLong(15, value.OnlineUpdateTimeStamp);
        stmt.bindLong(16, value.UpdateVersion);
        stmt.bindLong(17, value.FirmVersion);
        stmt.bindLong(18, value.OtaStatus);
        if (value.OtaTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.OtaTime);
        }
        stmt.bindLong(20, value.TargetFirmVersion);
        stmt.bindLong(21, value.ExtendDeviceType);
        stmt.bindLong(22, value.AlarmStatus);
        if (value.FirmVersionCollection == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.FirmVersionCollection);
        }
        if (value.OwnerId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.OwnerId);
        }
        // Position 25 sets Mac to the entity's Mac. Since the WHERE clause uses the same value,
        // this update never moves a row to a different Mac.
        if (value.Mac == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.Mac);
        }
        stmt.bindLong(26, value.UnicastAddress);
        stmt.bindLong(27, value.ServerAddress);
        if (value.DeviceKey == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.DeviceKey);
        }
        if (value.DeviceUUID == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.DeviceUUID);
        }
        // Every column is overwritten on update, including rssi here. Updating with an entity
        // whose other fields are stale writes those stale values back, because the statement has
        // no partial or selective form.
        stmt.bindLong(30, value.rssi);
        stmt.bindLong(31, value.ElementCount);
        stmt.bindLong(32, value.ChildCategoryType);
        if (value.IconUrl == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.IconUrl);
        }
        if (value.StatusContent == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.StatusContent);
        }
        stmt.bindLong(35, value.Version);
        stmt.bindLong(36, value.SourceType);
        if (value.DeviceAbilityJson == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.DeviceAbilityJson);
        }
        if (value.DeviceConfig == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.DeviceConfig);
        }
        if (value.ParentGpnos == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.ParentGpnos);
        }
        // GpNo is not part of the WHERE clause, so an update can move a device into another group
        // simply by carrying a different GpNo.
        stmt.bindLong(40, value.GpNo);
        stmt.bindLong(41, value.IsLowPower);
        stmt.bindLong(42, value.UpdateTime);
        stmt.bindLong(43, value.IsRelay);
        stmt.bindLong(44, value.IsCanProxy);
        stmt.bindLong(45, value.IsFriend);
        if (value.Extra == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.Extra);
        }
        // Position 47 is the WHERE key. A null Mac binds NULL, which matches no row, so updating
        // an entity with no Mac changes nothing.
        if (value.Mac == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.Mac);
        }
      }
    };
    // Statement behind deleteAll. It has no placeholders and no WHERE clause, so executing it
    // empties the whole SmartDevice table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row of every project is removed here, unlike deleteByPid, which limits the delete
        // to one ProjectCode.
        final String _query = "DELETE FROM SmartDevice";
        return _query;
      }
    };
    // Shared statement behind deleteByMac. SharedSQLiteStatement hands out its one cached compiled
    // statement when it is free and compiles a separate one when that statement is already in use.
    this.__preparedStmtOfDeleteByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the deletion adapter, this statement takes the Mac as a plain string argument
        // rather than from an entity; both remove every row with that Mac.
        final String _query = "DELETE FROM SmartDevice WHERE Mac = ?";
        return _query;
      }
    };
    // Shared statement behind deleteByPid, reused across calls in the same way as the Mac delete.
    this.__preparedStmtOfDeleteByPid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by ProjectCode, so all devices of one project are removed in one statement,
        // regardless of group or Mac.
        final String _query = "DELETE FROM SmartDevice WHERE ProjectCode = ?";
        return _query;
      }
    };
  }

  // Inserts the given devices in one transaction: either all rows are written or, if any insert
  // throws, none are. An empty array opens and commits a transaction that writes nothing.
  @Override
  public void insertAll(final SmartDevice... smartDevices) {
    // Fails with an IllegalStateException if this blocking call is made from inside a suspending
    // (coroutine) transaction context, which Room does not allow for blocking DAO methods; the
    // check runs before any work starts.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps every per-entity insert so the batch is atomic. If a caller already
    // holds a transaction, this one nests inside it, and the outer transaction decides the final
    // commit.
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per element, in array order. With INSERT OR REPLACE, if
      // two elements collide on a key, the later element is the row that remains.
      __insertionAdapterOfSmartDevice.insert(smartDevices);
      // Marks the transaction for commit. This line is reached only if every insert returned
      // normally; an exception skips it, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing if it was marked successful and rolling back
      // otherwise; any exception continues on to the caller afterwards.
      __db.endTransaction();
    }
  }

  // List form of insertAll with the same atomic, replace-on-conflict behavior. An empty list
  // writes nothing, and a null list fails while iterating inside the transaction, which is then
  // rolled back.
  @Override
  public void insertAllData(final List<SmartDevice> smartDevices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Iterates the list in its own order, binding and executing the shared insert statement for
      // each element before releasing it.
      __insertionAdapterOfSmartDevice.insert(smartDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given device by its Mac within one transaction. An entity whose Mac matches no
  // stored row is simply skipped, with no error.
  @Override
  public void delete(final SmartDevice... smartDevices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows deleted, which this method discards, so
      // callers cannot tell how many of the devices were actually present.
      __deletionAdapterOfSmartDevice.handleMultiple(smartDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each device's row in place by Mac within one transaction. A device whose Mac is not
  // stored is not inserted; its update just changes nothing.
  @Override
  public void updateAll(final SmartDevice... smartDevices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity. If one of them violates a constraint, UPDATE OR ABORT
      // throws, setTransactionSuccessful is skipped, and all updates made by this call are rolled
      // back.
      __updateAdapterOfSmartDevice.handleMultiple(smartDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the SmartDevice table in a transaction, using the cached statement so repeated calls
  // do not compile the SQL again.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after it ends, so a concurrent
    // deleteAll meanwhile gets a separately compiled statement instead of sharing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. The count is dropped, so an
      // already empty table and a full one look the same to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the statement goes back to the
      // cache even if the delete or the commit throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every row whose Mac equals the argument, atomically; deleteByMacs does the same for a
  // whole list of Macs in one statement.
  @Override
  public void deleteByMac(final String mac) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMac.acquire();
    int _argIndex = 1;
    // A null mac is bound as NULL; since "Mac = NULL" is never true in SQL, the call then deletes
    // nothing rather than failing.
    if (mac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mac);
    }
    // Binding happens before the transaction opens, and only the execution sits inside try, so the
    // finally block always has an open transaction to end.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement to the cache; the next deleteByMac rebinds position 1,
      // replacing this call's mac.
      __preparedStmtOfDeleteByMac.release(_stmt);
    }
  }

  // Deletes all devices of one project in a single statement and transaction. A null pid matches
  // no row, because SQL NULL never equals anything.
  @Override
  public void deleteByPid(final String pid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPid.acquire();
    int _argIndex = 1;
    // Position 1 is the only placeholder in the ProjectCode delete, so _argIndex never needs to
    // advance.
    if (pid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pid);
    }
    __db.beginTransaction();
    try {
      // Executes once, so all rows with this ProjectCode go in the same statement: either they are
      // all removed or, on an error, none are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPid.release(_stmt);
    }
  }

  // Returns every stored device in the order SQLite happens to yield them; there is no ORDER BY,
  // so that order is not guaranteed and may differ between calls. An empty table gives an empty
  // list, never null.
  @Override
  public List<SmartDevice> getAll() {
    // SELECT * returns every column, and the lookups below find each one by name, so the physical
    // column order does not matter; a renamed or missing column makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM SmartDevice";
    // Takes a query object from the shared pool, sized for 0 arguments. It must go back through
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query runs, so misuse inside a suspending transaction throws before any
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means there is no
    // cancellation signal. The rows are therefore read from the live database cursor, which stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each of the 46 indexes is resolved once before the loop rather than once per row;
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
      // result.
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Sized from getCount so the list does not need to grow while the rows are copied.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once and does
      // nothing for an empty result.
      while(_cursor.moveToNext()) {
        final SmartDevice _item;
        _item = new SmartDevice();
        // Text columns are copied only when not NULL. A NULL ProjectCode leaves the field null, so
        // callers must expect null on any of the text fields.
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        // The entity fields here are primitive ints, so a SQL NULL cannot be represented; whatever
        // getInt returns for such a cell is stored instead.
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _item.VDeviceId = null;
        } else {
          _item.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.DeviceId = null;
        } else {
          _item.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _item.OpSecret = null;
        } else {
          _item.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.Location = null;
        } else {
          _item.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        // IsBind comes back through a != 0 test: 1 gives true, 0 gives false, and any other
        // integer, such as 2 or -1, also gives true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        _item.IsBind = _tmp != 0;
        // IsOnline decodes the same way; the insert and update adapters only ever write 1 or 0 for
        // it, so rows written by this class round-trip exactly.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _item.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _item.OnlineUpdateTime = null;
        } else {
          _item.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        // Read with getLong, matching the bindLong on the write side; the int columns around it
        // use getInt.
        _item.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _item.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _item.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _item.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _item.OtaTime = null;
        } else {
          _item.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _item.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _item.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _item.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _item.FirmVersionCollection = null;
        } else {
          _item.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.OwnerId = null;
        } else {
          _item.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        // UnicastAddress and ServerAddress are read as ints, the same width they were bound from.
        _item.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.DeviceKey = null;
        } else {
          _item.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _item.DeviceUUID = null;
        } else {
          _item.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _item.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _item.DeviceAbilityJson = null;
        } else {
          _item.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _item.DeviceConfig = null;
        } else {
          _item.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        // GpNo here and UpdateTime two lines below use getLong. UpdateTime is also the column the
        // ordered queries sort on, largest value first.
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        // IsLowPower, IsRelay, IsCanProxy and IsFriend are copied as raw integers with no boolean
        // conversion, mirroring how they were bound.
        _item.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _item.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _item.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _item.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item.Extra = null;
        } else {
          _item.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
        // Each row gets its own new SmartDevice, so no two entities in the returned list share
        // state.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup or read throws,
      // so neither is leaked; the returned list stays valid after both are gone.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all devices of one project in unspecified order, since the SQL has no ORDER BY; no
  // match gives an empty list.
  @Override
  public List<SmartDevice> getByProjectCode(String projectCode) {
    // The single placeholder is the project code. A null projectCode binds NULL, and "ProjectCode
    // = NULL" matches no row, so the result is then empty.
    final String _sql = "SELECT * FROM SmartDevice WHERE ProjectCode = ? ";
    // Pooled query sized for exactly 1 argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the bound query; rows are read directly from the live cursor, as in getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once per call, so this method keeps working if the table's
      // column order differs from the entity's field order.
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Presized list; as in getAll, each matching row becomes one SmartDevice.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SmartDevice _item;
        _item = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _item.VDeviceId = null;
        } else {
          _item.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.DeviceId = null;
        } else {
          _item.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _item.OpSecret = null;
        } else {
          _item.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.Location = null;
        } else {
          _item.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        // Same != 0 decoding as getAll, so any nonzero IsBind reads as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        _item.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _item.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _item.OnlineUpdateTime = null;
        } else {
          _item.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _item.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _item.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _item.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _item.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _item.OtaTime = null;
        } else {
          _item.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _item.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _item.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _item.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _item.FirmVersionCollection = null;
        } else {
          _item.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.OwnerId = null;
        } else {
          _item.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.DeviceKey = null;
        } else {
          _item.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _item.DeviceUUID = null;
        } else {
          _item.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _item.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _item.DeviceAbilityJson = null;
        } else {
          _item.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _item.DeviceConfig = null;
        } else {
          _item.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _item.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _item.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _item.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item.Extra = null;
        } else {
          _item.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
        // Rows are appended in cursor order, which without ORDER BY is whatever SQLite produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query returned to the pool on every path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

    // Lists one project's devices in one group. It uses the same SQL text as getDeviceByPidGpNo,
    // so the two return the same rows for the same arguments.
    @Override
    public List<SmartDevice> getByPcodeAndGpno(String pcode, long gpno) {
        String str;
        // Two placeholders: 1 is ProjectCode and 2 is GpNo. DESC on UpdateTime puts the largest
        // UpdateTime first, and rows with equal UpdateTime come in no fixed order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SmartDevice.* FROM SmartDevice WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? ORDER BY SmartDevice.UpdateTime DESC", 2);
        // A null pcode binds NULL and therefore matches no row, giving an empty list.
        if (pcode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pcode);
        }
        // gpno is a long bound at full width, matching the getLong used to read GpNo.
        acquire.bindLong(2, gpno);
        this.__db.assertNotSuspendingTransaction();
        // Same non-copying, uncancellable query path as the other readers.
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Index variables here are numbered 1 to 46 in the order of the table's columns, so
            // columnIndexOrThrow25 is Mac and columnIndexOrThrow40 is GpNo.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "ProjectCode");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "ClassSku");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "DeviceType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "ProtocolType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "ParentVDeviceId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "VDeviceId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "DeviceId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "DeviceName");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "OpSecret");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "Location");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "IsBind");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "IsOnline");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "CreateTime");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "OnlineUpdateTime");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "OnlineUpdateTimeStamp");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "UpdateVersion");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "FirmVersion");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "OtaStatus");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "OtaTime");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "TargetFirmVersion");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "ExtendDeviceType");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "AlarmStatus");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "FirmVersionCollection");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "OwnerId");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "Mac");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "UnicastAddress");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "ServerAddress");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "DeviceKey");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "DeviceUUID");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "rssi");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "ElementCount");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "ChildCategoryType");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "IconUrl");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "StatusContent");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "Version");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "SourceType");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "DeviceAbilityJson");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "DeviceConfig");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor, "ParentGpnos");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor, "GpNo");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor, "IsLowPower");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursor, "UpdateTime");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursor, "IsRelay");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursor, "IsCanProxy");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursor, "IsFriend");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursor, "Extra");
            // Presized to the row count; each pass of the loop appends one SmartDevice.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SmartDevice smartDevice = new SmartDevice();
                if (cursor.isNull(columnIndexOrThrow)) {
                    smartDevice.ProjectCode = null;
                } else {
                    smartDevice.ProjectCode = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    smartDevice.ClassSku = null;
                } else {
                    smartDevice.ClassSku = cursor.getString(columnIndexOrThrow2);
                }
                smartDevice.DeviceType = cursor.getInt(columnIndexOrThrow3);
                smartDevice.ProtocolType = cursor.getInt(columnIndexOrThrow4);
                smartDevice.ParentVDeviceId = cursor.getInt(columnIndexOrThrow5);
                if (cursor.isNull(columnIndexOrThrow6)) {
                    smartDevice.VDeviceId = null;
                } else {
                    smartDevice.VDeviceId = cursor.getString(columnIndexOrThrow6);
                }
                if (cursor.isNull(columnIndexOrThrow7)) {
                    smartDevice.DeviceId = null;
                } else {
                    smartDevice.DeviceId = cursor.getString(columnIndexOrThrow7);
                }
                if (cursor.isNull(columnIndexOrThrow8)) {
                    smartDevice.DeviceName = null;
                } else {
                    smartDevice.DeviceName = cursor.getString(columnIndexOrThrow8);
                }
                if (cursor.isNull(columnIndexOrThrow9)) {
                    smartDevice.OpSecret = null;
                } else {
                    smartDevice.OpSecret = cursor.getString(columnIndexOrThrow9);
                }
                if (cursor.isNull(columnIndexOrThrow10)) {
                    smartDevice.Location = null;
                } else {
                    smartDevice.Location = cursor.getString(columnIndexOrThrow10);
                }
                // Booleans are decoded inline: IsBind and IsOnline are true for any nonzero stored
                // integer.
                smartDevice.IsBind = cursor.getInt(columnIndexOrThrow11) != 0;
                smartDevice.IsOnline = cursor.getInt(columnIndexOrThrow12) != 0;
                if (cursor.isNull(columnIndexOrThrow13)) {
                    smartDevice.CreateTime = null;
                } else {
                    smartDevice.CreateTime = cursor.getString(columnIndexOrThrow13);
                }
                if (cursor.isNull(columnIndexOrThrow14)) {
                    smartDevice.OnlineUpdateTime = null;
                } else {
                    smartDevice.OnlineUpdateTime = cursor.getString(columnIndexOrThrow14);
                }
                // OnlineUpdateTimeStamp is read via getLong at index 15, matching its write as a
                // long.
                smartDevice.OnlineUpdateTimeStamp = cursor.getLong(columnIndexOrThrow15);
                smartDevice.UpdateVersion = cursor.getInt(columnIndexOrThrow16);
                smartDevice.FirmVersion = cursor.getInt(columnIndexOrThrow17);
                smartDevice.OtaStatus = cursor.getInt(columnIndexOrThrow18);
                if (cursor.isNull(columnIndexOrThrow19)) {
                    smartDevice.OtaTime = null;
                } else {
                    smartDevice.OtaTime = cursor.getString(columnIndexOrThrow19);
                }
                smartDevice.TargetFirmVersion = cursor.getInt(columnIndexOrThrow20);
                smartDevice.ExtendDeviceType = cursor.getInt(columnIndexOrThrow21);
                smartDevice.AlarmStatus = cursor.getInt(columnIndexOrThrow22);
                if (cursor.isNull(columnIndexOrThrow23)) {
                    smartDevice.FirmVersionCollection = null;
                } else {
                    smartDevice.FirmVersionCollection = cursor.getString(columnIndexOrThrow23);
                }
                if (cursor.isNull(columnIndexOrThrow24)) {
                    smartDevice.OwnerId = null;
                } else {
                    smartDevice.OwnerId = cursor.getString(columnIndexOrThrow24);
                }
                if (cursor.isNull(columnIndexOrThrow25)) {
                    smartDevice.Mac = null;
                } else {
                    smartDevice.Mac = cursor.getString(columnIndexOrThrow25);
                }
                // UnicastAddress and ServerAddress come from indexes 26 and 27 and are read as
                // ints.
                smartDevice.UnicastAddress = cursor.getInt(columnIndexOrThrow26);
                smartDevice.ServerAddress = cursor.getInt(columnIndexOrThrow27);
                if (cursor.isNull(columnIndexOrThrow28)) {
                    smartDevice.DeviceKey = null;
                } else {
                    smartDevice.DeviceKey = cursor.getString(columnIndexOrThrow28);
                }
                if (cursor.isNull(columnIndexOrThrow29)) {
                    smartDevice.DeviceUUID = null;
                } else {
                    smartDevice.DeviceUUID = cursor.getString(columnIndexOrThrow29);
                }
                smartDevice.rssi = cursor.getInt(columnIndexOrThrow30);
                smartDevice.ElementCount = cursor.getInt(columnIndexOrThrow31);
                smartDevice.ChildCategoryType = cursor.getInt(columnIndexOrThrow32);
                if (cursor.isNull(columnIndexOrThrow33)) {
                    str = null;
                    smartDevice.IconUrl = null;
                } else {
                    str = null;
                    smartDevice.IconUrl = cursor.getString(columnIndexOrThrow33);
                }
                if (cursor.isNull(columnIndexOrThrow34)) {
                    smartDevice.StatusContent = str;
                } else {
                    smartDevice.StatusContent = cursor.getString(columnIndexOrThrow34);
                }
                smartDevice.Version = cursor.getInt(columnIndexOrThrow35);
                smartDevice.SourceType = cursor.getInt(columnIndexOrThrow36);
                if (cursor.isNull(columnIndexOrThrow37)) {
                    smartDevice.DeviceAbilityJson = null;
                } else {
                    smartDevice.DeviceAbilityJson = cursor.getString(columnIndexOrThrow37);
                }
                if (cursor.isNull(columnIndexOrThrow38)) {
                    smartDevice.DeviceConfig = null;
                } else {
                    smartDevice.DeviceConfig = cursor.getString(columnIndexOrThrow38);
                }
                if (cursor.isNull(columnIndexOrThrow39)) {
                    smartDevice.ParentGpnos = null;
                } else {
                    smartDevice.ParentGpnos = cursor.getString(columnIndexOrThrow39);
                }
                // GpNo comes from index 40 and UpdateTime from 42. Because the query fixes GpNo to
                // gpno, every item here has GpNo equal to the argument.
                smartDevice.GpNo = cursor.getLong(columnIndexOrThrow40);
                smartDevice.IsLowPower = cursor.getInt(columnIndexOrThrow41);
                smartDevice.UpdateTime = cursor.getLong(columnIndexOrThrow42);
                smartDevice.IsRelay = cursor.getInt(columnIndexOrThrow43);
                smartDevice.IsCanProxy = cursor.getInt(columnIndexOrThrow44);
                smartDevice.IsFriend = cursor.getInt(columnIndexOrThrow45);
                if (cursor.isNull(columnIndexOrThrow46)) {
                    smartDevice.Extra = null;
                } else {
                    smartDevice.Extra = cursor.getString(columnIndexOrThrow46);
                }
                arrayList.add(smartDevice);
            }
            // List order follows the ORDER BY, so element 0 is the device with the largest
            // UpdateTime.
            return arrayList;
        } finally {
            // Cleanup runs whether the loop finished or threw.
            cursor.close();
            acquire.release();
        }
    }

  /**
   * Selects the smart devices with the given project code, group number and class SKU,
   * newest update first, and maps each result row onto a SmartDevice.
   */
  @Override
  public List<SmartDevice> getByPcodeAndGpnoAndClassSku(final String pcode, final long gpno,
      final String classSku) {
    // Three placeholders, in the order ProjectCode, GpNo, ClassSku. Ties on UpdateTime have no
    // defined order among themselves.
    final String _sql = "SELECT SmartDevice.* FROM SmartDevice WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? AND  SmartDevice.ClassSku = ?  ORDER BY SmartDevice.UpdateTime DESC";
    // Pool entry sized for 3 arguments, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (pcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcode);
    }
    // _argIndex is set explicitly for each argument rather than incremented, which ties each value
    // to a fixed placeholder position.
    _argIndex = 2;
    _statement.bindLong(_argIndex, gpno);
    _argIndex = 3;
    // A null classSku binds NULL, and "ClassSku = NULL" is never true, so devices with no ClassSku
    // are never returned here, and a null argument yields an empty list.
    if (classSku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classSku);
    }
    __db.assertNotSuspendingTransaction();
    // Executes with all three values bound; the cursor is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Every row here already satisfies all three filters, so each returned device has
      // ProjectCode, GpNo and ClassSku equal to the arguments.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmartDevice _item;
        _item = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _item.VDeviceId = null;
        } else {
          _item.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.DeviceId = null;
        } else {
          _item.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _item.OpSecret = null;
        } else {
          _item.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.Location = null;
        } else {
          _item.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        // Nonzero means true, as in every reader in this class.
        _item.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _item.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _item.OnlineUpdateTime = null;
        } else {
          _item.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _item.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _item.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _item.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _item.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _item.OtaTime = null;
        } else {
          _item.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _item.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _item.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _item.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _item.FirmVersionCollection = null;
        } else {
          _item.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.OwnerId = null;
        } else {
          _item.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.DeviceKey = null;
        } else {
          _item.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _item.DeviceUUID = null;
        } else {
          _item.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _item.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _item.DeviceAbilityJson = null;
        } else {
          _item.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _item.DeviceConfig = null;
        } else {
          _item.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _item.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _item.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _item.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item.Extra = null;
        } else {
          _item.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.add(_item);
      }
      // Empty when nothing matches all three conditions; never null.
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on all paths.
      _cursor.close();
      _statement.release();
    }
  }

    // Looks up devices by project, group and device type, newest update first, and maps each row to a SmartDevice.
    @Override
    public List<SmartDevice> getDevice(final String pid, final long gpNo, final List<Integer> deviceType) {
        // The SQL is built at call time because the IN list needs one placeholder per requested
        // device type.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The ProjectCode placeholder is appended separately from the text around it. The finished
        // SQL reads "ProjectCode =?  AND SmartDevice.GpNo= ?", and SQLite ignores the extra
        // spaces.
        _stringBuilder.append("SELECT SmartDevice.* FROM SmartDevice WHERE SmartDevice.ProjectCode =");
        _stringBuilder.append("?");
        _stringBuilder.append("  AND SmartDevice.GpNo= ");
        _stringBuilder.append("?");
        // Opens the IN list; its placeholders are appended next, and the closing parenthesis
        // follows them.
        _stringBuilder.append(" AND SmartDevice.DeviceType in (");
        // Read before any binding: a null deviceType list throws NullPointerException here, before
        // a query object is taken from the pool.
        final int _inputSize = deviceType.size();
        // appendPlaceholders writes n question marks separated by commas, so for deviceType [1, 5,
        // 7] the clause becomes "in (?,?,?)". An empty list writes nothing, giving "in ()", which
        // SQLite accepts as matching no row, so the result is then empty.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The closing parenthesis must follow the placeholders directly; the ORDER BY after it
        // sorts on the UpdateTime column, which is read back with getLong.
        _stringBuilder.append(") ORDER BY SmartDevice.UpdateTime DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is pid plus gpNo plus one per type: for three types, 1 + 1 + 3 = 5,
        // covering placeholders 1 through 5.
        final int _argCount = 1 + 1 + _inputSize;
        // Takes a pooled query with room for all _argCount bindings; this count must match the
        // number of placeholders in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (pid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, gpNo);
        // Type values start at placeholder 3, right after pid (1) and gpNo (2).
        _argIndex = 3;
        // Binds the types in list order, so with [1, 5, 7] the values land on positions 3, 4 and
        // 5.
        for (Integer _item : deviceType) {
            // A null element binds NULL, which never equals a DeviceType inside IN, so it adds no
            // matches.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // The Integer is unboxed and widened to long for binding.
                _statement.bindLong(_argIndex, _item);
            }
            // Moves to the next placeholder after each element, so the last type lands on position
            // 2 + n.
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        // Runs the assembled query against the live database cursor, without copying it and with
        // no cancellation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
            final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
            final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
            final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
            final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
            final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
            final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
            final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
            final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
            final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
            final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
            final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
            final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
            final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
            final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
            final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
            final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
            final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
            final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
            final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
            final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
            final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
            final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
            final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
            final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
            final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
            final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
            final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
            final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
            final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
            final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
            final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
            final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
            // One SmartDevice per row; each row's DeviceType is one of the non-null requested
            // types.
            final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SmartDevice _device;
                _device = new SmartDevice();
                if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                    _device.ProjectCode = null;
                } else {
                    _device.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
                }
                if (_cursor.isNull(_cursorIndexOfClassSku)) {
                    _device.ClassSku = null;
                } else {
                    _device.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
                }
                _device.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _device.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
                _device.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
                if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
                    _device.VDeviceId = null;
                } else {
                    _device.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _device.DeviceId = null;
                } else {
                    _device.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _device.DeviceName = null;
                } else {
                    _device.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                if (_cursor.isNull(_cursorIndexOfOpSecret)) {
                    _device.OpSecret = null;
                } else {
                    _device.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
                }
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _device.Location = null;
                } else {
                    _device.Location = _cursor.getString(_cursorIndexOfLocation);
                }
                final int _isBindValue;
                _isBindValue = _cursor.getInt(_cursorIndexOfIsBind);
                // IsBind is true for any nonzero stored value.
                _device.IsBind = _isBindValue != 0;
                final int _isOnlineValue;
                _isOnlineValue = _cursor.getInt(_cursorIndexOfIsOnline);
                _device.IsOnline = _isOnlineValue != 0;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _device.CreateTime = null;
                } else {
                    _device.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
                    _device.OnlineUpdateTime = null;
                } else {
                    _device.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
                }
                _device.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
                _device.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
                _device.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
                _device.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
                if (_cursor.isNull(_cursorIndexOfOtaTime)) {
                    _device.OtaTime = null;
                } else {
                    _device.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
                }
                _device.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
                _device.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
                _device.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
                if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
                    _device.FirmVersionCollection = null;
                } else {
                    _device.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
                }
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _device.OwnerId = null;
                } else {
                    _device.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _device.Mac = null;
                } else {
                    _device.Mac = _cursor.getString(_cursorIndexOfMac);
                }
                _device.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
                _device.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
                if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
                    _device.DeviceKey = null;
                } else {
                    _device.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
                    _device.DeviceUUID = null;
                } else {
                    _device.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
                }
                _device.rssi = _cursor.getInt(_cursorIndexOfRssi);
                _device.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
                _device.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _device.IconUrl = null;
                } else {
                    _device.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                if (_cursor.isNull(_cursorIndexOfStatusContent)) {
                    _device.StatusContent = null;
                } else {
                    _device.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
                }
                _device.Version = _cursor.getInt(_cursorIndexOfVersion);
                _device.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
                if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
                    _device.DeviceAbilityJson = null;
                } else {
                    _device.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
                    _device.DeviceConfig = null;
                } else {
                    _device.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
                }
                if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
                    _device.ParentGpnos = null;
                } else {
                    _device.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
                }
                // GpNo equals the gpNo argument for every returned row, since the WHERE clause
                // fixes it.
                _device.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
                _device.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
                _device.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _device.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
                _device.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
                _device.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _device.Extra = null;
                } else {
                    _device.Extra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.add(_device);
            }
            // Ordered with the largest UpdateTime first; empty when nothing matches.
            return _result;
        } finally {
            // Cursor and pooled query are cleaned up whether the mapping finished or threw.
            _cursor.close();
            _statement.release();
        }
    }

  // Same SQL and row mapping as getByPcodeAndGpno, returning one project's devices in one group
  // ordered by UpdateTime, largest first.
  @Override
  public List<SmartDevice> getDeviceByPidGpNo(final String pid, final long gpNo) {
    // Placeholder 1 is the project and 2 is the group; DESC puts the largest UpdateTime first.
    final String _sql = "SELECT SmartDevice.* FROM SmartDevice WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? ORDER BY SmartDevice.UpdateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pid binds NULL and makes the result empty.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    // gpNo is bound as a long at position 2.
    _statement.bindLong(_argIndex, gpNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Presized list; each row becomes one entity.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmartDevice _item;
        _item = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _item.VDeviceId = null;
        } else {
          _item.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.DeviceId = null;
        } else {
          _item.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _item.OpSecret = null;
        } else {
          _item.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.Location = null;
        } else {
          _item.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        // Nonzero IsBind reads as true, as elsewhere.
        _item.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _item.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _item.OnlineUpdateTime = null;
        } else {
          _item.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _item.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _item.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _item.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _item.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _item.OtaTime = null;
        } else {
          _item.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _item.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _item.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _item.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _item.FirmVersionCollection = null;
        } else {
          _item.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.OwnerId = null;
        } else {
          _item.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.DeviceKey = null;
        } else {
          _item.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _item.DeviceUUID = null;
        } else {
          _item.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _item.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _item.DeviceAbilityJson = null;
        } else {
          _item.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _item.DeviceConfig = null;
        } else {
          _item.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _item.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _item.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _item.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item.Extra = null;
        } else {
          _item.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.add(_item);
      }
      // Returned after the finally block closes the cursor; the entities hold copies of the
      // values, not cursor references.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one device for a project and Mac, or null when none matches; if several rows match,
  // the one with the largest UpdateTime is returned.
  @Override
  public SmartDevice getDeviceByPidMac(final String pid, final String mac) {
    // Orders by UpdateTime DESC so that moveToFirst below picks the newest of any matching rows;
    // the other rows are never read.
    final String _sql = "SELECT SmartDevice.* FROM SmartDevice WHERE ProjectCode =? AND Mac =? ORDER BY SmartDevice.UpdateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    // A null mac binds NULL, so no row can match, and the method returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Declared final and assigned on exactly one branch, so it ends up either a fully populated
      // device or null.
      final SmartDevice _result;
      // moveToFirst returns false for an empty result, which sends control to the null branch;
      // otherwise only the first, newest row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _result.ProjectCode = null;
        } else {
          _result.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _result.ClassSku = null;
        } else {
          _result.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _result.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _result.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _result.VDeviceId = null;
        } else {
          _result.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.DeviceId = null;
        } else {
          _result.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.DeviceName = null;
        } else {
          _result.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _result.OpSecret = null;
        } else {
          _result.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.Location = null;
        } else {
          _result.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        _result.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _result.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.CreateTime = null;
        } else {
          _result.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _result.OnlineUpdateTime = null;
        } else {
          _result.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _result.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _result.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _result.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _result.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _result.OtaTime = null;
        } else {
          _result.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _result.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _result.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _result.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _result.FirmVersionCollection = null;
        } else {
          _result.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _result.OwnerId = null;
        } else {
          _result.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _result.Mac = null;
        } else {
          _result.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _result.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _result.DeviceKey = null;
        } else {
          _result.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _result.DeviceUUID = null;
        } else {
          _result.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _result.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _result.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _result.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _result.IconUrl = null;
        } else {
          _result.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _result.StatusContent = null;
        } else {
          _result.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _result.Version = _cursor.getInt(_cursorIndexOfVersion);
        _result.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _result.DeviceAbilityJson = null;
        } else {
          _result.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _result.DeviceConfig = null;
        } else {
          _result.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _result.ParentGpnos = null;
        } else {
          _result.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _result.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _result.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _result.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _result.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _result.Extra = null;
        } else {
          _result.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
      } else {
        // No row matched, so the caller receives null rather than an empty object and must check
        // for it.
        _result = null;
      }
      // The value is returned and then the finally block closes the cursor; the entity does not
      // depend on the cursor afterwards.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through one group's devices whose category config has HasTrigger = 1, ordered by
  // UpdateTime with the largest first.
  @Override
  public List<SmartDevice> getTriggerDevices(String pid, long gpNo, int limit,
      int offset) {
    // The INNER JOIN keeps only devices that have a DeviceCategoryConfig row with the same
    // ClassSku, so devices with a null ClassSku or no config row are left out, and a device
    // matching two config rows with HasTrigger = 1 appears once per such row. SELECT SmartDevice.*
    // keeps the joined table's columns out of the result, so the name lookups below see only
    // device columns.
    final String _sql = "SELECT SmartDevice.* FROM SmartDevice INNER JOIN DeviceCategoryConfig ON DeviceCategoryConfig.ClassSku = SmartDevice.ClassSku WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? AND DeviceCategoryConfig.HasTrigger = 1  ORDER BY SmartDevice.UpdateTime DESC LIMIT ? OFFSET ?";
    // Four placeholders, in the order ProjectCode, GpNo, LIMIT, OFFSET.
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
    // LIMIT caps the page size: with limit 20 and offset 40, the page holds rows 41 to 60 of the
    // sorted result. SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    // OFFSET skips that many sorted rows; an offset past the end gives an empty list.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Presized to the number of rows in this page.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SmartDevice _item;
        _item = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _item.VDeviceId = null;
        } else {
          _item.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.DeviceId = null;
        } else {
          _item.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _item.OpSecret = null;
        } else {
          _item.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.Location = null;
        } else {
          _item.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        _item.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _item.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _item.OnlineUpdateTime = null;
        } else {
          _item.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _item.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _item.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _item.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _item.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _item.OtaTime = null;
        } else {
          _item.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _item.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _item.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _item.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _item.FirmVersionCollection = null;
        } else {
          _item.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.OwnerId = null;
        } else {
          _item.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.DeviceKey = null;
        } else {
          _item.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _item.DeviceUUID = null;
        } else {
          _item.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _item.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _item.DeviceAbilityJson = null;
        } else {
          _item.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _item.DeviceConfig = null;
        } else {
          _item.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _item.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _item.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _item.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item.Extra = null;
        } else {
          _item.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.add(_item);
      }
      // A single page in sort order; it holds fewer than limit items when the sorted result ran
      // out.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

    /*
     * Reads one page of the smart devices of a group whose category has an action,
     * newest update first, mapping each row of the result cursor onto a SmartDevice entity.
     */
    @Override // com.ixvizo.database.dao.SmartDeviceDao
    public List<SmartDevice> getActionDevices(String pid, long gpNo, int limit, int offset) {
        // Same join and paging as getTriggerDevices, but the flag tested is HasAction rather than
        // HasTrigger. Positions are 1 ProjectCode, 2 GpNo, 3 LIMIT, 4 OFFSET, bound below with
        // literal indexes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SmartDevice.* FROM SmartDevice INNER JOIN DeviceCategoryConfig ON DeviceCategoryConfig.ClassSku = SmartDevice.ClassSku WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? AND DeviceCategoryConfig.HasAction = 1  ORDER BY SmartDevice.UpdateTime DESC LIMIT ? OFFSET ?", 4);
        // A null pid binds NULL and yields an empty page.
        if (pid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pid);
        }
        acquire.bindLong(2, gpNo);
        // The int limit is widened to long; a negative value removes the cap in SQLite.
        acquire.bindLong(3, limit);
        // Offset 0 starts at the matching device with the largest UpdateTime.
        acquire.bindLong(4, offset);
        this.__db.assertNotSuspendingTransaction();
        // Result cursor from the bound query, read without copying and with no cancellation
        // signal.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Index variable numbers follow the column order; for example columnIndexOrThrow42 is
            // UpdateTime, the sort column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ProjectCode");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ClassSku");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DeviceType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "ProtocolType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "ParentVDeviceId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "VDeviceId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "DeviceId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "DeviceName");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "OpSecret");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "Location");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "IsBind");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "IsOnline");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "CreateTime");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "OnlineUpdateTime");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "OnlineUpdateTimeStamp");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "UpdateVersion");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "FirmVersion");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "OtaStatus");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "OtaTime");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "TargetFirmVersion");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "ExtendDeviceType");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "AlarmStatus");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "FirmVersionCollection");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "OwnerId");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "Mac");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "UnicastAddress");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "ServerAddress");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "DeviceKey");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "DeviceUUID");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "rssi");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ElementCount");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "ChildCategoryType");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "IconUrl");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "StatusContent");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "Version");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "SourceType");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "DeviceAbilityJson");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "DeviceConfig");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "ParentGpnos");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "GpNo");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "IsLowPower");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query, "UpdateTime");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query, "IsRelay");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query, "IsCanProxy");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query, "IsFriend");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query, "Extra");
            // Typed list presized to the row count of this page.
            ArrayList<SmartDevice> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                SmartDevice smartDevice = new SmartDevice();
                if (query.isNull(columnIndexOrThrow)) {
                    smartDevice.ProjectCode = null;
                } else {
                    smartDevice.ProjectCode = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    smartDevice.ClassSku = null;
                } else {
                    smartDevice.ClassSku = query.getString(columnIndexOrThrow2);
                }
                smartDevice.DeviceType = query.getInt(columnIndexOrThrow3);
                smartDevice.ProtocolType = query.getInt(columnIndexOrThrow4);
                smartDevice.ParentVDeviceId = query.getInt(columnIndexOrThrow5);
                if (query.isNull(columnIndexOrThrow6)) {
                    smartDevice.VDeviceId = null;
                } else {
                    smartDevice.VDeviceId = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    smartDevice.DeviceId = null;
                } else {
                    smartDevice.DeviceId = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    smartDevice.DeviceName = null;
                } else {
                    smartDevice.DeviceName = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    smartDevice.OpSecret = null;
                } else {
                    smartDevice.OpSecret = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    smartDevice.Location = null;
                } else {
                    smartDevice.Location = query.getString(columnIndexOrThrow10);
                }
                // IsBind and IsOnline are true for any nonzero stored value.
                smartDevice.IsBind = query.getInt(columnIndexOrThrow11) != 0;
                smartDevice.IsOnline = query.getInt(columnIndexOrThrow12) != 0;
                if (query.isNull(columnIndexOrThrow13)) {
                    smartDevice.CreateTime = null;
                } else {
                    smartDevice.CreateTime = query.getString(columnIndexOrThrow13);
                }
                if (query.isNull(columnIndexOrThrow14)) {
                    smartDevice.OnlineUpdateTime = null;
                } else {
                    smartDevice.OnlineUpdateTime = query.getString(columnIndexOrThrow14);
                }
                smartDevice.OnlineUpdateTimeStamp = query.getLong(columnIndexOrThrow15);
                smartDevice.UpdateVersion = query.getInt(columnIndexOrThrow16);
                smartDevice.FirmVersion = query.getInt(columnIndexOrThrow17);
                smartDevice.OtaStatus = query.getInt(columnIndexOrThrow18);
                if (query.isNull(columnIndexOrThrow19)) {
                    smartDevice.OtaTime = null;
                } else {
                    smartDevice.OtaTime = query.getString(columnIndexOrThrow19);
                }
                smartDevice.TargetFirmVersion = query.getInt(columnIndexOrThrow20);
                smartDevice.ExtendDeviceType = query.getInt(columnIndexOrThrow21);
                smartDevice.AlarmStatus = query.getInt(columnIndexOrThrow22);
                if (query.isNull(columnIndexOrThrow23)) {
                    smartDevice.FirmVersionCollection = null;
                } else {
                    smartDevice.FirmVersionCollection = query.getString(columnIndexOrThrow23);
                }
                if (query.isNull(columnIndexOrThrow24)) {
                    smartDevice.OwnerId = null;
                } else {
                    smartDevice.OwnerId = query.getString(columnIndexOrThrow24);
                }
                if (query.isNull(columnIndexOrThrow25)) {
                    smartDevice.Mac = null;
                } else {
                    smartDevice.Mac = query.getString(columnIndexOrThrow25);
                }
                smartDevice.UnicastAddress = query.getInt(columnIndexOrThrow26);
                smartDevice.ServerAddress = query.getInt(columnIndexOrThrow27);
                if (query.isNull(columnIndexOrThrow28)) {
                    smartDevice.DeviceKey = null;
                } else {
                    smartDevice.DeviceKey = query.getString(columnIndexOrThrow28);
                }
                if (query.isNull(columnIndexOrThrow29)) {
                    smartDevice.DeviceUUID = null;
                } else {
                    smartDevice.DeviceUUID = query.getString(columnIndexOrThrow29);
                }
                smartDevice.rssi = query.getInt(columnIndexOrThrow30);
                smartDevice.ElementCount = query.getInt(columnIndexOrThrow31);
                smartDevice.ChildCategoryType = query.getInt(columnIndexOrThrow32);
                if (query.isNull(columnIndexOrThrow33)) {
                    smartDevice.IconUrl = null;
                } else {
                    smartDevice.IconUrl = query.getString(columnIndexOrThrow33);
                }
                if (query.isNull(columnIndexOrThrow34)) {
                    smartDevice.StatusContent = null;
                } else {
                    smartDevice.StatusContent = query.getString(columnIndexOrThrow34);
                }
                smartDevice.Version = query.getInt(columnIndexOrThrow35);
                smartDevice.SourceType = query.getInt(columnIndexOrThrow36);
                if (query.isNull(columnIndexOrThrow37)) {
                    smartDevice.DeviceAbilityJson = null;
                } else {
                    smartDevice.DeviceAbilityJson = query.getString(columnIndexOrThrow37);
                }
                if (query.isNull(columnIndexOrThrow38)) {
                    smartDevice.DeviceConfig = null;
                } else {
                    smartDevice.DeviceConfig = query.getString(columnIndexOrThrow38);
                }
                if (query.isNull(columnIndexOrThrow39)) {
                    smartDevice.ParentGpnos = null;
                } else {
                    smartDevice.ParentGpnos = query.getString(columnIndexOrThrow39);
                }
                // GpNo of every item equals gpNo, because the WHERE clause fixes it.
                smartDevice.GpNo = query.getLong(columnIndexOrThrow40);
                smartDevice.IsLowPower = query.getInt(columnIndexOrThrow41);
                smartDevice.UpdateTime = query.getLong(columnIndexOrThrow42);
                smartDevice.IsRelay = query.getInt(columnIndexOrThrow43);
                smartDevice.IsCanProxy = query.getInt(columnIndexOrThrow44);
                smartDevice.IsFriend = query.getInt(columnIndexOrThrow45);
                if (query.isNull(columnIndexOrThrow46)) {
                    smartDevice.Extra = null;
                } else {
                    smartDevice.Extra = query.getString(columnIndexOrThrow46);
                }
                arrayList.add(smartDevice);
            }
            // Rows appear in ORDER BY order; the list is empty when the offset is past the last
            // match.
            return arrayList;
        } finally {
            // The cursor is closed and the query object returned to the pool, even on an
            // exception.
            query.close();
            acquire.release();
        }
    }

  // Finds a project's devices that support actions among the given group numbers, newest first,
  // one page at a time, and maps each result row onto a SmartDevice.
  @Override
  public List<SmartDevice> getActionDevicesByGpnos(final String projectCode,
      final List<Long> gpnos, final int limit, final int offset) {
    // The SQL is built per call because the group list decides how many placeholders the IN clause
    // needs.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joins each device to its category config by ClassSku; only devices with a matching config
    // row can pass the HasAction filter appended below.
    _stringBuilder.append("SELECT SmartDevice.* FROM SmartDevice INNER JOIN DeviceCategoryConfig ON ");
    _stringBuilder.append("DeviceCategoryConfig.ClassSku = SmartDevice.ClassSku");
    _stringBuilder.append(" WHERE SmartDevice.ProjectCode =");
    _stringBuilder.append("?");
    // Groups are matched with IN, so a device qualifies if its GpNo equals any of the listed
    // values.
    _stringBuilder.append(" AND SmartDevice.GpNo IN (");
    // A null gpnos list throws NullPointerException here, before any query object is acquired.
    final int _inputSize = gpnos.size();
    // For gpnos [10, 11, 12] this writes "?,?,?". An empty list writes nothing, producing "IN ()",
    // which matches no row, so the page is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the IN list, adds the HasAction filter and the descending sort, and starts LIMIT; the
    // limit and offset placeholders come after all group placeholders.
    _stringBuilder.append(") AND DeviceCategoryConfig.HasAction = 1  ORDER BY SmartDevice.UpdateTime DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // 1 for projectCode, n for the groups, and 2 for limit and offset: with three groups, 1 + 3 +
    // 2 = 6 arguments.
    final int _argCount = 1 + _inputSize + 2;
    // Pooled query with capacity for every binding counted above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    // Group values start at position 2, directly after projectCode.
    _argIndex = 2;
    // Binds the groups in list order, so with three groups they take positions 2, 3 and 4; a null
    // element binds NULL and matches nothing.
    for (Long _item : gpnos) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The LIMIT position is computed from the list size rather than taken from the loop counter.
    // With three groups it is 1 + 3 + 1 = 5, the same value the loop left in _argIndex.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    // OFFSET is the last placeholder: 1 + 3 + 2 = 6 with three groups, equal to _argCount.
    _argIndex = 1 + _inputSize + 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // Runs the assembled query; the cursor is read directly and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Presized to the number of rows in this page.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SmartDevice _item_1;
        _item_1 = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item_1.ProjectCode = null;
        } else {
          _item_1.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item_1.ClassSku = null;
        } else {
          _item_1.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _item_1.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item_1.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _item_1.VDeviceId = null;
        } else {
          _item_1.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.DeviceId = null;
        } else {
          _item_1.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item_1.DeviceName = null;
        } else {
          _item_1.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _item_1.OpSecret = null;
        } else {
          _item_1.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item_1.Location = null;
        } else {
          _item_1.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        _item_1.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _item_1.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item_1.CreateTime = null;
        } else {
          _item_1.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _item_1.OnlineUpdateTime = null;
        } else {
          _item_1.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _item_1.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _item_1.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _item_1.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _item_1.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _item_1.OtaTime = null;
        } else {
          _item_1.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _item_1.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _item_1.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _item_1.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _item_1.FirmVersionCollection = null;
        } else {
          _item_1.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item_1.OwnerId = null;
        } else {
          _item_1.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item_1.Mac = null;
        } else {
          _item_1.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item_1.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item_1.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item_1.DeviceKey = null;
        } else {
          _item_1.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _item_1.DeviceUUID = null;
        } else {
          _item_1.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _item_1.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item_1.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _item_1.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item_1.IconUrl = null;
        } else {
          _item_1.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item_1.StatusContent = null;
        } else {
          _item_1.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _item_1.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item_1.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _item_1.DeviceAbilityJson = null;
        } else {
          _item_1.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _item_1.DeviceConfig = null;
        } else {
          _item_1.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item_1.ParentGpnos = null;
        } else {
          _item_1.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        // The GpNo of each returned device is one of the non-null values in gpnos.
        _item_1.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item_1.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _item_1.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _item_1.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _item_1.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item_1.Extra = null;
        } else {
          _item_1.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.add(_item_1);
      }
      // Holds at most limit devices when limit is non-negative; devices from different groups are
      // interleaved by UpdateTime rather than grouped.
      return _result;
    } finally {
      // Cleanup runs on every path, so neither the cursor nor the pooled query outlives the call.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one device of a project by its UnicastAddress, returning null when none matches. The
  // SQL has no ORDER BY, so if several rows share the address, which one comes back is not
  // specified.
  @Override
  public SmartDevice getByAddress(final int UnicastAddress, final String pid) {
    // Placeholder order matches the parameter order: 1 is UnicastAddress and 2 is ProjectCode.
    final String _sql = "SELECT * FROM SmartDevice WHERE UnicastAddress = ?  AND ProjectCode =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int address is widened to long; UnicastAddress is stored and read as an int.
    _statement.bindLong(_argIndex, UnicastAddress);
    _argIndex = 2;
    // A null pid binds NULL, so no row matches and the method returns null.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      final SmartDevice _result;
      // Only the first row, if any, is mapped; any later rows are left unread.
      if (_cursor.moveToFirst()) {
        _result = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _result.ProjectCode = null;
        } else {
          _result.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _result.ClassSku = null;
        } else {
          _result.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _result.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _result.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _result.VDeviceId = null;
        } else {
          _result.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.DeviceId = null;
        } else {
          _result.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.DeviceName = null;
        } else {
          _result.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _result.OpSecret = null;
        } else {
          _result.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.Location = null;
        } else {
          _result.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        _result.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _result.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.CreateTime = null;
        } else {
          _result.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _result.OnlineUpdateTime = null;
        } else {
          _result.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _result.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _result.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _result.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _result.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _result.OtaTime = null;
        } else {
          _result.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _result.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _result.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _result.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _result.FirmVersionCollection = null;
        } else {
          _result.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _result.OwnerId = null;
        } else {
          _result.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _result.Mac = null;
        } else {
          _result.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _result.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _result.DeviceKey = null;
        } else {
          _result.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _result.DeviceUUID = null;
        } else {
          _result.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _result.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _result.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _result.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _result.IconUrl = null;
        } else {
          _result.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _result.StatusContent = null;
        } else {
          _result.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _result.Version = _cursor.getInt(_cursorIndexOfVersion);
        _result.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _result.DeviceAbilityJson = null;
        } else {
          _result.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _result.DeviceConfig = null;
        } else {
          _result.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _result.ParentGpnos = null;
        } else {
          _result.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _result.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _result.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _result.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _result.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _result.Extra = null;
        } else {
          _result.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
      } else {
        // No device has that address in that project.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one device of a project for a given ParentVDeviceId and stored UnicastAddress, or null
  // when none matches; without ORDER BY, the first row the cursor yields is the one returned.
  @Override
  public SmartDevice getByParentIdAddress(final int ParentVDeviceId, final String pid,
      final int deviceType) {
    // Three placeholders, in the order ParentVDeviceId, ProjectCode, UnicastAddress.
    final String _sql = "SELECT * FROM SmartDevice WHERE ParentVDeviceId = ? AND ProjectCode =? AND UnicastAddress =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // ParentVDeviceId is an int column compared against the first argument, widened to long.
    _statement.bindLong(_argIndex, ParentVDeviceId);
    _argIndex = 2;
    // A null pid binds NULL and makes the lookup return null.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, deviceType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      final int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      final int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      final int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      final int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      final int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      final int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      final int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      final int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      final int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      final int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      final int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      final int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      final int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      final int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      final int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      final int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      final int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      final int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      final SmartDevice _result;
      // moveToFirst returns false when nothing matched, which leads to a null result.
      if (_cursor.moveToFirst()) {
        _result = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _result.ProjectCode = null;
        } else {
          _result.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _result.ClassSku = null;
        } else {
          _result.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _result.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _result.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _result.VDeviceId = null;
        } else {
          _result.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.DeviceId = null;
        } else {
          _result.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.DeviceName = null;
        } else {
          _result.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _result.OpSecret = null;
        } else {
          _result.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.Location = null;
        } else {
          _result.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBind);
        _result.IsBind = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _result.IsOnline = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.CreateTime = null;
        } else {
          _result.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _result.OnlineUpdateTime = null;
        } else {
          _result.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _result.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _result.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _result.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _result.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _result.OtaTime = null;
        } else {
          _result.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _result.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _result.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _result.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _result.FirmVersionCollection = null;
        } else {
          _result.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _result.OwnerId = null;
        } else {
          _result.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _result.Mac = null;
        } else {
          _result.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _result.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _result.DeviceKey = null;
        } else {
          _result.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _result.DeviceUUID = null;
        } else {
          _result.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _result.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _result.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _result.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _result.IconUrl = null;
        } else {
          _result.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _result.StatusContent = null;
        } else {
          _result.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _result.Version = _cursor.getInt(_cursorIndexOfVersion);
        _result.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _result.DeviceAbilityJson = null;
        } else {
          _result.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _result.DeviceConfig = null;
        } else {
          _result.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _result.ParentGpnos = null;
        } else {
          _result.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _result.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _result.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _result.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _result.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _result.Extra = null;
        } else {
          _result.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
      } else {
        // Null tells the caller that no device matched all three conditions.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every device of a project with the given ParentVDeviceId, in unspecified order,
  // returning an empty list when none match.
  @Override // com.ixvizo.database.dao.SmartDeviceDao
  public List<SmartDevice> getDevicesByParentIdAddress(final int parentVDeviceId, final String pid) {
    // Two placeholders: ParentVDeviceId first, then ProjectCode.
    String _sql = "SELECT * FROM SmartDevice WHERE ParentVDeviceId = ? AND ProjectCode =?";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Positions are written as the literals 1 and 2 instead of through an index variable.
    _statement.bindLong(1, parentVDeviceId);
    // A null pid binds NULL, and "ProjectCode = NULL" is never true, so the list comes back empty.
    if (pid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pid);
    }
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
      int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceType");
      int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
      int _cursorIndexOfParentVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentVDeviceId");
      int _cursorIndexOfVDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VDeviceId");
      int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceName");
      int _cursorIndexOfOpSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "OpSecret");
      int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      int _cursorIndexOfIsBind = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBind");
      int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOnline");
      int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      int _cursorIndexOfOnlineUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTime");
      int _cursorIndexOfOnlineUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlineUpdateTimeStamp");
      int _cursorIndexOfUpdateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateVersion");
      int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersion");
      int _cursorIndexOfOtaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaStatus");
      int _cursorIndexOfOtaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OtaTime");
      int _cursorIndexOfTargetFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetFirmVersion");
      int _cursorIndexOfExtendDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendDeviceType");
      int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "AlarmStatus");
      int _cursorIndexOfFirmVersionCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmVersionCollection");
      int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId");
      int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "Mac");
      int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "UnicastAddress");
      int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ServerAddress");
      int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceKey");
      int _cursorIndexOfDeviceUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceUUID");
      int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      int _cursorIndexOfElementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ElementCount");
      int _cursorIndexOfChildCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildCategoryType");
      int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
      int _cursorIndexOfStatusContent = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusContent");
      int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceType");
      int _cursorIndexOfDeviceAbilityJson = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceAbilityJson");
      int _cursorIndexOfDeviceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceConfig");
      int _cursorIndexOfParentGpnos = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentGpnos");
      int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
      int _cursorIndexOfIsLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "IsLowPower");
      int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRelay");
      int _cursorIndexOfIsCanProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCanProxy");
      int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFriend");
      int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra");
      // Presized list; one entity per matched row.
      List<SmartDevice> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        SmartDevice _item = new SmartDevice();
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfClassSku)) {
          _item.ClassSku = null;
        } else {
          _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
        }
        _item.DeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
        _item.ParentVDeviceId = _cursor.getInt(_cursorIndexOfParentVDeviceId);
        if (_cursor.isNull(_cursorIndexOfVDeviceId)) {
          _item.VDeviceId = null;
        } else {
          _item.VDeviceId = _cursor.getString(_cursorIndexOfVDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.DeviceId = null;
        } else {
          _item.DeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.DeviceName = null;
        } else {
          _item.DeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfOpSecret)) {
          _item.OpSecret = null;
        } else {
          _item.OpSecret = _cursor.getString(_cursorIndexOfOpSecret);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.Location = null;
        } else {
          _item.Location = _cursor.getString(_cursorIndexOfLocation);
        }
        // Boolean columns are decoded with != 0, so any nonzero stored value reads as true.
        _item.IsBind = _cursor.getInt(_cursorIndexOfIsBind) != 0;
        _item.IsOnline = _cursor.getInt(_cursorIndexOfIsOnline) != 0;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineUpdateTime)) {
          _item.OnlineUpdateTime = null;
        } else {
          _item.OnlineUpdateTime = _cursor.getString(_cursorIndexOfOnlineUpdateTime);
        }
        _item.OnlineUpdateTimeStamp = _cursor.getLong(_cursorIndexOfOnlineUpdateTimeStamp);
        _item.UpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion);
        _item.FirmVersion = _cursor.getInt(_cursorIndexOfFirmVersion);
        _item.OtaStatus = _cursor.getInt(_cursorIndexOfOtaStatus);
        if (_cursor.isNull(_cursorIndexOfOtaTime)) {
          _item.OtaTime = null;
        } else {
          _item.OtaTime = _cursor.getString(_cursorIndexOfOtaTime);
        }
        _item.TargetFirmVersion = _cursor.getInt(_cursorIndexOfTargetFirmVersion);
        _item.ExtendDeviceType = _cursor.getInt(_cursorIndexOfExtendDeviceType);
        _item.AlarmStatus = _cursor.getInt(_cursorIndexOfAlarmStatus);
        if (_cursor.isNull(_cursorIndexOfFirmVersionCollection)) {
          _item.FirmVersionCollection = null;
        } else {
          _item.FirmVersionCollection = _cursor.getString(_cursorIndexOfFirmVersionCollection);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.OwnerId = null;
        } else {
          _item.OwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.Mac = null;
        } else {
          _item.Mac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.UnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.ServerAddress = _cursor.getInt(_cursorIndexOfServerAddress);
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.DeviceKey = null;
        } else {
          _item.DeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceUUID)) {
          _item.DeviceUUID = null;
        } else {
          _item.DeviceUUID = _cursor.getString(_cursorIndexOfDeviceUUID);
        }
        _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.ElementCount = _cursor.getInt(_cursorIndexOfElementCount);
        _item.ChildCategoryType = _cursor.getInt(_cursorIndexOfChildCategoryType);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.IconUrl = null;
        } else {
          _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfStatusContent)) {
          _item.StatusContent = null;
        } else {
          _item.StatusContent = _cursor.getString(_cursorIndexOfStatusContent);
        }
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfDeviceAbilityJson)) {
          _item.DeviceAbilityJson = null;
        } else {
          _item.DeviceAbilityJson = _cursor.getString(_cursorIndexOfDeviceAbilityJson);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceConfig)) {
          _item.DeviceConfig = null;
        } else {
          _item.DeviceConfig = _cursor.getString(_cursorIndexOfDeviceConfig);
        }
        if (_cursor.isNull(_cursorIndexOfParentGpnos)) {
          _item.ParentGpnos = null;
        } else {
          _item.ParentGpnos = _cursor.getString(_cursorIndexOfParentGpnos);
        }
        // GpNo and UpdateTime are read as longs, as in the other readers.
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        _item.UpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.IsRelay = _cursor.getInt(_cursorIndexOfIsRelay);
        _item.IsCanProxy = _cursor.getInt(_cursorIndexOfIsCanProxy);
        _item.IsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item.Extra = null;
        } else {
          _item.Extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.add(_item);
      }
      // An empty list, not null, when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose Mac is in the list, in a single statement and transaction.
  @Override // com.ixvizo.database.dao.SmartDeviceDao
  public void deleteByMacs(List<String> macs) {
    // Checked first, before any SQL is built or compiled.
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN clause lets one statement remove all listed Macs at once, instead of one execution
    // per Mac.
    _stringBuilder.append("DELETE FROM SmartDevice WHERE Mac IN (");
    // One placeholder per list element: two Macs give "IN (?,?)". An empty list gives "IN ()",
    // which matches nothing, so no row is deleted; a null list throws NullPointerException here.
    StringUtil.appendPlaceholders(_stringBuilder, macs.size());
    _stringBuilder.append(")");
    // Compiled fresh on every call, because the placeholder count varies with the list size and so
    // cannot use one cached statement the way deleteByMac does.
    SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    // Binds the Macs in list order starting at 1. A null element binds NULL and removes nothing,
    // and a repeated Mac does no harm because IN matches each row once.
    for (String _item : macs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction opens only after binding, so the whole set is removed atomically or, if
    // execution throws, not at all.
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, which is discarded here.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Deletes the listed Macs, but only among rows of the given project; rows with the same Mac in
  // another project are kept.
  @Override // com.ixvizo.database.dao.SmartDeviceDao
  public void deleteByPidMacs(String pid, List<String> macs) {
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // ProjectCode takes placeholder 1, so the Macs start at 2.
    _stringBuilder.append("DELETE FROM SmartDevice WHERE ProjectCode = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Mac IN (");
    // With three Macs the SQL ends "AND Mac IN (?,?,?)" and takes 1 + 3 = 4 arguments. An empty
    // list deletes nothing, and a null list throws NullPointerException.
    StringUtil.appendPlaceholders(_stringBuilder, macs.size());
    _stringBuilder.append(")");
    // Compiled on each call for the same reason as in deleteByMacs: the placeholder count depends
    // on the list.
    SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
    // A null pid binds NULL, and "ProjectCode = NULL" is never true, so nothing is deleted.
    if (pid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pid);
    }
    // Mac bindings begin at position 2, right after the project code.
    int _argIndex2 = 2;
    // Each Mac takes the next position: for three Macs, 2, 3 and 4.
    for (String _item : macs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, _item);
      }
      _argIndex2++;
    }
    // Single atomic delete: on an exception, the finally block ends the transaction without the
    // success mark, which rolls it back.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Static hook listing the type converter classes this DAO needs. The list is empty because every
  // field is stored directly as a SQLite integer or text value.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared immutable list, so callers cannot add entries to it.
    return Collections.emptyList();
  }
}
