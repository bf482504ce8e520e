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

/**
 * Room DAO implementation that reads SmartDevice rows, binding every query value as an SQLite
 * parameter rather than splicing it into the SQL text.
 */
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
    private final RoomDatabase __db;

    // Looks up devices by project, group and device type, newest update first, and maps each row to a SmartDevice.
    @Override
    public List<SmartDevice> getDevice(final String pid, final long gpNo, final List<Integer> deviceType) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT SmartDevice.* FROM SmartDevice WHERE SmartDevice.ProjectCode =");
        _stringBuilder.append("?");
        _stringBuilder.append("  AND SmartDevice.GpNo= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND SmartDevice.DeviceType in (");
        final int _inputSize = deviceType.size();
        // Adds one "?" per list element, so the SQL differs with the list size. An empty list
        // yields "IN ()", which SQLite accepts and which matches no row, so the result is empty. A
        // null list fails at size() before any query runs.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Rows with equal UpdateTime come back in no guaranteed order.
        _stringBuilder.append(") ORDER BY SmartDevice.UpdateTime DESC");
        final String _sql = _stringBuilder.toString();
        // Must equal the number of "?" in _sql. For example, with three device types that is 1 + 1
        // + 3 = 5 parameters.
        final int _argCount = 1 + 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes are 1-based and must follow the order of the placeholders in the SQL:
        // ProjectCode first, then GpNo, then the IN list from index 3.
        int _argIndex = 1;
        // A null pid binds NULL, and "ProjectCode = NULL" is never true in SQL, so a null pid
        // returns an empty list.
        if (pid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, gpNo);
        _argIndex = 3;
        for (Integer _item : deviceType) {
            // A null element binds NULL, which IN never matches, so it narrows nothing and adds no
            // rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // Auto-unboxes the Integer and widens it to long for binding.
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // This is a blocking call, and Room rejects it on a thread holding a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once, before the row loop. Each lookup throws if the
            // result lacks that column name, so these names must stay in step with the SmartDevice
            // table.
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
            // The column name is lower-case "rssi", unlike the other columns, and the lookup must
            // use exactly this spelling.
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
            // Pre-sized to the row count so the list does not grow while rows are added.
            final List<SmartDevice> _result = new ArrayList<SmartDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SmartDevice _device;
                _device = new SmartDevice();
                // Text columns are checked with isNull so SQL NULL stays null in Java. The
                // primitive columns below are read directly, and on an Android cursor a NULL there
                // reads as 0.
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
                // Stored as an integer; any nonzero value maps to true and only 0 maps to false.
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
                // Read as long, so values beyond the int range are kept intact.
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
                // Read as long, matching the bindLong used for the GpNo filter.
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
            return _result;
        } finally {
            _cursor.close();
            // Returns the statement to Room's shared pool, so it must not be touched after this
            // line.
            _statement.release();
        }
    }

}
