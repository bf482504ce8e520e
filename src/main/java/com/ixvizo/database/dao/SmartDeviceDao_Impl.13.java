package com.ixvizo.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvizo.database.entity.SmartDevice;

/**
 * Room-generated implementation of {@link SmartDeviceDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  // Database every query in this class runs against; calls go through it so Room can check
  // threading and transaction state.
  private final RoomDatabase __db;

  // Returns the first row the query yields, or null when none match. If several rows match, only
  // the first is read and the rest are ignored.
  @Override
  public SmartDevice getByParentIdAddress(final int ParentVDeviceId, final String pid,
      final int deviceType) {
    final String _sql = "SELECT * FROM SmartDevice WHERE ParentVDeviceId = ? AND ProjectCode =? AND ProjectCode =?";
    // Statements come from a shared pool sized by the argument count, which must equal the number
    // of placeholders. The statement is released in the finally block and must not be touched
    // after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ParentVDeviceId);
    _argIndex = 2;
    // A null pid is bound as SQL NULL. A comparison with "=" against NULL is never true in SQLite,
    // so a null pid matches no row and the method returns null.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, deviceType);
    // Throws if this blocking call is made inside a suspending transaction, where it could
    // deadlock on the connection.
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the live cursor without copying it into memory; null means the query has
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before any row is read. A missing column throws
      // IllegalArgumentException here, and the finally block still closes the cursor and releases
      // the statement.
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
      // An empty result makes moveToFirst return false, which yields null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        _result = new SmartDevice();
        // Nullable text columns are checked first so that SQL NULL becomes Java null instead of
        // whatever getString would return.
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
        // Primitive columns are read without a null check; on an Android SQLite cursor a NULL
        // value reads as 0.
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
        // Booleans are stored as integers, and any nonzero value counts as true: 0 gives false,
        // while 1 or 2 gives true.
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
        // getLong keeps the full 64-bit value; getInt would keep only the low 32 bits of a larger
        // number.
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
        // Read as a long like OnlineUpdateTimeStamp, so values above the int range come through
        // intact.
        _result.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        // Unlike IsBind and IsOnline, these flag-like columns stay raw ints, so a stored 2 stays 2
        // rather than becoming true.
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
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
