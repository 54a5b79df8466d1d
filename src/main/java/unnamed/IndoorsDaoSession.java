/*
 * Sets up one greenDAO session over a single Database. For each entity table it takes that DAO's
 * DaoConfig from the caller's map, clones it, and gives the clone an identity scope of the
 * requested type. It then builds the DAO from the clone and this session, and registers the DAO
 * under its entity class. The constructor does this in three passes in a fixed order: configs,
 * then DAOs, then registrations. That order matters because each DAO reads its config's identity
 * scope when it is built, and the inherited entity-class lookups only find DAOs that have been
 * registered. Callers reach the private DAO fields through the inherited AbstractDaoSession
 * methods, which look a DAO up by entity class.
 */
package unnamed;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INARAssetDao;
import pro.melvilio.indoorssdk.model.INAction;
import pro.melvilio.indoorssdk.model.INActionDao;
import pro.melvilio.indoorssdk.model.INActionStamp;
import pro.melvilio.indoorssdk.model.INActionStampDao;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INApplicationDao;
import pro.melvilio.indoorssdk.model.INBannedAccount;
import pro.melvilio.indoorssdk.model.INBannedAccountDao;
import pro.melvilio.indoorssdk.model.INBeacon;
import pro.melvilio.indoorssdk.model.INBeaconDao;
import pro.melvilio.indoorssdk.model.INBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INBeaconMeasurementDao;
import pro.melvilio.indoorssdk.model.INBeaconNotification;
import pro.melvilio.indoorssdk.model.INBeaconNotificationDao;
import pro.melvilio.indoorssdk.model.INBeaconNotificationStamp;
import pro.melvilio.indoorssdk.model.INBeaconNotificationStampDao;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBeaconPointDao;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingDao;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INBuildingEventDao;
import pro.melvilio.indoorssdk.model.INBuildingEventSchedule;
import pro.melvilio.indoorssdk.model.INBuildingEventScheduleDao;
import pro.melvilio.indoorssdk.model.INBuildingFeedback;
import pro.melvilio.indoorssdk.model.INBuildingFeedbackDao;
import pro.melvilio.indoorssdk.model.INBuildingModel3D;
import pro.melvilio.indoorssdk.model.INBuildingModel3DDao;
import pro.melvilio.indoorssdk.model.INBuildingNews;
import pro.melvilio.indoorssdk.model.INBuildingNewsDao;
import pro.melvilio.indoorssdk.model.INBuildingType;
import pro.melvilio.indoorssdk.model.INBuildingTypeDao;
import pro.melvilio.indoorssdk.model.INCalibrationBeacon;
import pro.melvilio.indoorssdk.model.INCalibrationBeaconDao;
import pro.melvilio.indoorssdk.model.INCategory;
import pro.melvilio.indoorssdk.model.INCategoryDao;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INCellDao;
import pro.melvilio.indoorssdk.model.INCity;
import pro.melvilio.indoorssdk.model.INCityDao;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INContactDao;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationDao;
import pro.melvilio.indoorssdk.model.INConversationMember;
import pro.melvilio.indoorssdk.model.INConversationMemberDao;
import pro.melvilio.indoorssdk.model.INCountry;
import pro.melvilio.indoorssdk.model.INCountryDao;
import pro.melvilio.indoorssdk.model.INDevice;
import pro.melvilio.indoorssdk.model.INDeviceDao;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INDevicePointDao;
import pro.melvilio.indoorssdk.model.INDeviceServer;
import pro.melvilio.indoorssdk.model.INDeviceServerDao;
import pro.melvilio.indoorssdk.model.INEmailDao;
import pro.melvilio.indoorssdk.model.INFavouriteBuilding;
import pro.melvilio.indoorssdk.model.INFavouriteBuildingDao;
import pro.melvilio.indoorssdk.model.INFavouriteOwner;
import pro.melvilio.indoorssdk.model.INFavouriteOwnerDao;
import pro.melvilio.indoorssdk.model.INFavouriteRoom;
import pro.melvilio.indoorssdk.model.INFavouriteRoomDao;
import pro.melvilio.indoorssdk.model.INFeedbackType;
import pro.melvilio.indoorssdk.model.INFeedbackTypeDao;
import pro.melvilio.indoorssdk.model.INFingerprint;
import pro.melvilio.indoorssdk.model.INFingerprintDao;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INFloorDao;
import pro.melvilio.indoorssdk.model.INGCMDevice;
import pro.melvilio.indoorssdk.model.INGCMDeviceDao;
import pro.melvilio.indoorssdk.model.INGeoARPoint;
import pro.melvilio.indoorssdk.model.INGeoARPointDao;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphEdgeDao;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INGraphPointDao;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INIceCandidateDao;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INIconDao;
import pro.melvilio.indoorssdk.model.INIconDescription;
import pro.melvilio.indoorssdk.model.INIconDescriptionDao;
import pro.melvilio.indoorssdk.model.INIconType;
import pro.melvilio.indoorssdk.model.INIconTypeDao;
import pro.melvilio.indoorssdk.model.INImageAsset;
import pro.melvilio.indoorssdk.model.INImageAssetDao;
import pro.melvilio.indoorssdk.model.INImageGallery;
import pro.melvilio.indoorssdk.model.INImageGalleryDao;
import pro.melvilio.indoorssdk.model.INInfomat;
import pro.melvilio.indoorssdk.model.INInfomatDao;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INInfomatPointDao;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurementDao;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INLocalCellDao;
import pro.melvilio.indoorssdk.model.INLocalNotification;
import pro.melvilio.indoorssdk.model.INLocalNotificationDao;
import pro.melvilio.indoorssdk.model.INLocalNotificationSchedule;
import pro.melvilio.indoorssdk.model.INLocalNotificationScheduleDao;
import pro.melvilio.indoorssdk.model.INLocalNotificationStamp;
import pro.melvilio.indoorssdk.model.INLocalNotificationStampDao;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurement;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurementDao;
import pro.melvilio.indoorssdk.model.INLocation;
import pro.melvilio.indoorssdk.model.INLocationDao;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMapARPointDao;
import pro.melvilio.indoorssdk.model.INMediaAsset;
import pro.melvilio.indoorssdk.model.INMediaAssetDao;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INMediaPointDao;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INMessageDao;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INOwnerDao;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INOwnerEventDao;
import pro.melvilio.indoorssdk.model.INOwnerEventSchedule;
import pro.melvilio.indoorssdk.model.INOwnerEventScheduleDao;
import pro.melvilio.indoorssdk.model.INOwnerFeedback;
import pro.melvilio.indoorssdk.model.INOwnerFeedbackDao;
import pro.melvilio.indoorssdk.model.INOwnerNews;
import pro.melvilio.indoorssdk.model.INOwnerNewsDao;
import pro.melvilio.indoorssdk.model.INPanoramaAsset;
import pro.melvilio.indoorssdk.model.INPanoramaAssetDao;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPointDao;
import pro.melvilio.indoorssdk.model.INPoint;
import pro.melvilio.indoorssdk.model.INPointCloudChunk;
import pro.melvilio.indoorssdk.model.INPointCloudChunkDao;
import pro.melvilio.indoorssdk.model.INPointCloudLocalChunk;
import pro.melvilio.indoorssdk.model.INPointCloudLocalChunkDao;
import pro.melvilio.indoorssdk.model.INPointCloudLocalPoint;
import pro.melvilio.indoorssdk.model.INPointCloudLocalPointDao;
import pro.melvilio.indoorssdk.model.INPointCloudPoint;
import pro.melvilio.indoorssdk.model.INPointCloudPointDao;
import pro.melvilio.indoorssdk.model.INPointDao;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INPolygonDao;
import pro.melvilio.indoorssdk.model.INProcedure;
import pro.melvilio.indoorssdk.model.INProcedureDao;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INProfileDao;
import pro.melvilio.indoorssdk.model.INProfiles;
import pro.melvilio.indoorssdk.model.INProfilesDao;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawBeaconDao;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.model.INRawDeviceDao;
import pro.melvilio.indoorssdk.model.INRegion;
import pro.melvilio.indoorssdk.model.INRegionDao;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomDao;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.model.INRoomEventDao;
import pro.melvilio.indoorssdk.model.INRoomEventSchedule;
import pro.melvilio.indoorssdk.model.INRoomEventScheduleDao;
import pro.melvilio.indoorssdk.model.INRoomFeedback;
import pro.melvilio.indoorssdk.model.INRoomFeedbackDao;
import pro.melvilio.indoorssdk.model.INRoomNews;
import pro.melvilio.indoorssdk.model.INRoomNewsDao;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.model.INSessionDescriptionDao;
import pro.melvilio.indoorssdk.model.INTerritory;
import pro.melvilio.indoorssdk.model.INTerritoryDao;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourDao;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.model.INTourPointDao;
import pro.melvilio.indoorssdk.model.INTrackPoint;
import pro.melvilio.indoorssdk.model.INTrackPointDao;
import pro.melvilio.indoorssdk.model.INWifiMeasurement;
import pro.melvilio.indoorssdk.model.INWifiMeasurementDao;

/**
 * All state is set once in the constructor and every field is final, so a session that needs a
 * different identity-scope type, or a different database, has to be a new session. Each entity
 * table gets one config field and one DAO field.
 */
public final class IndoorsDaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the shared configs, one per DAO. Each carries the identity
     * scope created in the constructor and is handed to exactly one DAO below. Nothing in this
     * class reads them after construction, so they mainly keep the config that their DAO was built
     * from.
     */
    private final DaoConfig contactConfig;
    private final DaoConfig pointCloudPointConfig;
    private final DaoConfig mapARPointConfig;
    private final DaoConfig ownerEventConfig;
    private final DaoConfig iconConfig;
    private final DaoConfig cellConfig;
    private final DaoConfig locationConfig;
    private final DaoConfig deviceServerConfig;
    private final DaoConfig roomEventConfig;
    private final DaoConfig beaconConfig;
    private final DaoConfig beaconNotificationConfig;
    private final DaoConfig infomatPointConfig;
    private final DaoConfig pointCloudChunkConfig;
    private final DaoConfig panoramaAssetConfig;
    private final DaoConfig territoryConfig;
    private final DaoConfig bannedAccountConfig;
    private final DaoConfig buildingEventScheduleConfig;
    private final DaoConfig cityConfig;
    private final DaoConfig localNotificationStampConfig;
    private final DaoConfig actionConfig;
    private final DaoConfig trackPointConfig;
    private final DaoConfig tourConfig;
    private final DaoConfig buildingTypeConfig;
    private final DaoConfig favouriteBuildingConfig;
    private final DaoConfig devicePointConfig;
    private final DaoConfig arAssetConfig;
    private final DaoConfig ownerConfig;
    private final DaoConfig wifiMeasurementConfig;
    private final DaoConfig roomConfig;
    private final DaoConfig localBeaconMeasurementConfig;
    private final DaoConfig mediaPointConfig;
    private final DaoConfig buildingNewsConfig;
    private final DaoConfig categoryConfig;
    private final DaoConfig rawBeaconConfig;
    private final DaoConfig emailConfig;
    private final DaoConfig countryConfig;
    private final DaoConfig profileConfig;
    private final DaoConfig beaconPointConfig;
    private final DaoConfig roomNewsConfig;
    /**
     * This is separate from pointCloudPointConfig. Both feed the point-cloud tables, but they come
     * from different map keys, so each has its own statements and its own cache.
     */
    private final DaoConfig pointCloudLocalPointConfig;
    private final DaoConfig graphPointConfig;
    private final DaoConfig panoramaPointConfig;
    private final DaoConfig buildingConfig;
    private final DaoConfig geoARPointConfig;
    private final DaoConfig buildingEventConfig;
    private final DaoConfig iconDescriptionConfig;
    private final DaoConfig conversationMemberConfig;
    private final DaoConfig graphEdgeConfig;
    private final DaoConfig localCellConfig;
    private final DaoConfig buildingFeedbackConfig;
    /**
     * This is not the same as profileConfig. The two names differ by one letter and both fields
     * are DaoConfig, so the compiler will not flag a mix-up between them in the DAO pass.
     */
    private final DaoConfig profilesConfig;
    private final DaoConfig buildingModel3DConfig;
    private final DaoConfig feedbackTypeConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig localNotificationScheduleConfig;
    private final DaoConfig favouriteRoomConfig;
    private final DaoConfig ownerEventScheduleConfig;
    private final DaoConfig floorConfig;
    private final DaoConfig mediaAssetConfig;
    private final DaoConfig deviceConfig;
    private final DaoConfig ownerFeedbackConfig;
    private final DaoConfig beaconNotificationStampConfig;
    private final DaoConfig fingerprintConfig;
    private final DaoConfig rawDeviceConfig;
    private final DaoConfig roomEventScheduleConfig;
    private final DaoConfig pointCloudLocalChunkConfig;
    private final DaoConfig favouriteOwnerConfig;
    private final DaoConfig imageGalleryConfig;
    private final DaoConfig iconTypeConfig;
    private final DaoConfig actionStampConfig;
    private final DaoConfig calibrationBeaconConfig;
    private final DaoConfig sessionDescriptionConfig;
    private final DaoConfig beaconMeasurementConfig;
    private final DaoConfig procedureConfig;
    private final DaoConfig iceCandidateConfig;
    private final DaoConfig applicationConfig;
    private final DaoConfig imageAssetConfig;
    private final DaoConfig gcmDeviceConfig;
    private final DaoConfig localWifiMeasurementConfig;
    private final DaoConfig roomFeedbackConfig;
    private final DaoConfig conversationConfig;
    private final DaoConfig polygonConfig;
    private final DaoConfig infomatConfig;
    private final DaoConfig ownerNewsConfig;
    private final DaoConfig tourPointConfig;
    private final DaoConfig regionConfig;
    private final DaoConfig localNotificationConfig;
    /**
     * This is the last config field. Because the field is final, Java requires the constructor to
     * assign it, so adding a field without a matching clone line fails to compile.
     */
    private final DaoConfig pointConfig;

    /**
     * These DAOs are built once in the constructor, each around its own cloned config and a
     * reference to this session. After construction, outside code reaches them through the
     * entity-class registry filled at the end of the constructor, not through these names.
     */
    private final INContactDao contactDao;
    private final INPointCloudPointDao pointCloudPointDao;
    private final INMapARPointDao mapARPointDao;
    private final INOwnerEventDao ownerEventDao;
    private final INIconDao iconDao;
    private final INCellDao cellDao;
    private final INLocationDao locationDao;
    private final INDeviceServerDao deviceServerDao;
    private final INRoomEventDao roomEventDao;
    private final INBeaconDao beaconDao;
    private final INBeaconNotificationDao beaconNotificationDao;
    private final INInfomatPointDao infomatPointDao;
    private final INPointCloudChunkDao pointCloudChunkDao;
    private final INPanoramaAssetDao panoramaAssetDao;
    private final INTerritoryDao territoryDao;
    private final INBannedAccountDao bannedAccountDao;
    private final INBuildingEventScheduleDao buildingEventScheduleDao;
    private final INCityDao cityDao;
    private final INLocalNotificationStampDao localNotificationStampDao;
    private final INActionDao actionDao;
    private final INTrackPointDao trackPointDao;
    private final INTourDao tourDao;
    private final INBuildingTypeDao buildingTypeDao;
    private final INFavouriteBuildingDao favouriteBuildingDao;
    private final INDevicePointDao devicePointDao;
    private final INARAssetDao arAssetDao;
    private final INOwnerDao ownerDao;
    private final INWifiMeasurementDao wifiMeasurementDao;
    private final INRoomDao roomDao;
    private final INLocalBeaconMeasurementDao localBeaconMeasurementDao;
    private final INMediaPointDao mediaPointDao;
    private final INBuildingNewsDao buildingNewsDao;
    private final INCategoryDao categoryDao;
    private final INRawBeaconDao rawBeaconDao;
    private final INEmailDao emailDao;
    private final INCountryDao countryDao;
    private final INProfileDao profileDao;
    private final INBeaconPointDao beaconPointDao;
    private final INRoomNewsDao roomNewsDao;
    private final INPointCloudLocalPointDao pointCloudLocalPointDao;
    private final INGraphPointDao graphPointDao;
    private final INPanoramaPointDao panoramaPointDao;
    private final INBuildingDao buildingDao;
    private final INGeoARPointDao geoARPointDao;
    private final INBuildingEventDao buildingEventDao;
    private final INIconDescriptionDao iconDescriptionDao;
    private final INConversationMemberDao conversationMemberDao;
    private final INGraphEdgeDao graphEdgeDao;
    private final INLocalCellDao localCellDao;
    private final INBuildingFeedbackDao buildingFeedbackDao;
    private final INProfilesDao profilesDao;
    private final INBuildingModel3DDao buildingModel3DDao;
    private final INFeedbackTypeDao feedbackTypeDao;
    private final INMessageDao messageDao;
    private final INLocalNotificationScheduleDao localNotificationScheduleDao;
    private final INFavouriteRoomDao favouriteRoomDao;
    private final INOwnerEventScheduleDao ownerEventScheduleDao;
    private final INFloorDao floorDao;
    private final INMediaAssetDao mediaAssetDao;
    private final INDeviceDao deviceDao;
    private final INOwnerFeedbackDao ownerFeedbackDao;
    private final INBeaconNotificationStampDao beaconNotificationStampDao;
    private final INFingerprintDao fingerprintDao;
    private final INRawDeviceDao rawDeviceDao;
    private final INRoomEventScheduleDao roomEventScheduleDao;
    private final INPointCloudLocalChunkDao pointCloudLocalChunkDao;
    private final INFavouriteOwnerDao favouriteOwnerDao;
    private final INImageGalleryDao imageGalleryDao;
    private final INIconTypeDao iconTypeDao;
    private final INActionStampDao actionStampDao;
    private final INCalibrationBeaconDao calibrationBeaconDao;
    private final INSessionDescriptionDao sessionDescriptionDao;
    private final INBeaconMeasurementDao beaconMeasurementDao;
    private final INProcedureDao procedureDao;
    private final INIceCandidateDao iceCandidateDao;
    private final INApplicationDao applicationDao;
    private final INImageAssetDao imageAssetDao;
    private final INGCMDeviceDao gcmDeviceDao;
    private final INLocalWifiMeasurementDao localWifiMeasurementDao;
    private final INRoomFeedbackDao roomFeedbackDao;
    private final INConversationDao conversationDao;
    private final INPolygonDao polygonDao;
    private final INInfomatDao infomatDao;
    private final INOwnerNewsDao ownerNewsDao;
    private final INTourPointDao tourPointDao;
    private final INRegionDao regionDao;
    private final INLocalNotificationDao localNotificationDao;
    /**
     * This is the last DAO field. Field order has no effect on behaviour, because the constructor
     * assigns each field by name.
     */
    private final INPointDao pointDao;

    /**
     * db is passed to the superclass, and type sets caching for every DAO alike. daoConfigMap is
     * keyed by DAO class, not entity class, and must contain an entry for each DAO class read
     * below. If an entry is missing, get returns null and the following clone call throws a
     * NullPointerException, which aborts the whole session. The map entries themselves are only
     * read and cloned; every write goes to the clone.
     */
    public IndoorsDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Java requires this call to come first. The superclass keeps the database and the
        // entity-to-DAO map that registerDao fills at the end, so that map exists before any
        // registration below.
        super(db);

        // Cloning gives this session its own config object, so initializing its identity scope
        // leaves the map's entry as it was. Another session built from the same map can then
        // choose another scope type. If the clone were skipped, the scope would be set on the
        // shared entry and affect every later session built from it.
        contactConfig = daoConfigMap.get(INContactDao.class).clone();
        // With IdentityScopeType.Session, greenDAO gives this config a cache of entities keyed by
        // primary key; the cache is long-keyed when the key is numeric. With None, the scope stays
        // null and nothing is cached. For example, with Session, loading contact key 7 twice
        // through contactDao returns the same object both times. With None, each load builds a new
        // object.
        contactConfig.initIdentityScope(type);

        // This is one of several point-cloud configs; the chunk and local variants follow further
        // down. Each is read from its own DAO key and gets its own scope. So key 12 in this table
        // and key 12 in the local-point table map to two unrelated cached objects.
        pointCloudPointConfig = daoConfigMap.get(INPointCloudPointDao.class).clone();
        pointCloudPointConfig.initIdentityScope(type);

        // The map AR points and the geo AR points further down are separate tables with separate
        // configs. Changing the scope behaviour of one still means changing type, and that applies
        // to every config in the session at once.
        mapARPointConfig = daoConfigMap.get(INMapARPointDao.class).clone();
        mapARPointConfig.initIdentityScope(type);

        ownerEventConfig = daoConfigMap.get(INOwnerEventDao.class).clone();
        ownerEventConfig.initIdentityScope(type);

        iconConfig = daoConfigMap.get(INIconDao.class).clone();
        iconConfig.initIdentityScope(type);

        // This config is independent of localCellConfig, set further down; the two get different
        // map keys and separate caches. A change to one table's config does not reach the other.
        cellConfig = daoConfigMap.get(INCellDao.class).clone();
        cellConfig.initIdentityScope(type);

        locationConfig = daoConfigMap.get(INLocationDao.class).clone();
        locationConfig.initIdentityScope(type);

        deviceServerConfig = daoConfigMap.get(INDeviceServerDao.class).clone();
        deviceServerConfig.initIdentityScope(type);

        roomEventConfig = daoConfigMap.get(INRoomEventDao.class).clone();
        roomEventConfig.initIdentityScope(type);

        // Each beacon-related config sits under its own DAO key: this one, notifications,
        // notification stamps, points, raw beacons, calibration beacons and both kinds of
        // measurement. All receive the same type argument, so they either all cache or none do.
        beaconConfig = daoConfigMap.get(INBeaconDao.class).clone();
        beaconConfig.initIdentityScope(type);

        beaconNotificationConfig = daoConfigMap.get(INBeaconNotificationDao.class).clone();
        beaconNotificationConfig.initIdentityScope(type);

        infomatPointConfig = daoConfigMap.get(INInfomatPointDao.class).clone();
        infomatPointConfig.initIdentityScope(type);

        pointCloudChunkConfig = daoConfigMap.get(INPointCloudChunkDao.class).clone();
        pointCloudChunkConfig.initIdentityScope(type);

        panoramaAssetConfig = daoConfigMap.get(INPanoramaAssetDao.class).clone();
        panoramaAssetConfig.initIdentityScope(type);

        territoryConfig = daoConfigMap.get(INTerritoryDao.class).clone();
        territoryConfig.initIdentityScope(type);

        bannedAccountConfig = daoConfigMap.get(INBannedAccountDao.class).clone();
        bannedAccountConfig.initIdentityScope(type);

        buildingEventScheduleConfig = daoConfigMap.get(INBuildingEventScheduleDao.class).clone();
        buildingEventScheduleConfig.initIdentityScope(type);

        cityConfig = daoConfigMap.get(INCityDao.class).clone();
        cityConfig.initIdentityScope(type);

        localNotificationStampConfig = daoConfigMap.get(INLocalNotificationStampDao.class).clone();
        localNotificationStampConfig.initIdentityScope(type);

        actionConfig = daoConfigMap.get(INActionDao.class).clone();
        actionConfig.initIdentityScope(type);

        trackPointConfig = daoConfigMap.get(INTrackPointDao.class).clone();
        trackPointConfig.initIdentityScope(type);

        tourConfig = daoConfigMap.get(INTourDao.class).clone();
        tourConfig.initIdentityScope(type);

        buildingTypeConfig = daoConfigMap.get(INBuildingTypeDao.class).clone();
        buildingTypeConfig.initIdentityScope(type);

        favouriteBuildingConfig = daoConfigMap.get(INFavouriteBuildingDao.class).clone();
        favouriteBuildingConfig.initIdentityScope(type);

        devicePointConfig = daoConfigMap.get(INDevicePointDao.class).clone();
        devicePointConfig.initIdentityScope(type);

        arAssetConfig = daoConfigMap.get(INARAssetDao.class).clone();
        arAssetConfig.initIdentityScope(type);

        // The owner config is independent of the owner event, schedule, feedback, news and
        // favourite-owner configs. Each has its own cache, so clearing one DAO's scope, for
        // example with its detachAll, leaves the others' cached objects in place.
        ownerConfig = daoConfigMap.get(INOwnerDao.class).clone();
        ownerConfig.initIdentityScope(type);

        // The wifi and localWifi measurement configs follow the same split as the beacon
        // measurement pairs. Each is cloned from a separate key and must be handed only to its own
        // DAO, because the config carries the table name and statements that DAO runs.
        wifiMeasurementConfig = daoConfigMap.get(INWifiMeasurementDao.class).clone();
        wifiMeasurementConfig.initIdentityScope(type);

        roomConfig = daoConfigMap.get(INRoomDao.class).clone();
        roomConfig.initIdentityScope(type);

        localBeaconMeasurementConfig = daoConfigMap.get(INLocalBeaconMeasurementDao.class).clone();
        localBeaconMeasurementConfig.initIdentityScope(type);

        mediaPointConfig = daoConfigMap.get(INMediaPointDao.class).clone();
        mediaPointConfig.initIdentityScope(type);

        buildingNewsConfig = daoConfigMap.get(INBuildingNewsDao.class).clone();
        buildingNewsConfig.initIdentityScope(type);

        categoryConfig = daoConfigMap.get(INCategoryDao.class).clone();
        categoryConfig.initIdentityScope(type);

        rawBeaconConfig = daoConfigMap.get(INRawBeaconDao.class).clone();
        rawBeaconConfig.initIdentityScope(type);

        emailConfig = daoConfigMap.get(INEmailDao.class).clone();
        emailConfig.initIdentityScope(type);

        countryConfig = daoConfigMap.get(INCountryDao.class).clone();
        countryConfig.initIdentityScope(type);

        // This config is read from the INProfileDao key. The one read from INProfilesDao appears
        // further down, and the two must not be swapped.
        profileConfig = daoConfigMap.get(INProfileDao.class).clone();
        profileConfig.initIdentityScope(type);

        beaconPointConfig = daoConfigMap.get(INBeaconPointDao.class).clone();
        beaconPointConfig.initIdentityScope(type);

        roomNewsConfig = daoConfigMap.get(INRoomNewsDao.class).clone();
        roomNewsConfig.initIdentityScope(type);

        pointCloudLocalPointConfig = daoConfigMap.get(INPointCloudLocalPointDao.class).clone();
        pointCloudLocalPointConfig.initIdentityScope(type);

        graphPointConfig = daoConfigMap.get(INGraphPointDao.class).clone();
        graphPointConfig.initIdentityScope(type);

        panoramaPointConfig = daoConfigMap.get(INPanoramaPointDao.class).clone();
        panoramaPointConfig.initIdentityScope(type);

        buildingConfig = daoConfigMap.get(INBuildingDao.class).clone();
        buildingConfig.initIdentityScope(type);

        geoARPointConfig = daoConfigMap.get(INGeoARPointDao.class).clone();
        geoARPointConfig.initIdentityScope(type);

        buildingEventConfig = daoConfigMap.get(INBuildingEventDao.class).clone();
        buildingEventConfig.initIdentityScope(type);

        iconDescriptionConfig = daoConfigMap.get(INIconDescriptionDao.class).clone();
        iconDescriptionConfig.initIdentityScope(type);

        conversationMemberConfig = daoConfigMap.get(INConversationMemberDao.class).clone();
        conversationMemberConfig.initIdentityScope(type);

        graphEdgeConfig = daoConfigMap.get(INGraphEdgeDao.class).clone();
        graphEdgeConfig.initIdentityScope(type);

        localCellConfig = daoConfigMap.get(INLocalCellDao.class).clone();
        localCellConfig.initIdentityScope(type);

        buildingFeedbackConfig = daoConfigMap.get(INBuildingFeedbackDao.class).clone();
        buildingFeedbackConfig.initIdentityScope(type);

        // This config comes from the INProfilesDao key. Swapping it with profileConfig would still
        // compile, because both are DaoConfig. But each DAO would then run its statements against
        // the other table.
        profilesConfig = daoConfigMap.get(INProfilesDao.class).clone();
        profilesConfig.initIdentityScope(type);

        buildingModel3DConfig = daoConfigMap.get(INBuildingModel3DDao.class).clone();
        buildingModel3DConfig.initIdentityScope(type);

        feedbackTypeConfig = daoConfigMap.get(INFeedbackTypeDao.class).clone();
        feedbackTypeConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(INMessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        localNotificationScheduleConfig = daoConfigMap.get(INLocalNotificationScheduleDao.class).clone();
        localNotificationScheduleConfig.initIdentityScope(type);

        favouriteRoomConfig = daoConfigMap.get(INFavouriteRoomDao.class).clone();
        favouriteRoomConfig.initIdentityScope(type);

        ownerEventScheduleConfig = daoConfigMap.get(INOwnerEventScheduleDao.class).clone();
        ownerEventScheduleConfig.initIdentityScope(type);

        floorConfig = daoConfigMap.get(INFloorDao.class).clone();
        floorConfig.initIdentityScope(type);

        mediaAssetConfig = daoConfigMap.get(INMediaAssetDao.class).clone();
        mediaAssetConfig.initIdentityScope(type);

        deviceConfig = daoConfigMap.get(INDeviceDao.class).clone();
        deviceConfig.initIdentityScope(type);

        ownerFeedbackConfig = daoConfigMap.get(INOwnerFeedbackDao.class).clone();
        ownerFeedbackConfig.initIdentityScope(type);

        beaconNotificationStampConfig = daoConfigMap.get(INBeaconNotificationStampDao.class).clone();
        beaconNotificationStampConfig.initIdentityScope(type);

        fingerprintConfig = daoConfigMap.get(INFingerprintDao.class).clone();
        fingerprintConfig.initIdentityScope(type);

        rawDeviceConfig = daoConfigMap.get(INRawDeviceDao.class).clone();
        rawDeviceConfig.initIdentityScope(type);

        roomEventScheduleConfig = daoConfigMap.get(INRoomEventScheduleDao.class).clone();
        roomEventScheduleConfig.initIdentityScope(type);

        pointCloudLocalChunkConfig = daoConfigMap.get(INPointCloudLocalChunkDao.class).clone();
        pointCloudLocalChunkConfig.initIdentityScope(type);

        favouriteOwnerConfig = daoConfigMap.get(INFavouriteOwnerDao.class).clone();
        favouriteOwnerConfig.initIdentityScope(type);

        imageGalleryConfig = daoConfigMap.get(INImageGalleryDao.class).clone();
        imageGalleryConfig.initIdentityScope(type);

        iconTypeConfig = daoConfigMap.get(INIconTypeDao.class).clone();
        iconTypeConfig.initIdentityScope(type);

        actionStampConfig = daoConfigMap.get(INActionStampDao.class).clone();
        actionStampConfig.initIdentityScope(type);

        calibrationBeaconConfig = daoConfigMap.get(INCalibrationBeaconDao.class).clone();
        calibrationBeaconConfig.initIdentityScope(type);

        sessionDescriptionConfig = daoConfigMap.get(INSessionDescriptionDao.class).clone();
        sessionDescriptionConfig.initIdentityScope(type);

        beaconMeasurementConfig = daoConfigMap.get(INBeaconMeasurementDao.class).clone();
        beaconMeasurementConfig.initIdentityScope(type);

        procedureConfig = daoConfigMap.get(INProcedureDao.class).clone();
        procedureConfig.initIdentityScope(type);

        iceCandidateConfig = daoConfigMap.get(INIceCandidateDao.class).clone();
        iceCandidateConfig.initIdentityScope(type);

        applicationConfig = daoConfigMap.get(INApplicationDao.class).clone();
        applicationConfig.initIdentityScope(type);

        imageAssetConfig = daoConfigMap.get(INImageAssetDao.class).clone();
        imageAssetConfig.initIdentityScope(type);

        gcmDeviceConfig = daoConfigMap.get(INGCMDeviceDao.class).clone();
        gcmDeviceConfig.initIdentityScope(type);

        // This is the local counterpart of wifiMeasurementConfig. Its cache is separate, so a
        // cached object from one table never appears through the other table's DAO.
        localWifiMeasurementConfig = daoConfigMap.get(INLocalWifiMeasurementDao.class).clone();
        localWifiMeasurementConfig.initIdentityScope(type);

        roomFeedbackConfig = daoConfigMap.get(INRoomFeedbackDao.class).clone();
        roomFeedbackConfig.initIdentityScope(type);

        conversationConfig = daoConfigMap.get(INConversationDao.class).clone();
        conversationConfig.initIdentityScope(type);

        polygonConfig = daoConfigMap.get(INPolygonDao.class).clone();
        polygonConfig.initIdentityScope(type);

        infomatConfig = daoConfigMap.get(INInfomatDao.class).clone();
        infomatConfig.initIdentityScope(type);

        ownerNewsConfig = daoConfigMap.get(INOwnerNewsDao.class).clone();
        ownerNewsConfig.initIdentityScope(type);

        tourPointConfig = daoConfigMap.get(INTourPointDao.class).clone();
        tourPointConfig.initIdentityScope(type);

        regionConfig = daoConfigMap.get(INRegionDao.class).clone();
        regionConfig.initIdentityScope(type);

        localNotificationConfig = daoConfigMap.get(INLocalNotificationDao.class).clone();
        localNotificationConfig.initIdentityScope(type);

        // This is the last config. Every config must have its scope initialized before the DAO
        // pass below starts. Adding an entity means adding one line in each of the three passes,
        // and its position within a pass does not matter.
        pointConfig = daoConfigMap.get(INPointDao.class).clone();
        pointConfig.initIdentityScope(type);

        // AbstractDao's constructor copies the config's identity scope into the DAO. So this pass
        // has to follow the initIdentityScope calls; a DAO built before its config's scope was set
        // would keep a null scope and never cache. Passing this gives each DAO its owning session.
        // At this point that session has no DAOs registered yet.
        contactDao = new INContactDao(contactConfig, this);
        pointCloudPointDao = new INPointCloudPointDao(pointCloudPointConfig, this);
        mapARPointDao = new INMapARPointDao(mapARPointConfig, this);
        ownerEventDao = new INOwnerEventDao(ownerEventConfig, this);
        iconDao = new INIconDao(iconConfig, this);
        cellDao = new INCellDao(cellConfig, this);
        locationDao = new INLocationDao(locationConfig, this);
        deviceServerDao = new INDeviceServerDao(deviceServerConfig, this);
        roomEventDao = new INRoomEventDao(roomEventConfig, this);
        beaconDao = new INBeaconDao(beaconConfig, this);
        beaconNotificationDao = new INBeaconNotificationDao(beaconNotificationConfig, this);
        infomatPointDao = new INInfomatPointDao(infomatPointConfig, this);
        pointCloudChunkDao = new INPointCloudChunkDao(pointCloudChunkConfig, this);
        panoramaAssetDao = new INPanoramaAssetDao(panoramaAssetConfig, this);
        territoryDao = new INTerritoryDao(territoryConfig, this);
        bannedAccountDao = new INBannedAccountDao(bannedAccountConfig, this);
        buildingEventScheduleDao = new INBuildingEventScheduleDao(buildingEventScheduleConfig, this);
        cityDao = new INCityDao(cityConfig, this);
        localNotificationStampDao = new INLocalNotificationStampDao(localNotificationStampConfig, this);
        actionDao = new INActionDao(actionConfig, this);
        trackPointDao = new INTrackPointDao(trackPointConfig, this);
        tourDao = new INTourDao(tourConfig, this);
        buildingTypeDao = new INBuildingTypeDao(buildingTypeConfig, this);
        favouriteBuildingDao = new INFavouriteBuildingDao(favouriteBuildingConfig, this);
        devicePointDao = new INDevicePointDao(devicePointConfig, this);
        arAssetDao = new INARAssetDao(arAssetConfig, this);
        ownerDao = new INOwnerDao(ownerConfig, this);
        wifiMeasurementDao = new INWifiMeasurementDao(wifiMeasurementConfig, this);
        roomDao = new INRoomDao(roomConfig, this);
        localBeaconMeasurementDao = new INLocalBeaconMeasurementDao(localBeaconMeasurementConfig, this);
        mediaPointDao = new INMediaPointDao(mediaPointConfig, this);
        buildingNewsDao = new INBuildingNewsDao(buildingNewsConfig, this);
        categoryDao = new INCategoryDao(categoryConfig, this);
        rawBeaconDao = new INRawBeaconDao(rawBeaconConfig, this);
        emailDao = new INEmailDao(emailConfig, this);
        countryDao = new INCountryDao(countryConfig, this);
        profileDao = new INProfileDao(profileConfig, this);
        beaconPointDao = new INBeaconPointDao(beaconPointConfig, this);
        roomNewsDao = new INRoomNewsDao(roomNewsConfig, this);
        pointCloudLocalPointDao = new INPointCloudLocalPointDao(pointCloudLocalPointConfig, this);
        graphPointDao = new INGraphPointDao(graphPointConfig, this);
        panoramaPointDao = new INPanoramaPointDao(panoramaPointConfig, this);
        buildingDao = new INBuildingDao(buildingConfig, this);
        geoARPointDao = new INGeoARPointDao(geoARPointConfig, this);
        buildingEventDao = new INBuildingEventDao(buildingEventConfig, this);
        iconDescriptionDao = new INIconDescriptionDao(iconDescriptionConfig, this);
        conversationMemberDao = new INConversationMemberDao(conversationMemberConfig, this);
        graphEdgeDao = new INGraphEdgeDao(graphEdgeConfig, this);
        localCellDao = new INLocalCellDao(localCellConfig, this);
        buildingFeedbackDao = new INBuildingFeedbackDao(buildingFeedbackConfig, this);
        // Each DAO must receive the config cloned from its own class key. Pairing profilesDao with
        // profileConfig, for example, would compile, but it would read and write the wrong table.
        profilesDao = new INProfilesDao(profilesConfig, this);
        buildingModel3DDao = new INBuildingModel3DDao(buildingModel3DConfig, this);
        feedbackTypeDao = new INFeedbackTypeDao(feedbackTypeConfig, this);
        messageDao = new INMessageDao(messageConfig, this);
        localNotificationScheduleDao = new INLocalNotificationScheduleDao(localNotificationScheduleConfig, this);
        favouriteRoomDao = new INFavouriteRoomDao(favouriteRoomConfig, this);
        ownerEventScheduleDao = new INOwnerEventScheduleDao(ownerEventScheduleConfig, this);
        floorDao = new INFloorDao(floorConfig, this);
        mediaAssetDao = new INMediaAssetDao(mediaAssetConfig, this);
        deviceDao = new INDeviceDao(deviceConfig, this);
        ownerFeedbackDao = new INOwnerFeedbackDao(ownerFeedbackConfig, this);
        beaconNotificationStampDao = new INBeaconNotificationStampDao(beaconNotificationStampConfig, this);
        fingerprintDao = new INFingerprintDao(fingerprintConfig, this);
        rawDeviceDao = new INRawDeviceDao(rawDeviceConfig, this);
        roomEventScheduleDao = new INRoomEventScheduleDao(roomEventScheduleConfig, this);
        pointCloudLocalChunkDao = new INPointCloudLocalChunkDao(pointCloudLocalChunkConfig, this);
        favouriteOwnerDao = new INFavouriteOwnerDao(favouriteOwnerConfig, this);
        imageGalleryDao = new INImageGalleryDao(imageGalleryConfig, this);
        iconTypeDao = new INIconTypeDao(iconTypeConfig, this);
        actionStampDao = new INActionStampDao(actionStampConfig, this);
        calibrationBeaconDao = new INCalibrationBeaconDao(calibrationBeaconConfig, this);
        sessionDescriptionDao = new INSessionDescriptionDao(sessionDescriptionConfig, this);
        beaconMeasurementDao = new INBeaconMeasurementDao(beaconMeasurementConfig, this);
        procedureDao = new INProcedureDao(procedureConfig, this);
        iceCandidateDao = new INIceCandidateDao(iceCandidateConfig, this);
        applicationDao = new INApplicationDao(applicationConfig, this);
        imageAssetDao = new INImageAssetDao(imageAssetConfig, this);
        gcmDeviceDao = new INGCMDeviceDao(gcmDeviceConfig, this);
        localWifiMeasurementDao = new INLocalWifiMeasurementDao(localWifiMeasurementConfig, this);
        roomFeedbackDao = new INRoomFeedbackDao(roomFeedbackConfig, this);
        conversationDao = new INConversationDao(conversationConfig, this);
        polygonDao = new INPolygonDao(polygonConfig, this);
        infomatDao = new INInfomatDao(infomatConfig, this);
        ownerNewsDao = new INOwnerNewsDao(ownerNewsConfig, this);
        tourPointDao = new INTourPointDao(tourPointConfig, this);
        regionDao = new INRegionDao(regionConfig, this);
        localNotificationDao = new INLocalNotificationDao(localNotificationConfig, this);
        // This is the last DAO built. After it, every field of the session is assigned and only
        // the registry pass remains.
        pointDao = new INPointDao(pointConfig, this);

        // This maps each entity class to its DAO in the inherited registry. The inherited generic
        // methods, such as getDao, insert, update, delete and load, look that registry up by the
        // entity's exact class. Until a class is registered, getDao for it throws a DaoException.
        // The map uses put, so a class registered twice would replace its earlier DAO; each class
        // appears once here.
        registerDao(INContact.class, contactDao);
        registerDao(INPointCloudPoint.class, pointCloudPointDao);
        registerDao(INMapARPoint.class, mapARPointDao);
        registerDao(INOwnerEvent.class, ownerEventDao);
        registerDao(INIcon.class, iconDao);
        registerDao(INCell.class, cellDao);
        registerDao(INLocation.class, locationDao);
        registerDao(INDeviceServer.class, deviceServerDao);
        registerDao(INRoomEvent.class, roomEventDao);
        registerDao(INBeacon.class, beaconDao);
        registerDao(INBeaconNotification.class, beaconNotificationDao);
        registerDao(INInfomatPoint.class, infomatPointDao);
        registerDao(INPointCloudChunk.class, pointCloudChunkDao);
        registerDao(INPanoramaAsset.class, panoramaAssetDao);
        registerDao(INTerritory.class, territoryDao);
        registerDao(INBannedAccount.class, bannedAccountDao);
        registerDao(INBuildingEventSchedule.class, buildingEventScheduleDao);
        registerDao(INCity.class, cityDao);
        registerDao(INLocalNotificationStamp.class, localNotificationStampDao);
        registerDao(INAction.class, actionDao);
        registerDao(INTrackPoint.class, trackPointDao);
        registerDao(INTour.class, tourDao);
        registerDao(INBuildingType.class, buildingTypeDao);
        registerDao(INFavouriteBuilding.class, favouriteBuildingDao);
        registerDao(INDevicePoint.class, devicePointDao);
        registerDao(INARAsset.class, arAssetDao);
        registerDao(INOwner.class, ownerDao);
        registerDao(INWifiMeasurement.class, wifiMeasurementDao);
        registerDao(INRoom.class, roomDao);
        registerDao(INLocalBeaconMeasurement.class, localBeaconMeasurementDao);
        registerDao(INMediaPoint.class, mediaPointDao);
        registerDao(INBuildingNews.class, buildingNewsDao);
        registerDao(INCategory.class, categoryDao);
        registerDao(INRawBeacon.class, rawBeaconDao);
        // registerDao requires the class's type to match the DAO's entity type. So the email DAO's
        // entities are looked up by EmailAddress, not by a name formed from the DAO class.
        registerDao(EmailAddress.class, emailDao);
        registerDao(INCountry.class, countryDao);
        registerDao(INProfile.class, profileDao);
        registerDao(INBeaconPoint.class, beaconPointDao);
        registerDao(INRoomNews.class, roomNewsDao);
        registerDao(INPointCloudLocalPoint.class, pointCloudLocalPointDao);
        registerDao(INGraphPoint.class, graphPointDao);
        registerDao(INPanoramaPoint.class, panoramaPointDao);
        registerDao(INBuilding.class, buildingDao);
        registerDao(INGeoARPoint.class, geoARPointDao);
        registerDao(INBuildingEvent.class, buildingEventDao);
        registerDao(INIconDescription.class, iconDescriptionDao);
        registerDao(INConversationMember.class, conversationMemberDao);
        registerDao(INGraphEdge.class, graphEdgeDao);
        registerDao(INLocalCell.class, localCellDao);
        registerDao(INBuildingFeedback.class, buildingFeedbackDao);
        // Unlike the config hand-off, a wrong pairing here fails to compile, because registerDao's
        // generic signature ties the class argument to the DAO's entity type.
        registerDao(INProfiles.class, profilesDao);
        registerDao(INBuildingModel3D.class, buildingModel3DDao);
        registerDao(INFeedbackType.class, feedbackTypeDao);
        registerDao(INMessage.class, messageDao);
        registerDao(INLocalNotificationSchedule.class, localNotificationScheduleDao);
        registerDao(INFavouriteRoom.class, favouriteRoomDao);
        registerDao(INOwnerEventSchedule.class, ownerEventScheduleDao);
        registerDao(INFloor.class, floorDao);
        registerDao(INMediaAsset.class, mediaAssetDao);
        registerDao(INDevice.class, deviceDao);
        registerDao(INOwnerFeedback.class, ownerFeedbackDao);
        registerDao(INBeaconNotificationStamp.class, beaconNotificationStampDao);
        registerDao(INFingerprint.class, fingerprintDao);
        registerDao(INRawDevice.class, rawDeviceDao);
        registerDao(INRoomEventSchedule.class, roomEventScheduleDao);
        registerDao(INPointCloudLocalChunk.class, pointCloudLocalChunkDao);
        registerDao(INFavouriteOwner.class, favouriteOwnerDao);
        registerDao(INImageGallery.class, imageGalleryDao);
        registerDao(INIconType.class, iconTypeDao);
        registerDao(INActionStamp.class, actionStampDao);
        registerDao(INCalibrationBeacon.class, calibrationBeaconDao);
        registerDao(INSessionDescription.class, sessionDescriptionDao);
        registerDao(INBeaconMeasurement.class, beaconMeasurementDao);
        registerDao(INProcedure.class, procedureDao);
        registerDao(INIceCandidate.class, iceCandidateDao);
        registerDao(INApplication.class, applicationDao);
        registerDao(INImageAsset.class, imageAssetDao);
        registerDao(INGCMDevice.class, gcmDeviceDao);
        registerDao(INLocalWifiMeasurement.class, localWifiMeasurementDao);
        registerDao(INRoomFeedback.class, roomFeedbackDao);
        registerDao(INConversation.class, conversationDao);
        registerDao(INPolygon.class, polygonDao);
        registerDao(INInfomat.class, infomatDao);
        registerDao(INOwnerNews.class, ownerNewsDao);
        registerDao(INTourPoint.class, tourPointDao);
        registerDao(INRegion.class, regionDao);
        registerDao(INLocalNotification.class, localNotificationDao);
        // After this line the session is complete. Each identity scope starts empty and fills as
        // its DAO loads or inserts entities.
        registerDao(INPoint.class, pointDao);
    }

}
