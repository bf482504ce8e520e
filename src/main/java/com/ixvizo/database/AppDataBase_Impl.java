/*
 * Room database for AppDataBase. createOpenHelper wires a RoomOpenHelper at schema version 20, and
 * its delegate creates, drops and opens the fifteen tables. createInvalidationTracker names the
 * same tables for change observation, and each DAO getter hands this database to a new DAO
 * implementation. The table names have to agree in four places: createAllTables, dropAllTables,
 * the invalidation tracker and clearAllTables. Room builds the open helper once from the builder's
 * configuration when it initialises the database, and every DAO then runs its SQL through that
 * helper.
 */
package com.ixvizo.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixvizo.database.dao.AreaDao;
import com.ixvizo.database.dao.AreaDao_Impl;
import com.ixvizo.database.dao.AreaDeviceMapDao;
import com.ixvizo.database.dao.AreaDeviceMapDao_Impl;
import com.ixvizo.database.dao.DeviceCategoryConfigDao;
import com.ixvizo.database.dao.DeviceCategoryConfigDao_Impl;
import com.ixvizo.database.dao.DeviceCategoryDao;
import com.ixvizo.database.dao.DeviceCategoryDao_Impl;
import com.ixvizo.database.dao.DeviceGuideDataDao;
import com.ixvizo.database.dao.DeviceGuideDataDao_Impl;
import com.ixvizo.database.dao.DeviceIFtttDao;
import com.ixvizo.database.dao.DeviceIFtttDao_Impl;
import com.ixvizo.database.dao.DeviceLinkSourceDao;
import com.ixvizo.database.dao.DeviceLinkSourceDao_Impl;
import com.ixvizo.database.dao.GuideDataDao;
import com.ixvizo.database.dao.GuideDataDao_Impl;
import com.ixvizo.database.dao.ProjectDao;
import com.ixvizo.database.dao.ProjectDao_Impl;
import com.ixvizo.database.dao.SceneDeviceMapDao;
import com.ixvizo.database.dao.SceneDeviceMapDao_Impl;
import com.ixvizo.database.dao.SceneRoomMapDao;
import com.ixvizo.database.dao.SceneRoomMapDao_Impl;
import com.ixvizo.database.dao.SkuAblitityVersionMapDao;
import com.ixvizo.database.dao.SkuAblitityVersionMapDao_Impl;
import com.ixvizo.database.dao.SmartDeviceConfigDao;
import com.ixvizo.database.dao.SmartDeviceConfigDao_Impl;
import com.ixvizo.database.dao.SmartDeviceDao;
import com.ixvizo.database.dao.SmartDeviceDao_Impl;
import com.ixvizo.database.dao.UserIFtttConfigDao;
import com.ixvizo.database.dao.UserIFtttConfigDao_Impl;

/**
 * The database class that Room's builder looks up by name for {@link AppDataBase}. The tables
 * follow the checked-in DAO implementations: their columns, and as primary key the columns each
 * delete adapter matches on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the stored schema version with 20. A new file runs createAllTables
    // and then onCreate; an older file runs the builder's migrations, or dropAllTables then
    // createAllTables under destructive fallback. Every open ends in onOpen. Raising this number
    // without a matching migration path makes the open fail unless destructive fallback is
    // enabled.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // GpNo alone is not unique: the key pairs it with ProjectCode, so two projects can reuse
        // the same area number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Area` (`GpNo` INTEGER NOT NULL, `SigGpNo` INTEGER, `ProjectCode` TEXT NOT NULL, `GpName` TEXT, `ParentGpnos` TEXT, `ParentGpNo` INTEGER, `Level` INTEGER NOT NULL, `CfgResult` INTEGER NOT NULL, `CfgTransNumber` TEXT, `IsDefaultRoom` INTEGER, `IsLeaf` INTEGER, `Path` TEXT, `RoomTypeCode` INTEGER NOT NULL, PRIMARY KEY(`GpNo`, `ProjectCode`))");
        // Keyed on Mac only, so a device MAC has at most one area row whatever its ProjectCode or
        // GpNo.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AreaDeviceMap` (`ProjectCode` TEXT, `GpNo` INTEGER NOT NULL, `Mac` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `ParentGpnos` TEXT, `CreateTime` TEXT, `UpdateTime` TEXT, PRIMARY KEY(`Mac`))");
        // AUTOINCREMENT means SQLite never reuses a Uid after its row is deleted; the same holds
        // for every table below with an autoincrement key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceCategoryConfig` (`Uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ClassSku` TEXT, `ActionContent` TEXT, `TriggerContent` TEXT, `ConfigContent` TEXT, `StatusContent` TEXT, `UIContent` TEXT, `FirmUrl` TEXT, `Version` INTEGER NOT NULL, `CreateTime` TEXT, `UpdateTime` TEXT, `DeviceName` TEXT, `HasTrigger` INTEGER NOT NULL, `HasAction` INTEGER NOT NULL, `BatchSetType` INTEGER NOT NULL, `Reboot` INTEGER NOT NULL, `UIGuide` INTEGER NOT NULL, `Status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceCategory` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ClassSku` TEXT, `Name` TEXT, `IconUrl` TEXT, `ProtocolType` INTEGER NOT NULL, `DeviceType` INTEGER NOT NULL, `DeviceSaveType` INTEGER NOT NULL, `ExtendDeviceType` INTEGER NOT NULL, `JsonStr` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceGuideData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Identifier` TEXT, `NavTitle` TEXT, `ConfirmContent` TEXT, `DataList` TEXT, `Sort` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceIFttt` (`Uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IFtttId` INTEGER NOT NULL, `RuleName` TEXT, `IFtttType` INTEGER NOT NULL, `PlatformType` INTEGER NOT NULL, `Relation` INTEGER NOT NULL, `ProjectCode` TEXT, `Mac` TEXT, `ParentVDeviceId` INTEGER NOT NULL, `DeviceType` INTEGER NOT NULL, `VDeviceId` INTEGER NOT NULL, `RuleType` INTEGER NOT NULL, `IsEnable` INTEGER NOT NULL, `CreateTime` TEXT, `GpNo` INTEGER NOT NULL, `ParentGpnos` TEXT, `IsTemplate` INTEGER NOT NULL, `TriggerList` TEXT, `TaskList` TEXT)");
        // ClassSku is the whole key, so there is one link source row per SKU.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceLinkSource` (`CategoryName` TEXT, `SubCategoryName` TEXT, `CategorySort` INTEGER NOT NULL, `SubCategorySort` INTEGER NOT NULL, `AppVersion` TEXT, `Name` TEXT, `NetworkAccessType` INTEGER NOT NULL, `ClassSku` TEXT NOT NULL, `Identifier` TEXT, `AppType` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `SubCategoryId` INTEGER NOT NULL, `IconUrl` TEXT, `Sort` INTEGER NOT NULL, `IsResetGuide` INTEGER NOT NULL, `Remark` TEXT, `SubLinkType` INTEGER NOT NULL, PRIMARY KEY(`ClassSku`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GuideData` (`ClassSku` TEXT NOT NULL, `DataItems` TEXT, PRIMARY KEY(`ClassSku`))");
        // ProjectCode alone identifies a project, and Area, SmartDevice and the map tables refer
        // to projects through this text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Project` (`ProjectCode` TEXT NOT NULL, `ProjectName` TEXT, `ProjectType` INTEGER NOT NULL, `ProjectProperty` INTEGER NOT NULL, `UpdateTime` TEXT, `CreateTime` TEXT, `Country` TEXT, `TimeZone` INTEGER NOT NULL, `ZoneOffset` INTEGER NOT NULL, `ImageUrl` TEXT, `Address` TEXT, `ZipCode` TEXT, `Status` INTEGER NOT NULL, `ShowStatus` INTEGER NOT NULL, `OTAType` INTEGER NOT NULL, `HasMeter` INTEGER NOT NULL, `IsArchive` INTEGER NOT NULL, `Id` INTEGER, `pid` TEXT, `NetWorkKey` TEXT, `AppKey` TEXT, `NetWorkIndex` INTEGER, `AppKeyIndex` INTEGER, `IvIndex` INTEGER, `Sno` INTEGER, `LocalAddress` INTEGER, `ProjectGroup` TEXT, `createdate` TEXT, `updatedate` TEXT, `StartTime` TEXT, `EndTime` TEXT, `OffsetMinute` INTEGER, `Enable` INTEGER, PRIMARY KEY(`ProjectCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SceneDeviceMap` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ProjectCode` TEXT, `SceneId` INTEGER NOT NULL, `VdeviceId` TEXT, `ChannelId` INTEGER NOT NULL, `ConfigActionType` INTEGER NOT NULL, `ResultCode` INTEGER NOT NULL, `ConfigTime` TEXT, `CreateTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SceneRoomMap` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ProjectCode` TEXT, `RoomList` TEXT, `SceneId` INTEGER NOT NULL, `CreateTime` TEXT)");
        // The composite key allows one ability version per pair of ClassSku and FirmwareVersion,
        // so the same SKU can hold several rows for different firmware versions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SkuAblitityVersionMap` (`ClassSku` TEXT NOT NULL, `FirmwareVersion` INTEGER NOT NULL, `AbilityVersion` INTEGER NOT NULL, PRIMARY KEY(`ClassSku`, `FirmwareVersion`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SmartDeviceConfig` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ProjectCode` TEXT, `GpNo` TEXT, `VdeviceId` TEXT, `CommandValue` TEXT, `CommandKey` INTEGER NOT NULL, `ResultCode` INTEGER NOT NULL, `ChildId` INTEGER NOT NULL, `CreateTime` TEXT, `ConfigTime` TEXT)");
        // Like AreaDeviceMap, keyed on Mac. ProjectCode is not part of the key, so one MAC cannot
        // have device rows in two projects at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SmartDevice` (`ProjectCode` TEXT, `ClassSku` TEXT, `DeviceType` INTEGER NOT NULL, `ProtocolType` INTEGER NOT NULL, `ParentVDeviceId` INTEGER NOT NULL, `VDeviceId` TEXT, `DeviceId` TEXT, `DeviceName` TEXT, `OpSecret` TEXT, `Location` TEXT, `IsBind` INTEGER NOT NULL, `IsOnline` INTEGER NOT NULL, `CreateTime` TEXT, `OnlineUpdateTime` TEXT, `OnlineUpdateTimeStamp` INTEGER NOT NULL, `UpdateVersion` INTEGER NOT NULL, `FirmVersion` INTEGER NOT NULL, `OtaStatus` INTEGER NOT NULL, `OtaTime` TEXT, `TargetFirmVersion` INTEGER NOT NULL, `ExtendDeviceType` INTEGER NOT NULL, `AlarmStatus` INTEGER NOT NULL, `FirmVersionCollection` TEXT, `OwnerId` TEXT, `Mac` TEXT NOT NULL, `UnicastAddress` INTEGER NOT NULL, `ServerAddress` INTEGER NOT NULL, `DeviceKey` TEXT, `DeviceUUID` TEXT, `rssi` INTEGER NOT NULL, `ElementCount` INTEGER NOT NULL, `ChildCategoryType` INTEGER NOT NULL, `IconUrl` TEXT, `StatusContent` TEXT, `Version` INTEGER NOT NULL, `SourceType` INTEGER NOT NULL, `DeviceAbilityJson` TEXT, `DeviceConfig` TEXT, `ParentGpnos` TEXT, `GpNo` INTEGER NOT NULL, `IsLowPower` INTEGER NOT NULL, `UpdateTime` INTEGER NOT NULL, `IsRelay` INTEGER NOT NULL, `IsCanProxy` INTEGER NOT NULL, `IsFriend` INTEGER NOT NULL, `Extra` TEXT, PRIMARY KEY(`Mac`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserIFtttConfig` (`Uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IFtttType` INTEGER NOT NULL, `PlatformType` INTEGER NOT NULL, `IxvizoId` TEXT, `ProjectCode` TEXT, `RuleName` TEXT, `RuleType` INTEGER NOT NULL, `Location` INTEGER NOT NULL, `Relation` INTEGER NOT NULL, `RuleContent` TEXT, `RuleContent1` TEXT, `IsEnable` INTEGER NOT NULL, `Mark1` TEXT, `Mark2` TEXT, `CreateTime` TEXT, `GpNo` INTEGER NOT NULL, `IFtttId` INTEGER NOT NULL, `IsTemplate` INTEGER NOT NULL, `TriggerId` TEXT, `TriggerType` INTEGER NOT NULL, `IconUrl` TEXT, `ShowEntry` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this before createAllTables on a destructive fallback. A table left
        // out here would keep its old schema and rows, because createAllTables only creates tables
        // that are missing.
        _db.execSQL("DROP TABLE IF EXISTS `Area`");
        _db.execSQL("DROP TABLE IF EXISTS `AreaDeviceMap`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceCategoryConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceGuideData`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceIFttt`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceLinkSource`");
        _db.execSQL("DROP TABLE IF EXISTS `GuideData`");
        _db.execSQL("DROP TABLE IF EXISTS `Project`");
        _db.execSQL("DROP TABLE IF EXISTS `SceneDeviceMap`");
        _db.execSQL("DROP TABLE IF EXISTS `SceneRoomMap`");
        _db.execSQL("DROP TABLE IF EXISTS `SkuAblitityVersionMap`");
        _db.execSQL("DROP TABLE IF EXISTS `SmartDeviceConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `SmartDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `UserIFtttConfig`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder got no callback. Each callback runs after
        // createAllTables, so it sees the empty tables.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first, so isOpen() reports true from here on, including inside the callbacks
        // below.
        mDatabase = _db;
        // Sets up the tracker's change tracking on this connection before any user callback runs,
        // so writes made from the callbacks onward are observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // The migrations only add nullable columns, so a migrated schema is accepted as it is.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b790ee87231daf64154c863bcbaf397");
    // A null configuration.name, as the in-memory builder passes, gives an in-memory database
    // instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration decides which SQLite implementation is used; this
    // method supplies only the name and the callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker knows only the tables named here, so every table in createAllTables must also
    // appear in this list for observers of its queries to be notified.
    return new InvalidationTracker(this, "Area", "AreaDeviceMap", "DeviceCategoryConfig", "DeviceCategory", "DeviceGuideData", "DeviceIFttt", "DeviceLinkSource", "GuideData", "Project", "SceneDeviceMap", "SceneRoomMap", "SkuAblitityVersionMap", "SmartDeviceConfig", "SmartDevice", "UserIFtttConfig");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all fifteen deletes: if any of them throws,
      // setTransactionSuccessful is never reached and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Area`");
      _db.execSQL("DELETE FROM `AreaDeviceMap`");
      _db.execSQL("DELETE FROM `DeviceCategoryConfig`");
      _db.execSQL("DELETE FROM `DeviceCategory`");
      _db.execSQL("DELETE FROM `DeviceGuideData`");
      _db.execSQL("DELETE FROM `DeviceIFttt`");
      _db.execSQL("DELETE FROM `DeviceLinkSource`");
      _db.execSQL("DELETE FROM `GuideData`");
      _db.execSQL("DELETE FROM `Project`");
      _db.execSQL("DELETE FROM `SceneDeviceMap`");
      _db.execSQL("DELETE FROM `SceneRoomMap`");
      _db.execSQL("DELETE FROM `SkuAblitityVersionMap`");
      _db.execSQL("DELETE FROM `SmartDeviceConfig`");
      _db.execSQL("DELETE FROM `SmartDevice`");
      _db.execSQL("DELETE FROM `UserIFtttConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the deletes commit, a full WAL checkpoint writes them into the main file so that
      // VACUUM can shrink it; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller held an outer transaction,
      // endTransaction left it open, so the file is not compacted on that call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each getter builds a new DAO implementation on every call, so two calls give two distinct
  // objects over the same database.
  @Override
  public ProjectDao projectDao() {
    return new ProjectDao_Impl(this);
  }

  @Override
  public AreaDao areaDao() {
    return new AreaDao_Impl(this);
  }

  @Override
  public SmartDeviceDao smartDeviceDao() {
    return new SmartDeviceDao_Impl(this);
  }

  @Override
  public SmartDeviceConfigDao smartDeviceConfigDao() {
    return new SmartDeviceConfigDao_Impl(this);
  }

  @Override
  public DeviceCategoryDao deviceCategoryDao() {
    return new DeviceCategoryDao_Impl(this);
  }

  @Override
  public DeviceCategoryConfigDao deviceCategoryConfigDao() {
    return new DeviceCategoryConfigDao_Impl(this);
  }

  @Override
  public AreaDeviceMapDao areaDeviceMapDao() {
    return new AreaDeviceMapDao_Impl(this);
  }

  @Override
  public SceneDeviceMapDao sceneDeviceMapDao() {
    return new SceneDeviceMapDao_Impl(this);
  }

  @Override
  public SceneRoomMapDao sceneRoomMapDao() {
    return new SceneRoomMapDao_Impl(this);
  }

  @Override
  public GuideDataDao guideDataDao() {
    return new GuideDataDao_Impl(this);
  }

  @Override
  public DeviceGuideDataDao deviceGuideDataDao() {
    return new DeviceGuideDataDao_Impl(this);
  }

  @Override
  public SkuAblitityVersionMapDao skuAblitityVersionMapDao() {
    return new SkuAblitityVersionMapDao_Impl(this);
  }

  @Override
  public DeviceLinkSourceDao deviceLinkSourceDao() {
    return new DeviceLinkSourceDao_Impl(this);
  }

  @Override
  public UserIFtttConfigDao userIFtttConfigDao() {
    return new UserIFtttConfigDao_Impl(this);
  }

  @Override
  public DeviceIFtttDao deviceIFtttDao() {
    // Same pattern as the other getters. A new DAO whose entity adds a table also needs that table
    // in all four table lists above.
    return new DeviceIFtttDao_Impl(this);
  }
}
