package com.ixvizo.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvizo.database.entity.SmartDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of SmartDeviceDao. Every method here blocks the calling thread until
 * the database work finishes.
 */
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
  private final RoomDatabase __db;

  @Override // com.ixvizo.database.dao.SmartDeviceDao
  public List<SmartDevice> getDevicesByParentIdAddress(final int parentVDeviceId, final String pid) {
    String _sql = "SELECT * FROM SmartDevice WHERE ParentVDeviceId = ? AND ProjectCode =?";
    // Takes a pooled statement sized for two arguments. The count must match the number of ? marks
    // in _sql, and the statement must be released after use.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, parentVDeviceId);
    // ProjectCode = NULL is never true in SQL, so a null pid always gives an empty list, not the
    // rows whose ProjectCode is NULL.
    if (pid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pid);
    }
    // Throws if called from inside a coroutine (suspending) transaction, because this blocking
    // query would run outside that transaction's connection.
    this.__db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so rows are
    // read directly from the live cursor below.
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Resolves every column index once before the loop. A missing column throws here, before any
      // row is read.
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
      // Presized to the row count. With no matching rows the method returns an empty list, never
      // null.
      List<SmartDevice> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        SmartDevice _item = new SmartDevice();
        // Nullable text columns keep SQL NULL as Java null.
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
        // getInt and getLong return 0 for a NULL column, so numeric fields read as 0 when the
        // stored value is NULL.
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
        // Booleans are stored as integers, and any nonzero value reads as true.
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

  @Override // com.ixvizo.database.dao.SmartDeviceDao
  public void deleteByMacs(List<String> macs) {
    // Same coroutine-transaction guard as the query. It runs before the statement is compiled.
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SmartDevice WHERE Mac IN (");
    // Adds one placeholder per MAC; three MACs give "IN (?,?,?)". An empty list gives "IN ()",
    // which SQLite treats as false, so nothing is deleted. The count is bounded by SQLite's host
    // parameter limit.
    StringUtil.appendPlaceholders(_stringBuilder, macs.size());
    _stringBuilder.append(")");
    SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : macs) {
      // A null entry is bound as NULL, and Mac IN (NULL) never matches, so null MACs delete
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Arguments are bound before the transaction starts. The delete commits only if
    // setTransactionSuccessful is reached; if executeUpdateDelete throws, endTransaction rolls it
    // back.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override // com.ixvizo.database.dao.SmartDeviceDao
  public void deleteByPidMacs(String pid, List<String> macs) {
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SmartDevice WHERE ProjectCode = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Mac IN (");
    StringUtil.appendPlaceholders(_stringBuilder, macs.size());
    _stringBuilder.append(")");
    SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
    if (pid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pid);
    }
    // Index 1 is taken by pid, so MACs start at 2. With pid and three MACs the SQL is "ProjectCode
    // = ? AND Mac IN (?,?,?)", bound at indexes 1 to 4.
    int _argIndex2 = 2;
    for (String _item : macs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, _item);
      }
      _argIndex2++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * This DAO uses no type converters; every column maps to a String, int, long or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
