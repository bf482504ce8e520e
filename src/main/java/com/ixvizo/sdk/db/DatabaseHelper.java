/*
 * Opens the SQLite database named by DB_NAME through OrmLite, creates one table per entity class
 * when the file is new, and migrates older stored versions in onUpgrade. SQLiteOpenHelper picks
 * the callback when the database is first opened: onCreate for a new file, onUpgrade when the
 * stored version is below DB_VERSION. Each typed DAO getter caches its DAO in a field on the first
 * call. close clears every one of those fields, so the next getter call fetches a fresh DAO from
 * getDao.
 */
package com.ixvizo.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SKUTrigger;
import com.ixvizo.sdk.model.Share;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * 数据库名
     */
    private static final String DB_NAME = "IxvizoCL";
    /**
     * 数据库版本
     */
    public static final int DB_VERSION = 4;
    /**
     * 房间表名
     */
    private static final String TABLE_NAME_ROM = "Room";
    /**
     * SQL文件名字
     */
    private static final String SQL_TXT = "sql.txt";

    /**
     * Used only by initAllTable to reach the app assets.
     */
    private Context context;
    /**
     * Each DAO field below starts null and is filled by its getter on first use; close sets it
     * back to null.
     */
    private Dao<BaseControlDevice, String> bleDeviceDao = null;
    private Dao<Room, String> roomDao = null;
    private Dao<User, String> userDao = null;
    private Dao<Project, String> projectDao = null;
    private Dao<Share, String> shareDao = null;
    private Dao<Ifttt, String> iftttDao = null;
    private Dao<DeviceIfttt, String> baseControlDeviceIftttDao = null;
    /**
     * Unlike the other DAOs, this one has Object rather than String as its id type.
     */
    private Dao<SKUTrigger, Object> skuTriggerDao = null;
    private Dao<Manager, String> managerDao = null;

    public DatabaseHelper(Context context) {
        // No cursor factory is passed. Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade on
        // any database stored at a lower version.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }


    /**
     * 得到数据库对象
     */
    public SQLiteDatabase getDataBase() {
        // Opening for writing creates or upgrades the file first if needed, so this call can run
        // onCreate or onUpgrade.
        return getWritableDatabase();
    }


    /**
     * 管理器创建表时调用
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables that already exist are left unchanged. An SQLException from any call skips the
        // remaining creations, and the exception is caught and ignored.
        try {
            TableUtils.createTableIfNotExists(connectionSource, BaseControlDevice.class);
            TableUtils.createTableIfNotExists(connectionSource, Room.class);
            TableUtils.createTableIfNotExists(connectionSource, User.class);
            TableUtils.createTableIfNotExists(connectionSource, Project.class);
            TableUtils.createTableIfNotExists(connectionSource, Share.class);
            TableUtils.createTableIfNotExists(connectionSource, Ifttt.class);
            TableUtils.createTableIfNotExists(connectionSource, DeviceIfttt.class);
            TableUtils.createTableIfNotExists(connectionSource, SKUTrigger.class);
            TableUtils.createTableIfNotExists(connectionSource, Manager.class);
        } catch (java.sql.SQLException e) {
        }
    }

    /**
     * 版本更新时调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase writableDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // oldVersion is the version found on disk and newVersion is DB_VERSION.
        LogUtils.d("jas", "数据库版本：" + oldVersion + "  ：" + newVersion);
        // Only a database stored at version 1 gets the DeviceIfttt rebuild. Upgrading from 1 to 4
        // runs both blocks, while upgrading from 2 or 3 only adds the Room column.
        if (oldVersion == 1) {
            try {
                // Rows are read before the drop so they can be written back into the recreated
                // table. A null result leaves the table and its rows untouched.
                List<DeviceIfttt> tempIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                if (tempIfttts != null) {
                    // Passing true ignores errors from the drop. The table is then recreated from
                    // the current DeviceIfttt mapping.
                    TableUtils.dropTable(connectionSource, DeviceIfttt.class, true);
                    TableUtils.createTable(connectionSource, DeviceIfttt.class);
                    for (int j = 0; j < tempIfttts.size(); j++) {
                        DataBaseUtil.saveBaseControlDeviceIfttt(tempIfttts.get(j), false, null);
                    }
                }
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 4) {
            // A database stored below version 4 gets the detailJson text column added to Room
            // here.
            writableDatabase.execSQL("alter table " + TABLE_NAME_ROM + " add column detailJson text");
        }
    }

    /**
     * 读取sql文件中的所有语句，并执行
     */
    private void initAllTable(SQLiteDatabase db) {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String line = "";
        try {
            inputStream = context.getResources().getAssets().open(SQL_TXT);
            bufferedReader = new BufferedReader
                    (new InputStreamReader(inputStream));
            // Each non-empty line of the asset runs as one statement, so a statement split across
            // lines would be sent in pieces. An IOException ends reading and is ignored.
            while ((line = bufferedReader.readLine()) != null) {
                if (!TextUtils.isEmpty(line))
                    db.execSQL(line);
            }
            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
        }
    }


    @Override
    public void close() {
        // The helper is closed first. The cached DAOs are then cleared, so every getter calls
        // getDao again after a close.
        super.close();
        bleDeviceDao = null;
        roomDao = null;
        userDao = null;
        projectDao = null;
        shareDao = null;
        iftttDao = null;
        baseControlDeviceIftttDao = null;
        skuTriggerDao = null;
        managerDao = null;
    }

    /**
     * Returns the cached DAO and calls getDao only while the field is null. The getters below
     * follow the same pattern.
     */
    public Dao<BaseControlDevice, String> getBleDeviceDao() throws java.sql.SQLException {
        if (bleDeviceDao == null) {
            bleDeviceDao = getDao(BaseControlDevice.class);
        }
        return bleDeviceDao;
    }

    public Dao<Room, String> getRoomDao() throws java.sql.SQLException {
        if (roomDao == null) {
            roomDao = getDao(Room.class);
        }
        return roomDao;
    }

    public Dao<User, String> getUserDao() throws java.sql.SQLException {
        if (userDao == null) {
            userDao = getDao(User.class);
        }
        return userDao;
    }

    public Dao<Project, String> getProjectDao() throws java.sql.SQLException {
        if (projectDao == null) {
            projectDao = getDao(Project.class);
        }
        return projectDao;
    }

    public Dao<Share, String> getShareDao() throws java.sql.SQLException {
        if (shareDao == null) {
            shareDao = getDao(Share.class);
        }
        return shareDao;
    }

    public Dao<Ifttt, String> getIftttDao() throws java.sql.SQLException {
        if (iftttDao == null) {
            iftttDao = getDao(Ifttt.class);
        }
        return iftttDao;
    }

    public Dao<DeviceIfttt, String> getBaseControlDeviceIftttDao() throws java.sql.SQLException {
        if (baseControlDeviceIftttDao == null) {
            baseControlDeviceIftttDao = getDao(DeviceIfttt.class);
        }
        return baseControlDeviceIftttDao;
    }

    public Dao<SKUTrigger, Object> getSkuTriggerDao() throws java.sql.SQLException {
        if (skuTriggerDao == null) {
            skuTriggerDao = getDao(SKUTrigger.class);
        }
        return skuTriggerDao;
    }

    public Dao<Manager, String> getManagerDao() throws java.sql.SQLException {
        if (managerDao == null) {
            managerDao = getDao(Manager.class);
        }
        return managerDao;
    }
}
