/*
 * Implements SmartDeviceConfigDao on a Room database for SmartDeviceConfig rows matched by uid.
 * The constructor prepares an upsert adapter, delete and update adapters keyed on uid, and a
 * shared delete-all statement. Every write method runs its adapter inside a transaction that
 * commits only if no element throws. getAll maps the ten columns back onto a new entity per row by
 * column name, and turns SQL NULL into null for the string fields.
 */
package com.ixvizo.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvizo.database.entity.SmartDeviceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartDeviceConfigDao_Impl implements SmartDeviceConfigDao {
    // Database used by every adapter and statement; all of them are built once in the constructor
    // and reused on each call.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SmartDeviceConfig> __insertionAdapterOfSmartDeviceConfig;

    private final EntityDeletionOrUpdateAdapter<SmartDeviceConfig> __deletionAdapterOfSmartDeviceConfig;

    private final EntityDeletionOrUpdateAdapter<SmartDeviceConfig> __updateAdapterOfSmartDeviceConfig;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SmartDeviceConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The ten placeholders follow the column list in order, starting with uid, so the uid the
        // object carries is written as-is. Under INSERT OR REPLACE, a row that collides with an
        // existing one on a unique constraint replaces it.
        this.__insertionAdapterOfSmartDeviceConfig = new EntityInsertionAdapter<SmartDeviceConfig>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SmartDeviceConfig` (`uid`,`ProjectCode`,`GpNo`,`VdeviceId`,`CommandValue`,`CommandKey`,`ResultCode`,`ChildId`,`CreateTime`,`ConfigTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SmartDeviceConfig value) {
                stmt.bindLong(1, value.uid);
                // Each nullable string is stored as SQL NULL through bindNull when the field is
                // null. CommandKey, ResultCode and ChildId are numbers bound with bindLong.
                if (value.ProjectCode == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.ProjectCode);
                }
                if (value.GpNo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.GpNo);
                }
                if (value.VdeviceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.VdeviceId);
                }
                if (value.CommandValue == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.CommandValue);
                }
                stmt.bindLong(6, value.CommandKey);
                stmt.bindLong(7, value.ResultCode);
                stmt.bindLong(8, value.ChildId);
                if (value.CreateTime == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.CreateTime);
                }
                if (value.ConfigTime == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.ConfigTime);
                }
            }
        };
        // Deletion matches on uid alone: the other fields of the passed object are ignored, and
        // two objects with the same uid target the same row.
        this.__deletionAdapterOfSmartDeviceConfig = new EntityDeletionOrUpdateAdapter<SmartDeviceConfig>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SmartDeviceConfig` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SmartDeviceConfig value) {
                stmt.bindLong(1, value.uid);
            }
        };
        // Binds all ten SET values, then uid again as placeholder 11 for the WHERE. Both come from
        // the same object, so the uid column keeps its value and only the other nine columns
        // change. An object whose uid matches no row updates nothing.
        this.__updateAdapterOfSmartDeviceConfig = new EntityDeletionOrUpdateAdapter<SmartDeviceConfig>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT turns a constraint conflict into an exception, which skips the commit
                // in updateAll and rolls back the whole call.
                return "UPDATE OR ABORT `SmartDeviceConfig` SET `uid` = ?,`ProjectCode` = ?,`GpNo` = ?,`VdeviceId` = ?,`CommandValue` = ?,`CommandKey` = ?,`ResultCode` = ?,`ChildId` = ?,`CreateTime` = ?,`ConfigTime` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SmartDeviceConfig value) {
                stmt.bindLong(1, value.uid);
                if (value.ProjectCode == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.ProjectCode);
                }
                if (value.GpNo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.GpNo);
                }
                if (value.VdeviceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.VdeviceId);
                }
                if (value.CommandValue == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.CommandValue);
                }
                stmt.bindLong(6, value.CommandKey);
                stmt.bindLong(7, value.ResultCode);
                stmt.bindLong(8, value.ChildId);
                if (value.CreateTime == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.CreateTime);
                }
                if (value.ConfigTime == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.ConfigTime);
                }
                stmt.bindLong(11, value.uid);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SmartDeviceConfig";
            }
        };
    }

    @Override
    public void insertAll(final SmartDeviceConfig... smartDeviceConfigs) {
        // One transaction covers every insert of the call. A throw on any element leaves
        // setTransactionSuccessful unreached, so endTransaction rolls back all of them.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSmartDeviceConfig.insert(smartDeviceConfigs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final SmartDeviceConfig... smartDeviceConfigs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the uid delete for each element in turn; an element with no
            // matching row is passed over without error.
            __deletionAdapterOfSmartDeviceConfig.handleMultiple(smartDeviceConfigs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final SmartDeviceConfig... smartDeviceConfigs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing rule as insertAll: one failing update also undoes those already
            // applied in this call.
            __updateAdapterOfSmartDeviceConfig.handleMultiple(smartDeviceConfigs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins and handed back in finally
        // after it ends, so it is released even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<SmartDeviceConfig> getAll() {
        // No arguments are bound; an empty table returns an empty list, never null.
        final String _sql = "SELECT * FROM SmartDeviceConfig";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The query runs without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All ten column positions are resolved by name once, before iterating; a missing
            // column throws here instead of reading from the wrong position.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
            final int _cursorIndexOfGpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "GpNo");
            final int _cursorIndexOfVdeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VdeviceId");
            final int _cursorIndexOfCommandValue = CursorUtil.getColumnIndexOrThrow(_cursor, "CommandValue");
            final int _cursorIndexOfCommandKey = CursorUtil.getColumnIndexOrThrow(_cursor, "CommandKey");
            final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ResultCode");
            final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChildId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
            final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigTime");
            // The list is presized to the row count. moveToNext, starting from before the first
            // row, visits each row once.
            final List<SmartDeviceConfig> _result = new ArrayList<SmartDeviceConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SmartDeviceConfig _item;
                _item = new SmartDeviceConfig();
                // uid and the three numeric columns are read directly with getInt. Each string
                // column is checked with isNull first, so SQL NULL becomes a Java null.
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                    _item.ProjectCode = null;
                } else {
                    _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
                }
                if (_cursor.isNull(_cursorIndexOfGpNo)) {
                    _item.GpNo = null;
                } else {
                    _item.GpNo = _cursor.getString(_cursorIndexOfGpNo);
                }
                if (_cursor.isNull(_cursorIndexOfVdeviceId)) {
                    _item.VdeviceId = null;
                } else {
                    _item.VdeviceId = _cursor.getString(_cursorIndexOfVdeviceId);
                }
                if (_cursor.isNull(_cursorIndexOfCommandValue)) {
                    _item.CommandValue = null;
                } else {
                    _item.CommandValue = _cursor.getString(_cursorIndexOfCommandValue);
                }
                _item.CommandKey = _cursor.getInt(_cursorIndexOfCommandKey);
                _item.ResultCode = _cursor.getInt(_cursorIndexOfResultCode);
                _item.ChildId = _cursor.getInt(_cursorIndexOfChildId);
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _item.CreateTime = null;
                } else {
                    _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfConfigTime)) {
                    _item.ConfigTime = null;
                } else {
                    _item.ConfigTime = _cursor.getString(_cursorIndexOfConfigTime);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both whether
            // mapping finishes or throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every column maps to a String or int field, so no type converters are used.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
