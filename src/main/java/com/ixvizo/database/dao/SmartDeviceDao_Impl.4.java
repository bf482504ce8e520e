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
 * Room data access implementation of SmartDeviceDao that runs blocking queries against the
 * RoomDatabase it holds and maps each row onto a new SmartDevice.
 */
public final class SmartDeviceDao_Impl implements SmartDeviceDao {
    private final RoomDatabase __db;

    @Override
    public List<SmartDevice> getByPcodeAndGpno(String pcode, long gpno) {
        String str;
        // The argument count 2 must equal the number of "?" placeholders, and bind indexes are
        // 1-based. Rows come back newest UpdateTime first, so index 0 of the result is the most
        // recently updated device.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SmartDevice.* FROM SmartDevice WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? ORDER BY SmartDevice.UpdateTime DESC", 2);
        // A null pcode binds SQL NULL, and "ProjectCode = NULL" never matches in SQL, so a null
        // pcode always yields an empty list rather than the rows whose ProjectCode is NULL.
        if (pcode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pcode);
        }
        acquire.bindLong(2, gpno);
        // Throws if called inside a suspending transaction, because this blocking read would run
        // outside that transaction's connection.
        this.__db.assertNotSuspendingTransaction();
        // false asks for the cursor as returned, without copying it into memory first, and null
        // means the query cannot be cancelled.
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        // The finally block closes the cursor and releases the query even when a column lookup or
        // a row read throws.
        try {
            // Each index is resolved once, before the loop, so rows are read by position only. A
            // column missing from the result set throws here before any row is mapped.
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
            // Capacity is the row count; with no matching rows the loop never runs and an empty
            // list, never null, is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SmartDevice smartDevice = new SmartDevice();
                // Text columns are checked with isNull first so that SQL NULL becomes a Java null
                // field rather than a string.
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
                // Numeric columns are read without a null check, so a NULL stored there comes back
                // as 0 from the SQLite cursor.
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
                // Flags stored as integers count any nonzero value as true, so 2 or -1 both give
                // true.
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
                // OnlineUpdateTimeStamp, GpNo and UpdateTime are read with getLong so values above
                // the int range, such as millisecond times, are kept whole.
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
                // str is null on both branches, so a NULL StatusContent below still becomes a Java
                // null.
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
                smartDevice.GpNo = cursor.getLong(columnIndexOrThrow40);
                // Unlike IsBind and IsOnline, these flag-named columns are kept as raw ints, so
                // callers see the stored number rather than a boolean.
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
                // Every row adds a new object, so two rows with the same DeviceId appear twice in
                // the list.
                arrayList.add(smartDevice);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and after release the acquired
            // query goes back to Room's shared pool and must not be touched again.
            cursor.close();
            acquire.release();
        }
    }
}
