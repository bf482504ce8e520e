package com.ixvizo.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvizo.database.entity.SmartDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * This class maps SmartDevice rows read through the RoomDatabase into entity objects. Each public
 * query binds its arguments, runs them on the calling thread, and copies every column into a new
 * SmartDevice.
 */
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  private final RoomDatabase __db;

  @Override
  public List<SmartDevice> getTriggerDevices(String pid, long gpNo, int limit,
      int offset) {
    // The inner join keeps only devices whose ClassSku has a DeviceCategoryConfig row with
    // HasTrigger = 1, so a device with no config row is left out. Rows come newest UpdateTime
    // first, and LIMIT/OFFSET pages through them: limit 20 with offset 40 returns the 41st to 60th
    // matching rows.
    final String _sql = "SELECT SmartDevice.* FROM SmartDevice INNER JOIN DeviceCategoryConfig ON DeviceCategoryConfig.ClassSku = SmartDevice.ClassSku WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? AND DeviceCategoryConfig.HasTrigger = 1  ORDER BY SmartDevice.UpdateTime DESC LIMIT ? OFFSET ?";
    // The argument count of 4 must match the four placeholders in _sql. The statement is pooled,
    // so it is released in the finally block below and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null pid binds SQL NULL, and "ProjectCode = NULL" is never true in SQLite, so a null pid
    // always returns an empty list rather than every project.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gpNo);
    _argIndex = 3;
    // The int limit and offset are widened to long for binding. In SQLite a negative LIMIT means
    // no limit, so limit -1 returns every remaining row.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // This check runs before the blocking query, so a call from inside a suspending transaction
    // fails fast.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop. Each name must match a column of the
      // SmartDevice table exactly, including the lowercase "rssi", or this throws before any row
      // is read.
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
      // The list is sized to the row count. A query with no matches returns an empty list, never
      // null.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SmartDevice _item;
        _item = new SmartDevice();
        // Text columns keep SQL NULL as a Java null. Numeric columns below are read with getInt or
        // getLong, so a NULL there becomes 0.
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
        // Flags are stored as integers, and any non-zero value counts as true, so a stored 2 also
        // reads as bound.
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
        // OnlineUpdateTimeStamp, GpNo and UpdateTime are read as long, so values beyond the int
        // range survive. The other numeric columns are read as int.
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
