package com.ixvizo.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvizo.database.entity.SmartDevice;
import java.util.List;

/**
 * Room DAO for the SmartDevice table. Each adapter's bind order must match the column order of its
 * own SQL text, because parameters are bound by position and nothing checks the pairing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SmartDevice> __insertionAdapterOfSmartDevice;

  private final EntityDeletionOrUpdateAdapter<SmartDevice> __deletionAdapterOfSmartDevice;

  private final EntityDeletionOrUpdateAdapter<SmartDevice> __updateAdapterOfSmartDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMac;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPid;

  public SmartDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSmartDevice = new EntityInsertionAdapter<SmartDevice>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any row that conflicts on a key or unique column and writes
        // the new one. Existing rows are overwritten in full, not merged, so every column takes
        // this object's values.
        return "INSERT OR REPLACE INTO `SmartDevice` (`ProjectCode`,`ClassSku`,`DeviceType`,`ProtocolType`,`ParentVDeviceId`,`VDeviceId`,`DeviceId`,`DeviceName`,`OpSecret`,`Location`,`IsBind`,`IsOnline`,`CreateTime`,`OnlineUpdateTime`,`OnlineUpdateTimeStamp`,`UpdateVersion`,`FirmVersion`,`OtaStatus`,`OtaTime`,`TargetFirmVersion`,`ExtendDeviceType`,`AlarmStatus`,`FirmVersionCollection`,`OwnerId`,`Mac`,`UnicastAddress`,`ServerAddress`,`DeviceKey`,`DeviceUUID`,`rssi`,`ElementCount`,`ChildCategoryType`,`IconUrl`,`StatusContent`,`Version`,`SourceType`,`DeviceAbilityJson`,`DeviceConfig`,`ParentGpnos`,`GpNo`,`IsLowPower`,`UpdateTime`,`IsRelay`,`IsCanProxy`,`IsFriend`,`Extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartDevice value) {
        // Nullable string fields are bound as SQL NULL instead of being skipped. Each placeholder
        // must receive a value at its own position.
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
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. Readers must treat any
        // nonzero value as true to match.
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
      }
    };
    this.__deletionAdapterOfSmartDevice = new EntityDeletionOrUpdateAdapter<SmartDevice>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on Mac alone, so all rows sharing a Mac are removed. A null Mac matches
        // nothing, because `Mac = NULL` is never true.
        return "DELETE FROM `SmartDevice` WHERE `Mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartDevice value) {
        if (value.Mac == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.Mac);
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation fail the statement and throw, so no row is
    // silently replaced.
    this.__updateAdapterOfSmartDevice = new EntityDeletionOrUpdateAdapter<SmartDevice>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by Mac only. Because Mac is also written back at index 25 from the same
        // object, an update can never change a row's Mac. A device whose Mac changed matches no
        // row, and the update silently affects nothing.
        return "UPDATE OR ABORT `SmartDevice` SET `ProjectCode` = ?,`ClassSku` = ?,`DeviceType` = ?,`ProtocolType` = ?,`ParentVDeviceId` = ?,`VDeviceId` = ?,`DeviceId` = ?,`DeviceName` = ?,`OpSecret` = ?,`Location` = ?,`IsBind` = ?,`IsOnline` = ?,`CreateTime` = ?,`OnlineUpdateTime` = ?,`OnlineUpdateTimeStamp` = ?,`UpdateVersion` = ?,`FirmVersion` = ?,`OtaStatus` = ?,`OtaTime` = ?,`TargetFirmVersion` = ?,`ExtendDeviceType` = ?,`AlarmStatus` = ?,`FirmVersionCollection` = ?,`OwnerId` = ?,`Mac` = ?,`UnicastAddress` = ?,`ServerAddress` = ?,`DeviceKey` = ?,`DeviceUUID` = ?,`rssi` = ?,`ElementCount` = ?,`ChildCategoryType` = ?,`IconUrl` = ?,`StatusContent` = ?,`Version` = ?,`SourceType` = ?,`DeviceAbilityJson` = ?,`DeviceConfig` = ?,`ParentGpnos` = ?,`GpNo` = ?,`IsLowPower` = ?,`UpdateTime` = ?,`IsRelay` = ?,`IsCanProxy` = ?,`IsFriend` = ?,`Extra` = ? WHERE `Mac` = ?";
      }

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
        // Index 47 is the WHERE parameter, one past the 46 SET columns. If a null Mac is bound
        // here, `Mac = NULL` is never true in SQL, so nothing is updated.
        if (value.Mac == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.Mac);
        }
      }
    };
    // Each shared statement is compiled once and reused across calls. Its SQL must not depend on
    // per-call state.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SmartDevice";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SmartDevice WHERE Mac = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on ProjectCode, whatever the field name suggests. Every device with that code is
        // removed at once.
        final String _query = "DELETE FROM SmartDevice WHERE ProjectCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final SmartDevice... smartDevices) {
    // Throws when this blocking call runs inside a suspending transaction from a thread that does
    // not own it. That prevents a deadlock on the transaction lock.
    __db.assertNotSuspendingTransaction();
    // The whole batch goes in one transaction. If any row throws, all rows from this call are
    // rolled back. An empty array commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSmartDevice.insert(smartDevices);
      // Marked successful only after every row is written. Skipping this line makes the finally
      // block roll the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Ending in finally releases the transaction even on failure. Without it, the database would
      // stay locked for other callers.
      __db.endTransaction();
    }
  }

  // Same behaviour as insertAll, taking a List. An empty list commits with no change, and a
  // failure on any element rolls back the whole list.
  @Override
  public void insertAllData(final List<SmartDevice> smartDevices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSmartDevice.insert(smartDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
