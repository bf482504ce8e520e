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

    /*
     * Reads one page of the smart devices of a group whose category has an action,
     * newest update first, mapping each row of the result cursor onto a SmartDevice entity.
     */
    @Override // com.ixvizo.database.dao.SmartDeviceDao
    public List<SmartDevice> getActionDevices(String pid, long gpNo, int limit, int offset) {
        // The four placeholders bind by position, 1-based, in the order they appear: project code,
        // group number, page size, rows to skip. For example, limit 20 with offset 40 returns rows
        // 41 to 60 of the newest-first ordering. The inner join drops any device whose ClassSku
        // has no DeviceCategoryConfig row. A device is listed once for every matching config row
        // with HasAction = 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SmartDevice.* FROM SmartDevice INNER JOIN DeviceCategoryConfig ON DeviceCategoryConfig.ClassSku = SmartDevice.ClassSku WHERE SmartDevice.ProjectCode =? AND SmartDevice.GpNo = ? AND DeviceCategoryConfig.HasAction = 1  ORDER BY SmartDevice.UpdateTime DESC LIMIT ? OFFSET ?", 4);
        // A null pid binds SQL NULL, and "ProjectCode = NULL" is never true, so a null pid yields
        // an empty list rather than devices of every project.
        if (pid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pid);
        }
        acquire.bindLong(2, gpNo);
        acquire.bindLong(3, limit);
        acquire.bindLong(4, offset);
        // This blocking read must not run inside a suspending transaction of the same database, so
        // Room checks that before touching the cursor.
        this.__db.assertNotSuspendingTransaction();
        // The cursor is not copied, and with no cancellation signal the query runs to completion.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a column reordering
            // in the table does not break the mapping. Only SmartDevice columns are selected,
            // which keeps the names unique despite the join. A missing column throws
            // IllegalArgumentException.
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
            // The list is presized to the row count. With no rows the loop is skipped and an empty
            // list is returned, never null.
            ArrayList<SmartDevice> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                SmartDevice smartDevice = new SmartDevice();
                // Text columns are checked for NULL so an absent value stays null on the entity
                // instead of being read from the cursor.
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
                // Numeric columns are read without a NULL check, so a NULL stored in any of them
                // arrives as 0.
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
                // Flags are stored as integers, and any nonzero value counts as true.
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
                smartDevice.GpNo = query.getLong(columnIndexOrThrow40);
                // Unlike IsBind and IsOnline, these flag-like columns stay as raw ints on the
                // entity and are not turned into booleans.
                smartDevice.IsLowPower = query.getInt(columnIndexOrThrow41);
                // UpdateTime is the same column the query sorts on, read as a long.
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
            return arrayList;
        } finally {
            // The finally block closes the cursor and returns the statement to Room's pool even
            // when mapping throws. Skipping the release would leak the pooled statement on every
            // call.
            query.close();
            acquire.release();
        }
    }
}
