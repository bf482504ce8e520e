/*
 * Defines the app's Room database, stored under the name "sigSys" at schema version 20, and hands
 * out its table accessors. Room generates the code behind the abstract DAO methods. Callers get a
 * DAO from the single shared instance returned by getDateBase and run their queries through it.
 * That instance is built on first request and kept in a static field for the life of the process.
 * Upgrades from older schema versions run the registered migrations, each of which adds one TEXT
 * column to an existing table.
 */
package com.ixvizo.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixvizo.database.dao.AreaDao;
import com.ixvizo.database.dao.AreaDeviceMapDao;
import com.ixvizo.database.dao.DeviceCategoryConfigDao;
import com.ixvizo.database.dao.DeviceCategoryDao;
import com.ixvizo.database.dao.DeviceGuideDataDao;
import com.ixvizo.database.dao.DeviceIFtttDao;
import com.ixvizo.database.dao.DeviceLinkSourceDao;
import com.ixvizo.database.dao.GuideDataDao;
import com.ixvizo.database.dao.ProjectDao;
import com.ixvizo.database.dao.SceneDeviceMapDao;
import com.ixvizo.database.dao.SceneRoomMapDao;
import com.ixvizo.database.dao.SkuAblitityVersionMapDao;
import com.ixvizo.database.dao.SmartDeviceConfigDao;
import com.ixvizo.database.dao.SmartDeviceDao;
import com.ixvizo.database.dao.UserIFtttConfigDao;
import com.ixvizo.database.entity.Area;
import com.ixvizo.database.entity.AreaDeviceMap;
import com.ixvizo.database.entity.DeviceCategory;
import com.ixvizo.database.entity.DeviceCategoryConfig;
import com.ixvizo.database.entity.DeviceGuideData;
import com.ixvizo.database.entity.DeviceIFttt;
import com.ixvizo.database.entity.DeviceLinkSource;
import com.ixvizo.database.entity.GuideData;
import com.ixvizo.database.entity.Project;
import com.ixvizo.database.entity.SceneDeviceMap;
import com.ixvizo.database.entity.SceneRoomMap;
import com.ixvizo.database.entity.SkuAblitityVersionMap;
import com.ixvizo.database.entity.SmartDevice;
import com.ixvizo.database.entity.SmartDeviceConfig;
import com.ixvizo.database.entity.UserIFtttConfig;

/**
 * Each entity class listed here becomes a table. Changing an entity's columns means raising
 * version, and keeping existing rows also needs a matching migration.
 */
@Database(entities = {
        Area.class,
        AreaDeviceMap.class,
        Project.class,
        SmartDevice.class,
        SmartDeviceConfig.class,
        DeviceCategory.class,
        DeviceCategoryConfig.class,
        AreaDeviceMap.class,
        SceneDeviceMap.class,
        SceneRoomMap.class,
        GuideData.class,
        DeviceGuideData.class,
        SkuAblitityVersionMap.class,
        DeviceLinkSource.class,
        UserIFtttConfig.class,
        DeviceIFttt.class
}, version = 20, exportSchema = true)
public abstract class AppDataBase extends RoomDatabase {

    public abstract ProjectDao projectDao();

    public abstract AreaDao areaDao();

    public abstract SmartDeviceDao smartDeviceDao();

    public abstract SmartDeviceConfigDao smartDeviceConfigDao();

    public abstract DeviceCategoryDao deviceCategoryDao();

    public abstract DeviceCategoryConfigDao deviceCategoryConfigDao();

    public abstract AreaDeviceMapDao areaDeviceMapDao();

    public abstract SceneDeviceMapDao sceneDeviceMapDao();

    public abstract SceneRoomMapDao sceneRoomMapDao();

    public abstract GuideDataDao guideDataDao();

    public abstract DeviceGuideDataDao deviceGuideDataDao();

    public abstract SkuAblitityVersionMapDao skuAblitityVersionMapDao();

    public abstract DeviceLinkSourceDao deviceLinkSourceDao();
    public abstract UserIFtttConfigDao userIFtttConfigDao();
    public abstract DeviceIFtttDao deviceIFtttDao();


    // Volatile so a thread that reads a non-null value also sees the fully built database
    // published inside the lock.
    private static volatile AppDataBase INSTANCE = null;

    // Double-checked locking: the outer check lets later calls skip the lock, and the inner check
    // stops two threads that both saw null from building two databases. Only the first caller's
    // context is used; contexts passed later are ignored.
    public static AppDataBase getDateBase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    // Main-thread queries are allowed, so DAO calls may block the UI thread. Any
                    // version step with no registered migration makes Room drop and recreate the
                    // tables, losing stored rows.
                    INSTANCE = Room.databaseBuilder(context, AppDataBase.class, "sigSys")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION15_16)
                            .addMigrations(MIGRATION16_19)
                            .addMigrations(MIGRATION17_19)
                            .addMigrations(MIGRATION18_19)
                            .build();

                }
            }
        }
        return INSTANCE;
    }
    // Upgrade from 15 to 16 adds a nullable Extra column to SmartDevice, which stays NULL in
    // existing rows.
    final static Migration MIGRATION15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE SmartDevice ADD COLUMN Extra TEXT");
        }
    };

    // Registered for the 18 to 19 step, adding a nullable UIContent column to
    // DeviceCategoryConfig.
    final static Migration MIGRATION16_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE DeviceCategoryConfig ADD COLUMN UIContent TEXT");
        }
    };

    // Same 18 to 19 step and statement as the migration above.
    final static Migration MIGRATION17_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE DeviceCategoryConfig ADD COLUMN UIContent TEXT");
        }
    };

    // Again the 18 to 19 step with the same UIContent column.
    final static Migration MIGRATION18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE DeviceCategoryConfig ADD COLUMN UIContent TEXT");
        }
    };

}
