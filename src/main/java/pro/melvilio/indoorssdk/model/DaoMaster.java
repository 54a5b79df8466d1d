/*
 * Builds the greenDAO schema for the model. It creates or drops the table of each listed DAO
 * through that DAO's static createTable and dropTable, and opens the database through
 * SQLiteOpenHelper-based helpers. SchemaOpenHelper creates the tables on a fresh database, and
 * DevOpenHelper adds an upgrade that drops every listed table and recreates it. A DaoMaster is
 * built on an open Database, its constructor fills the inherited daoConfigMap, and newSession
 * hands that map to an IndoorsDaoSession. The three DAO lists here must therefore stay in step.
 */
package pro.melvilio.indoorssdk.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import unnamed.IndoorsDaoSession;

/**
 * An instance owns one open Database and the map of DAO configs built for it, and it creates the
 * sessions that use both.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to the open helpers as the database version. When the version stored in
     * an existing file differs, the helper's onUpgrade runs. For example, a file at version 1
     * opened after this is raised to 2 gets onUpgrade(db, 1, 2), which empties the database under
     * DevOpenHelper.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, greenDAO's createTable issues CREATE TABLE IF NOT EXISTS, so
        // tables already present are left alone. With false, an existing table makes creation
        // fail. A DAO added here must also be added to dropAllTables and registered in the
        // constructor.
        INContactDao.createTable(db, ifNotExists);
        INPointCloudPointDao.createTable(db, ifNotExists);
        INMapARPointDao.createTable(db, ifNotExists);
        INOwnerEventDao.createTable(db, ifNotExists);
        INIconDao.createTable(db, ifNotExists);
        INCellDao.createTable(db, ifNotExists);
        INLocationDao.createTable(db, ifNotExists);
        INDeviceServerDao.createTable(db, ifNotExists);
        INRoomEventDao.createTable(db, ifNotExists);
        INBeaconDao.createTable(db, ifNotExists);
        INBeaconNotificationDao.createTable(db, ifNotExists);
        INInfomatPointDao.createTable(db, ifNotExists);
        INPointCloudChunkDao.createTable(db, ifNotExists);
        INPanoramaAssetDao.createTable(db, ifNotExists);
        INTerritoryDao.createTable(db, ifNotExists);
        INBannedAccountDao.createTable(db, ifNotExists);
        INBuildingEventScheduleDao.createTable(db, ifNotExists);
        INCityDao.createTable(db, ifNotExists);
        INLocalNotificationStampDao.createTable(db, ifNotExists);
        INActionDao.createTable(db, ifNotExists);
        INTrackPointDao.createTable(db, ifNotExists);
        INTourDao.createTable(db, ifNotExists);
        INBuildingTypeDao.createTable(db, ifNotExists);
        INFavouriteBuildingDao.createTable(db, ifNotExists);
        INDevicePointDao.createTable(db, ifNotExists);
        INARAssetDao.createTable(db, ifNotExists);
        INOwnerDao.createTable(db, ifNotExists);
        INWifiMeasurementDao.createTable(db, ifNotExists);
        INRoomDao.createTable(db, ifNotExists);
        INLocalBeaconMeasurementDao.createTable(db, ifNotExists);
        INMediaPointDao.createTable(db, ifNotExists);
        INBuildingNewsDao.createTable(db, ifNotExists);
        INCategoryDao.createTable(db, ifNotExists);
        INRawBeaconDao.createTable(db, ifNotExists);
        INEmailDao.createTable(db, ifNotExists);
        INCountryDao.createTable(db, ifNotExists);
        INProfileDao.createTable(db, ifNotExists);
        INBeaconPointDao.createTable(db, ifNotExists);
        INRoomNewsDao.createTable(db, ifNotExists);
        INPointCloudLocalPointDao.createTable(db, ifNotExists);
        INGraphPointDao.createTable(db, ifNotExists);
        INPanoramaPointDao.createTable(db, ifNotExists);
        INBuildingDao.createTable(db, ifNotExists);
        INGeoARPointDao.createTable(db, ifNotExists);
        INBuildingEventDao.createTable(db, ifNotExists);
        INIconDescriptionDao.createTable(db, ifNotExists);
        INConversationMemberDao.createTable(db, ifNotExists);
        INGraphEdgeDao.createTable(db, ifNotExists);
        INLocalCellDao.createTable(db, ifNotExists);
        INBuildingFeedbackDao.createTable(db, ifNotExists);
        INProfilesDao.createTable(db, ifNotExists);
        INBuildingModel3DDao.createTable(db, ifNotExists);
        INFeedbackTypeDao.createTable(db, ifNotExists);
        INMessageDao.createTable(db, ifNotExists);
        INLocalNotificationScheduleDao.createTable(db, ifNotExists);
        INFavouriteRoomDao.createTable(db, ifNotExists);
        INOwnerEventScheduleDao.createTable(db, ifNotExists);
        INFloorDao.createTable(db, ifNotExists);
        INMediaAssetDao.createTable(db, ifNotExists);
        INDeviceDao.createTable(db, ifNotExists);
        INOwnerFeedbackDao.createTable(db, ifNotExists);
        INBeaconNotificationStampDao.createTable(db, ifNotExists);
        INFingerprintDao.createTable(db, ifNotExists);
        INRawDeviceDao.createTable(db, ifNotExists);
        INRoomEventScheduleDao.createTable(db, ifNotExists);
        INPointCloudLocalChunkDao.createTable(db, ifNotExists);
        INFavouriteOwnerDao.createTable(db, ifNotExists);
        INImageGalleryDao.createTable(db, ifNotExists);
        INIconTypeDao.createTable(db, ifNotExists);
        INActionStampDao.createTable(db, ifNotExists);
        INCalibrationBeaconDao.createTable(db, ifNotExists);
        INSessionDescriptionDao.createTable(db, ifNotExists);
        INBeaconMeasurementDao.createTable(db, ifNotExists);
        INProcedureDao.createTable(db, ifNotExists);
        INIceCandidateDao.createTable(db, ifNotExists);
        INApplicationDao.createTable(db, ifNotExists);
        INImageAssetDao.createTable(db, ifNotExists);
        INGCMDeviceDao.createTable(db, ifNotExists);
        INLocalWifiMeasurementDao.createTable(db, ifNotExists);
        INRoomFeedbackDao.createTable(db, ifNotExists);
        INConversationDao.createTable(db, ifNotExists);
        INPolygonDao.createTable(db, ifNotExists);
        INInfomatDao.createTable(db, ifNotExists);
        INOwnerNewsDao.createTable(db, ifNotExists);
        INTourPointDao.createTable(db, ifNotExists);
        INRegionDao.createTable(db, ifNotExists);
        INLocalNotificationDao.createTable(db, ifNotExists);
        INPointDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, greenDAO issues DROP TABLE IF EXISTS, so a table missing from an
        // older file is skipped rather than raising an error. Dropping removes all rows, and they
        // cannot be recovered afterwards.
        INContactDao.dropTable(db, ifExists);
        INPointCloudPointDao.dropTable(db, ifExists);
        INMapARPointDao.dropTable(db, ifExists);
        INOwnerEventDao.dropTable(db, ifExists);
        INIconDao.dropTable(db, ifExists);
        INCellDao.dropTable(db, ifExists);
        INLocationDao.dropTable(db, ifExists);
        INDeviceServerDao.dropTable(db, ifExists);
        INRoomEventDao.dropTable(db, ifExists);
        INBeaconDao.dropTable(db, ifExists);
        INBeaconNotificationDao.dropTable(db, ifExists);
        INInfomatPointDao.dropTable(db, ifExists);
        INPointCloudChunkDao.dropTable(db, ifExists);
        INPanoramaAssetDao.dropTable(db, ifExists);
        INTerritoryDao.dropTable(db, ifExists);
        INBannedAccountDao.dropTable(db, ifExists);
        INBuildingEventScheduleDao.dropTable(db, ifExists);
        INCityDao.dropTable(db, ifExists);
        INLocalNotificationStampDao.dropTable(db, ifExists);
        INActionDao.dropTable(db, ifExists);
        INTrackPointDao.dropTable(db, ifExists);
        INTourDao.dropTable(db, ifExists);
        INBuildingTypeDao.dropTable(db, ifExists);
        INFavouriteBuildingDao.dropTable(db, ifExists);
        INDevicePointDao.dropTable(db, ifExists);
        INARAssetDao.dropTable(db, ifExists);
        INOwnerDao.dropTable(db, ifExists);
        INWifiMeasurementDao.dropTable(db, ifExists);
        INRoomDao.dropTable(db, ifExists);
        INLocalBeaconMeasurementDao.dropTable(db, ifExists);
        INMediaPointDao.dropTable(db, ifExists);
        INBuildingNewsDao.dropTable(db, ifExists);
        INCategoryDao.dropTable(db, ifExists);
        INRawBeaconDao.dropTable(db, ifExists);
        INEmailDao.dropTable(db, ifExists);
        INCountryDao.dropTable(db, ifExists);
        INProfileDao.dropTable(db, ifExists);
        INBeaconPointDao.dropTable(db, ifExists);
        INRoomNewsDao.dropTable(db, ifExists);
        INPointCloudLocalPointDao.dropTable(db, ifExists);
        INGraphPointDao.dropTable(db, ifExists);
        INPanoramaPointDao.dropTable(db, ifExists);
        INBuildingDao.dropTable(db, ifExists);
        INGeoARPointDao.dropTable(db, ifExists);
        INBuildingEventDao.dropTable(db, ifExists);
        INIconDescriptionDao.dropTable(db, ifExists);
        INConversationMemberDao.dropTable(db, ifExists);
        INGraphEdgeDao.dropTable(db, ifExists);
        INLocalCellDao.dropTable(db, ifExists);
        INBuildingFeedbackDao.dropTable(db, ifExists);
        INProfilesDao.dropTable(db, ifExists);
        INBuildingModel3DDao.dropTable(db, ifExists);
        INFeedbackTypeDao.dropTable(db, ifExists);
        INMessageDao.dropTable(db, ifExists);
        INLocalNotificationScheduleDao.dropTable(db, ifExists);
        INFavouriteRoomDao.dropTable(db, ifExists);
        INOwnerEventScheduleDao.dropTable(db, ifExists);
        INFloorDao.dropTable(db, ifExists);
        INMediaAssetDao.dropTable(db, ifExists);
        INDeviceDao.dropTable(db, ifExists);
        INOwnerFeedbackDao.dropTable(db, ifExists);
        INBeaconNotificationStampDao.dropTable(db, ifExists);
        INFingerprintDao.dropTable(db, ifExists);
        INRawDeviceDao.dropTable(db, ifExists);
        INRoomEventScheduleDao.dropTable(db, ifExists);
        INPointCloudLocalChunkDao.dropTable(db, ifExists);
        INFavouriteOwnerDao.dropTable(db, ifExists);
        INImageGalleryDao.dropTable(db, ifExists);
        INIconTypeDao.dropTable(db, ifExists);
        INActionStampDao.dropTable(db, ifExists);
        INCalibrationBeaconDao.dropTable(db, ifExists);
        INSessionDescriptionDao.dropTable(db, ifExists);
        INBeaconMeasurementDao.dropTable(db, ifExists);
        INProcedureDao.dropTable(db, ifExists);
        INIceCandidateDao.dropTable(db, ifExists);
        INApplicationDao.dropTable(db, ifExists);
        INImageAssetDao.dropTable(db, ifExists);
        INGCMDeviceDao.dropTable(db, ifExists);
        INLocalWifiMeasurementDao.dropTable(db, ifExists);
        INRoomFeedbackDao.dropTable(db, ifExists);
        INConversationDao.dropTable(db, ifExists);
        INPolygonDao.dropTable(db, ifExists);
        INInfomatDao.dropTable(db, ifExists);
        INOwnerNewsDao.dropTable(db, ifExists);
        INTourPointDao.dropTable(db, ifExists);
        INRegionDao.dropTable(db, ifExists);
        INLocalNotificationDao.dropTable(db, ifExists);
        // Tables are dropped in the same sequence as they are created. With ifExists false, a
        // table missing from the file makes the call throw partway through, and the tables dropped
        // before that point stay dropped.
        INPointDao.dropTable(db, ifExists);
    }
    
    /**
     * Binds every helper to SCHEMA_VERSION and builds the schema only on a fresh file. What
     * happens on a version change is left to subclasses such as DevOpenHelper.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            // The name is the database file opened through the platform helper, and the version is
            // always SCHEMA_VERSION.
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The factory, which may be null, is handed to the platform helper to build cursors
            // for this database.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits here because the platform helper calls onCreate only for a database with
            // no version yet, where none of these tables exist.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends SchemaOpenHelper {
        /**
         * Both constructors pass straight through, so this helper opens with the same name,
         * factory and version rules as its parent.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The log records both versions, e.g. from 1 to 2, so a wiped database can be traced
            // in logcat.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true tolerates tables that the old file never had. For
            // example, onUpgrade(db, 1, 2) ends with empty tables in the current layout and no
            // rows carried over.
            dropAllTables(db, true);
            // Rebuilding must follow the drop; without it the database would be left with none of
            // these tables.
            onCreate(db);
        }
    }

    /** Opens the named database through a DevOpenHelper and returns a new session on it. */
    public static IndoorsDaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and triggers onCreate or onUpgrade as needed, so
        // the tables exist before the session is made. Each call builds a new helper and a new
        // DaoMaster.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase and defers to the Database
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The superclass stores db and the version. Each registerDaoClass below builds a DaoConfig
        // for one DAO class and puts it into daoConfigMap, which every session created later
        // reads.
        super(db, SCHEMA_VERSION);
        // Configs are keyed by DAO class, so each DAO whose table is created above needs an entry
        // here for its config to reach daoConfigMap.
        registerDaoClass(INContactDao.class);
        registerDaoClass((Class) INPointCloudPointDao.class);
        registerDaoClass(INMapARPointDao.class);
        registerDaoClass(INOwnerEventDao.class);
        registerDaoClass(INIconDao.class);
        registerDaoClass(INCellDao.class);
        registerDaoClass(INLocationDao.class);
        registerDaoClass(INDeviceServerDao.class);
        registerDaoClass(INRoomEventDao.class);
        registerDaoClass(INBeaconDao.class);
        registerDaoClass(INBeaconNotificationDao.class);
        registerDaoClass(INInfomatPointDao.class);
        registerDaoClass(INPointCloudChunkDao.class);
        registerDaoClass(INPanoramaAssetDao.class);
        registerDaoClass(INTerritoryDao.class);
        registerDaoClass(INBannedAccountDao.class);
        registerDaoClass(INBuildingEventScheduleDao.class);
        registerDaoClass(INCityDao.class);
        registerDaoClass(INLocalNotificationStampDao.class);
        registerDaoClass(INActionDao.class);
        registerDaoClass(INTrackPointDao.class);
        registerDaoClass(INTourDao.class);
        registerDaoClass(INBuildingTypeDao.class);
        registerDaoClass(INFavouriteBuildingDao.class);
        registerDaoClass((Class) INDevicePointDao.class);
        registerDaoClass(INARAssetDao.class);
        registerDaoClass(INOwnerDao.class);
        registerDaoClass(INWifiMeasurementDao.class);
        registerDaoClass(INRoomDao.class);
        registerDaoClass(INLocalBeaconMeasurementDao.class);
        registerDaoClass(INMediaPointDao.class);
        registerDaoClass(INBuildingNewsDao.class);
        registerDaoClass(INCategoryDao.class);
        registerDaoClass(INRawBeaconDao.class);
        registerDaoClass(INEmailDao.class);
        registerDaoClass(INCountryDao.class);
        registerDaoClass(INProfileDao.class);
        registerDaoClass(INBeaconPointDao.class);
        registerDaoClass(INRoomNewsDao.class);
        registerDaoClass((Class) INPointCloudLocalPointDao.class);
        registerDaoClass(INGraphPointDao.class);
        registerDaoClass(INPanoramaPointDao.class);
        registerDaoClass(INBuildingDao.class);
        registerDaoClass(INGeoARPointDao.class);
        registerDaoClass(INBuildingEventDao.class);
        registerDaoClass(INIconDescriptionDao.class);
        registerDaoClass(INConversationMemberDao.class);
        registerDaoClass(INGraphEdgeDao.class);
        registerDaoClass(INLocalCellDao.class);
        registerDaoClass(INBuildingFeedbackDao.class);
        registerDaoClass(INProfilesDao.class);
        registerDaoClass(INBuildingModel3DDao.class);
        registerDaoClass(INFeedbackTypeDao.class);
        registerDaoClass(INMessageDao.class);
        registerDaoClass(INLocalNotificationScheduleDao.class);
        registerDaoClass(INFavouriteRoomDao.class);
        registerDaoClass(INOwnerEventScheduleDao.class);
        registerDaoClass(INFloorDao.class);
        registerDaoClass(INMediaAssetDao.class);
        registerDaoClass((Class) INDeviceDao.class);
        registerDaoClass(INOwnerFeedbackDao.class);
        registerDaoClass(INBeaconNotificationStampDao.class);
        registerDaoClass(INFingerprintDao.class);
        registerDaoClass(INRawDeviceDao.class);
        registerDaoClass(INRoomEventScheduleDao.class);
        registerDaoClass(INPointCloudLocalChunkDao.class);
        registerDaoClass(INFavouriteOwnerDao.class);
        registerDaoClass(INImageGalleryDao.class);
        registerDaoClass(INIconTypeDao.class);
        registerDaoClass(INActionStampDao.class);
        registerDaoClass(INCalibrationBeaconDao.class);
        registerDaoClass(INSessionDescriptionDao.class);
        registerDaoClass(INBeaconMeasurementDao.class);
        registerDaoClass(INProcedureDao.class);
        registerDaoClass(INIceCandidateDao.class);
        registerDaoClass(INApplicationDao.class);
        registerDaoClass(INImageAssetDao.class);
        registerDaoClass(INGCMDeviceDao.class);
        registerDaoClass(INLocalWifiMeasurementDao.class);
        registerDaoClass(INRoomFeedbackDao.class);
        registerDaoClass(INConversationDao.class);
        registerDaoClass(INPolygonDao.class);
        registerDaoClass(INInfomatDao.class);
        registerDaoClass(INOwnerNewsDao.class);
        registerDaoClass(INTourPointDao.class);
        registerDaoClass(INRegionDao.class);
        registerDaoClass(INLocalNotificationDao.class);
        // The registration order need not match the creation order above, because each config is
        // looked up by its class.
        registerDaoClass(INPointDao.class);
    }
    
    @Override
    public IndoorsDaoSession newSession() {
        // IdentityScopeType.Session gives each session its own cache of loaded entities, so
        // loading the same row twice in one session returns the same object. The db and configs
        // are shared by all sessions from this master.
        return new IndoorsDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public IndoorsDaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, e.g. IdentityScopeType.None for a session that keeps
        // no entity cache.
        return new IndoorsDaoSession(db, type, daoConfigMap);
    }
    
}
