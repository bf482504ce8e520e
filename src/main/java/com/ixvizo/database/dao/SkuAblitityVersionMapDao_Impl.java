/*
 * Implements the SkuAblitityVersionMapDao contract on a Room database for rows of ClassSku,
 * FirmwareVersion and AbilityVersion. The constructor builds one reusable insert adapter, one
 * delete adapter and one update adapter, plus a shared delete-all statement, all tied to the same
 * database. Each write method wraps its adapter call in a transaction that commits only if the
 * call returns, so a batch either lands fully or is rolled back. The two read methods acquire a
 * pooled query and map each cursor row to a new entity by column name. They release the cursor and
 * the query in finally.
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

import com.ixvizo.database.entity.SkuAblitityVersionMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkuAblitityVersionMapDao_Impl implements SkuAblitityVersionMapDao {
    // Database shared by every adapter and statement below; all transactions and queries go
    // through it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SkuAblitityVersionMap> __insertionAdapterOfSkuAblitityVersionMap;

    private final EntityDeletionOrUpdateAdapter<SkuAblitityVersionMap> __deletionAdapterOfSkuAblitityVersionMap;

    private final EntityDeletionOrUpdateAdapter<SkuAblitityVersionMap> __updateAdapterOfSkuAblitityVersionMap;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SkuAblitityVersionMapDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes a row that collides with an existing one on a unique constraint
        // replace it instead of failing, so insertAll behaves as an upsert.
        this.__insertionAdapterOfSkuAblitityVersionMap = new EntityInsertionAdapter<SkuAblitityVersionMap>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SkuAblitityVersionMap` (`ClassSku`,`FirmwareVersion`,`AbilityVersion`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkuAblitityVersionMap value) {
                // Placeholder 1 is ClassSku, and a null field is stored as SQL NULL through
                // bindNull rather than bindString. The two int version fields widen to long for
                // bindLong.
                if (value.ClassSku == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.ClassSku);
                }
                stmt.bindLong(2, value.FirmwareVersion);
                stmt.bindLong(3, value.AbilityVersion);
            }
        };
        // Rows are matched only by the ClassSku and FirmwareVersion pair, so the AbilityVersion of
        // the passed object has no effect on which row is deleted.
        this.__deletionAdapterOfSkuAblitityVersionMap = new EntityDeletionOrUpdateAdapter<SkuAblitityVersionMap>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SkuAblitityVersionMap` WHERE `ClassSku` = ? AND `FirmwareVersion` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkuAblitityVersionMap value) {
                if (value.ClassSku == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.ClassSku);
                }
                stmt.bindLong(2, value.FirmwareVersion);
            }
        };
        // Binds five placeholders: the three SET values, then the same object's ClassSku and
        // FirmwareVersion again for the WHERE. The key columns are therefore rewritten with their
        // own values. For example, an object ("A", 3, 7) sets AbilityVersion to 7 on the row with
        // ClassSku "A" and FirmwareVersion 3, and an object whose key matches no row changes
        // nothing.
        this.__updateAdapterOfSkuAblitityVersionMap = new EntityDeletionOrUpdateAdapter<SkuAblitityVersionMap>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT turns a constraint conflict into an exception, which skips
                // setTransactionSuccessful in updateAll and rolls back the earlier rows of the
                // same call.
                return "UPDATE OR ABORT `SkuAblitityVersionMap` SET `ClassSku` = ?,`FirmwareVersion` = ?,`AbilityVersion` = ? WHERE `ClassSku` = ? AND `FirmwareVersion` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkuAblitityVersionMap value) {
                if (value.ClassSku == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.ClassSku);
                }
                stmt.bindLong(2, value.FirmwareVersion);
                stmt.bindLong(3, value.AbilityVersion);
                if (value.ClassSku == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.ClassSku);
                }
                stmt.bindLong(5, value.FirmwareVersion);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SkuAblitityVersionMap";
            }
        };
    }

    @Override
    public void insertAll(final SkuAblitityVersionMap... skuAblitityVersionMaps) {
        // Every insert of the call shares one transaction. If any element throws,
        // setTransactionSuccessful is never reached and endTransaction in finally rolls all of
        // them back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSkuAblitityVersionMap.insert(skuAblitityVersionMaps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final SkuAblitityVersionMap... skuAblitityVersionMaps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element; an element that matches no row is
            // passed over without error.
            __deletionAdapterOfSkuAblitityVersionMap.handleMultiple(skuAblitityVersionMaps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final SkuAblitityVersionMap... skuAblitityVersionMaps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSkuAblitityVersionMap.handleMultiple(skuAblitityVersionMaps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned for reuse even when the delete throws.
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
    public List<SkuAblitityVersionMap> getAll() {
        // No arguments are bound; an empty table yields an empty list, never null.
        final String _sql = "SELECT * FROM SkuAblitityVersionMap";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, and throw if a column
            // is missing, so a renamed column fails here instead of mapping the wrong field.
            final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmwareVersion");
            final int _cursorIndexOfAbilityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AbilityVersion");
            final List<SkuAblitityVersionMap> _result = new ArrayList<SkuAblitityVersionMap>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, the first
            // included.
            while (_cursor.moveToNext()) {
                final SkuAblitityVersionMap _item;
                _item = new SkuAblitityVersionMap();
                if (_cursor.isNull(_cursorIndexOfClassSku)) {
                    _item.ClassSku = null;
                } else {
                    _item.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
                }
                _item.FirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);
                _item.AbilityVersion = _cursor.getInt(_cursorIndexOfAbilityVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SkuAblitityVersionMap getBySkuAndFirmVer(final String sku, final int firmVer) {
        // A null sku binds SQL NULL, and because ClassSku = NULL is never true in SQL, the lookup
        // then returns null.
        final String _sql = "SELECT * FROM SkuAblitityVersionMap WHERE ClassSku =? AND FirmwareVersion=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (sku == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sku);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, firmVer);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfClassSku = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassSku");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "FirmwareVersion");
            final int _cursorIndexOfAbilityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AbilityVersion");
            final SkuAblitityVersionMap _result;
            // Only the first matching row is mapped; no match gives null, which callers must
            // check.
            if (_cursor.moveToFirst()) {
                _result = new SkuAblitityVersionMap();
                if (_cursor.isNull(_cursorIndexOfClassSku)) {
                    _result.ClassSku = null;
                } else {
                    _result.ClassSku = _cursor.getString(_cursorIndexOfClassSku);
                }
                _result.FirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);
                _result.AbilityVersion = _cursor.getInt(_cursorIndexOfAbilityVersion);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed, as every column maps to a String or int field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
