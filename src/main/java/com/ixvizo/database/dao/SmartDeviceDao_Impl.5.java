package com.ixvizo.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvizo.database.entity.SmartDevice;

import java.util.ArrayList;
import java.util.List;

public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  private final RoomDatabase __db;

  /**
   * Selects the smart devices with the given project code, group number and class SKU,
   * newest update first, and maps each result row onto a SmartDevice.
   */
  @Override
  public List<SmartDevice> getByPcodeAndGpnoAndClassSku(final String pcode, final long gpno,
      final String classSku) {
    final String _sql = "SELECT SmartDevice.* FROM SmartDevice WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? AND  SmartDevice.ClassSku = ?  ORDER BY SmartDevice.UpdateTime DESC";
    // The three placeholders must stay in the same order as the binds below: project code first,
    // group number second, class SKU third. Rows with equal UpdateTime come back in no guaranteed
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind indices start at 1. A null argument binds SQL NULL, and "= NULL" never matches, so a
    // null pcode returns an empty list rather than rows with a null ProjectCode.
    if (pcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gpno);
    _argIndex = 3;
    // The same NULL rule applies here: a null classSku always yields no rows.
    if (classSku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classSku);
    }
    // Room throws here if a suspending transaction is open but this thread is not inside a
    // transaction, so a blocking read cannot slip past that transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument means the rows are not copied into memory first. The cursor stays open
    // until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name once, before the loop. If any listed column is
      // missing from the table, this throws before a single row is read, so renaming a column in
      // SmartDevice needs a matching change here.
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
      // This column name is lower case, unlike the others. The lookup matches it as written.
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
      // Presizing uses the row count. With no matching rows the loop never runs and an empty list
      // is returned, never null.
      final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmartDevice _item;
        _item = new SmartDevice();
        // Text columns are checked for NULL so that a missing value stays null on the entity
        // instead of becoming some other string.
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
        // Numeric columns are read without a NULL check. A NULL stored there is read as 0, so 0
        // and "absent" look the same on the entity.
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
        // The flag is stored as an integer and any non-zero value counts as true. For example, 1
        // or 2 gives true and 0 gives false.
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
        // This is read as a long so that large timestamp values are not truncated to 32 bits.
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
        // GpNo is read as a long to match the long gpno parameter bound in the WHERE clause.
        _item.GpNo = _cursor.getLong(_cursorIndexOfGpNo);
        _item.IsLowPower = _cursor.getInt(_cursorIndexOfIsLowPower);
        // UpdateTime is the sort key, so the first element of the result holds the largest value.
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
      // The cursor is closed before the statement is released. Both steps run even when a column
      // lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
