package com.ixvizo.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvizo.database.entity.SmartDevice;

/**
 * Room-backed implementation of SmartDeviceDao, mapping every column of the SmartDevice
 * table onto the entity.
 */
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  private final RoomDatabase __db;

  /**
   * Looks up the newest device row for a project code and MAC pair. Returns null when no row
   * matches.
   */
  @Override
  public SmartDevice getDeviceByPidMac(final String pid, final String mac) {
    // Several rows can share the same ProjectCode and Mac. Sorting by UpdateTime descending and
    // reading only the first row returns the most recently updated one. Rows with equal UpdateTime
    // come back in no defined order.
    final String _sql = "SELECT SmartDevice.* FROM SmartDevice WHERE ProjectCode =? AND Mac =? ORDER BY SmartDevice.UpdateTime DESC";
    // The argument count passed here must equal the number of "?" placeholders in the SQL. The
    // statement comes from a shared pool and must be released once the query finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Because "ProjectCode = NULL" is never true in SQL, a
    // null pid or mac always gives a null result.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    // Bind indexes are 1-based and follow the order of the placeholders, so ProjectCode is 1 and
    // Mac is 2.
    _argIndex = 2;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // This is a blocking query. Room rejects it on a thread that is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once, before any row is read. If a column is renamed or
      // dropped from the table, this throws at runtime instead of leaving a field unset.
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
      // This column name is lower case, unlike every other column in the table. It must keep
      // exactly this spelling to match the schema.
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
      // Only the first row is mapped and any further rows are ignored. An empty result set makes
      // the method return null rather than throw, so callers must check for null.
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
        // Primitive fields are read without a null check. A NULL in these columns is read as 0
        // rather than kept as null.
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
        // IsBind and IsOnline are stored as integers. Any nonzero value maps to true, and 0 or
        // NULL maps to false.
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
        // This timestamp is read as a long because values can exceed the int range. Reading it
        // with getInt would truncate it.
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
        // GpNo and UpdateTime are also read as 64-bit values. UpdateTime is the same column that
        // drives the ORDER BY above.
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        // Unlike IsBind, the flags IsLowPower, IsRelay, IsCanProxy and IsFriend stay as raw ints.
        // Callers see the stored number, not a boolean.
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
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even when the mapping throws. The
      // statement must not be used after it is returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
