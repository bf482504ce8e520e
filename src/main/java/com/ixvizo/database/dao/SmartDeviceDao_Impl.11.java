package com.ixvizo.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.ixvizo.database.entity.SmartDevice;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  // Database that every query here opens its cursor on.
  private final RoomDatabase __db;

  // Finds a project's devices that support actions among the given group numbers, newest first,
  // one page at a time, and maps each result row onto a SmartDevice.
  @Override
  public List<SmartDevice> getActionDevicesByGpnos(final String projectCode,
      final List<Long> gpnos, final int limit, final int offset) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only SmartDevice columns are selected, so the join filters rows but adds no fields. A device
    // with no DeviceCategoryConfig row for its ClassSku is dropped. A ClassSku shared by several
    // config rows with HasAction = 1 returns that device once per such row.
    _stringBuilder.append("SELECT SmartDevice.* FROM SmartDevice INNER JOIN DeviceCategoryConfig ON ");
    _stringBuilder.append("DeviceCategoryConfig.ClassSku = SmartDevice.ClassSku");
    _stringBuilder.append(" WHERE SmartDevice.ProjectCode =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SmartDevice.GpNo IN (");
    final int _inputSize = gpnos.size();
    // This writes one comma-separated "?" per group number, so the SQL text changes with the list
    // size. An empty list writes no placeholders at all.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND DeviceCategoryConfig.HasAction = 1  ORDER BY SmartDevice.UpdateTime DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // Each placeholder in the SQL needs one bound value: the project code, one per group number,
    // then limit and offset. With three group numbers that is 1 + 3 + 2 = 6, and a value bound
    // past this count would fail.
    final int _argCount = 1 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null project code is bound as SQL NULL. The "=" comparison never matches NULL, so the
    // query then returns an empty list.
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    _argIndex = 2;
    for (Long _item : gpnos) {
      // A null group number is bound as NULL. It matches no row, while the other entries still
      // match.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The limit and offset indices move with the list size, so they must follow the group number
    // slots. With three group numbers the limit goes at index 5 and the offset at index 6. With an
    // empty list they go at 2 and 3.
    _argIndex = 1 + _inputSize + 1;
    // SQLite reads a negative LIMIT as no upper bound, so a negative limit returns every remaining
    // row.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 1 + _inputSize + 2;
    _statement.bindLong(_argIndex, offset);
    // Room throws here if this thread is inside a suspending transaction, where a blocking query
    // must not run.
    __db.assertNotSuspendingTransaction();
    // With false the cursor is used as returned and not copied first. The null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index lookup throws if the column is missing from the result. A column renamed in the
      // entity but not in this mapping fails here before any row is read.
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
      // The list is sized from the row count so adding rows does not need to grow it.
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
        // Primitive fields get no null check. A NULL in these columns is read as a number rather
        // than kept as null.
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
        // Booleans are stored as integers, and any nonzero value reads as true.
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
