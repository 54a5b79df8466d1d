/*
 * Serves as the SDK's single entry point to a backend of typed object tables. The constructor
 * builds one object service per model class over a shared configuration, reachability monitor,
 * auth service and local database. Public methods queue work on dispatcher queue 1, fetch rows
 * with filter maps, wire the rows into object graphs (application, building types, buildings,
 * floors, then rooms, icons, beacons, cells and more) and post results to completion blocks on
 * queue 0. Later calls read state kept in public fields such as currentApplication and
 * currentProfile, so applications and buildings must be loaded before building-, owner- or
 * geo-scoped calls. Session methods clear profile data, and a reset cancels requests, drops sync
 * times and empties cached tables.
 */
package pro.melvilio.indoorssdk.services;

import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.core.INProgressBlock;
import pro.melvilio.indoorssdk.core.INResultsBlock;
import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.DaoMaster;
import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INAction;
import pro.melvilio.indoorssdk.model.INActionStamp;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBannedAccount;
import pro.melvilio.indoorssdk.model.INBeacon;
import pro.melvilio.indoorssdk.model.INBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INBeaconNotification;
import pro.melvilio.indoorssdk.model.INBeaconNotificationStamp;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INBuildingEventSchedule;
import pro.melvilio.indoorssdk.model.INBuildingFeedback;
import pro.melvilio.indoorssdk.model.INBuildingModel3D;
import pro.melvilio.indoorssdk.model.INBuildingNews;
import pro.melvilio.indoorssdk.model.INBuildingType;
import pro.melvilio.indoorssdk.model.INCalibrationBeacon;
import pro.melvilio.indoorssdk.model.INCategory;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INCity;
import pro.melvilio.indoorssdk.model.INCountry;
import pro.melvilio.indoorssdk.model.INDevice;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INDeviceServer;
import pro.melvilio.indoorssdk.model.INFavouriteBuilding;
import pro.melvilio.indoorssdk.model.INFavouriteOwner;
import pro.melvilio.indoorssdk.model.INFavouriteRoom;
import pro.melvilio.indoorssdk.model.INFeedbackType;
import pro.melvilio.indoorssdk.model.INFingerprint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGCMDevice;
import pro.melvilio.indoorssdk.model.INGeoARPoint;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INIconDescription;
import pro.melvilio.indoorssdk.model.INIconType;
import pro.melvilio.indoorssdk.model.INImageAsset;
import pro.melvilio.indoorssdk.model.INImageGallery;
import pro.melvilio.indoorssdk.model.INInfomat;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INLocalNotification;
import pro.melvilio.indoorssdk.model.INLocalNotificationSchedule;
import pro.melvilio.indoorssdk.model.INLocalNotificationStamp;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurement;
import pro.melvilio.indoorssdk.model.INLocation;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaAsset;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INOwnerEventSchedule;
import pro.melvilio.indoorssdk.model.INOwnerFeedback;
import pro.melvilio.indoorssdk.model.INOwnerNews;
import pro.melvilio.indoorssdk.model.INPanoramaAsset;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPoint;
import pro.melvilio.indoorssdk.model.INPointCloudChunk;
import pro.melvilio.indoorssdk.model.INPointCloudLocalChunk;
import pro.melvilio.indoorssdk.model.INPointCloudLocalPoint;
import pro.melvilio.indoorssdk.model.INPointCloudPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INProcedure;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INProfiles;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.model.INRegion;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.model.INRoomEventSchedule;
import pro.melvilio.indoorssdk.model.INRoomFeedback;
import pro.melvilio.indoorssdk.model.INRoomNews;
import pro.melvilio.indoorssdk.model.INSharedProcedure;
import pro.melvilio.indoorssdk.model.INTerritory;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.model.INTrackPoint;
import pro.melvilio.indoorssdk.model.INWifiMeasurement;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.ArAssetManager;
import unnamed.AuthHttpHolder;
import unnamed.ClientHolder;
import unnamed.DeviceRegistrar;
import unnamed.ImageLoader;
import unnamed.InfomatBinder;
import unnamed.MacRssiSample;
import unnamed.MessengerClient;
import unnamed.ModelDownloader;
import unnamed.ModelListCallback;
import unnamed.NetworkChannel;
import unnamed.ProfileImageService;
import unnamed.RemoteCall;
import unnamed.VoiceSearch;

/**
 * Registers itself as the reachability monitor's delegate in the constructor and passes those
 * updates on to serviceDelegate. Loaded models are mutated in place by later loads: lists are
 * replaced and backlinks rewired. Callers holding a building or application therefore see those
 * changes, and should not assume a returned list stays untouched.
 */
public class INService
        implements INReachabilityDelegate
{
    /**
     * Receives reachability updates forwarded by onReachabilityUpdated. It is null until
     * setDelegate is called, and until then updates are dropped.
     */
    private INServiceDelegate serviceDelegate;

    /**
     * Set from outside this class. closeSession clears the messenger's caches, preferences and
     * sync times only when this is non-null.
     */
    public MessengerClient _messengerService;

    /**
     * Shared with every helper the constructor builds. It supplies media and websocket base URLs,
     * the application context and the app version check.
     */
    public INCoreConfiguration _configuration;
    /**
     * Created before any service and passed into every builder and loader here. Its
     * IsInternetReachable flag decides whether local cells are synced and whether 3D models are
     * downloaded.
     */
    private INReachability reachability;
    /**
     * The single local store behind both service builders, so clearing a service's cached objects
     * clears that service's table in this database.
     */
    private INAppDatabase database;

    /**
     * Holds the session used by the services that serviceBuilder and serviceFactory build. The
     * login methods call into it after closeSession, so every table service then talks to the
     * backend with the new session.
     */
    private INAuthService authService;
    /**
     * Public so other components can build more table services over the same configuration,
     * session, database and reachability.
     */
    public INObjectService.Builder serviceBuilder;

    /**
     * Builds profile services that can also upload a profile image. Only profileService comes from
     * it in this class.
     */
    public ProfileImageService.ProfileImageServiceBuilder serviceFactory;

    /**
     * Backs loadCurrentProfile, closeSession and updateProfileImageWithCompletionBlock. It is the
     * one service here built through serviceFactory rather than serviceBuilder.
     */
    private ProfileImageService profileService;
    public INObjectService _applicationService;
    private INObjectService countryService;
    private INObjectService cityService;
    private INObjectService regionService;
    private INObjectService categoryService;
    private INObjectService ownerService;
    private INObjectService buildingTypeService;
    private INObjectService territoryService;
    public INObjectService _buildingService;

    // building objects
    private INObjectService floorService;
    private INObjectService graphPointService;
    private INObjectService graphEdgeService;
    private INObjectService polygonService;
    private INObjectService roomService;
    private INObjectService pointService;
    private INObjectService iconTypeService;
    private INObjectService iconDescriptionService;
    private INObjectService iconService;
    public INObjectService _beaconService;
    private INObjectService calibrationBeaconService;
    private INObjectService beaconPointService;
    public INObjectService _beaconNotificationService;
    public INObjectService _localNotificationService;
    private INObjectService localNotificationStampService;
    public INObjectService _localNotificationScheduleService;
    private INObjectService cellService;
    private INObjectService localCellService;
    private INObjectService beaconMeasurementService;
    private INObjectService localBeaconMeasurementService;
    private INObjectService wifiMeasurementService;
    private INObjectService localWifiMeasurementService;
    private INObjectService trackPointService;
    private INObjectService locationService;
    private INObjectService fingerprintService;
    /**
     * Owns pendingTargets and the media configuration used by the image methods. Picasso targets
     * are parked in its list while a request is running.
     */
    private ImageLoader imageLoader;
    /**
     * Used only by syncBuildingData, which hands it a building plus progress and completion
     * blocks. It was built with ownerService.
     */
    private VoiceSearch buildingDataLoader;
    private AuthHttpHolder extraDataLoader;
    private INObjectService gcmDeviceService;
    private ClientHolder resourceCache;

    // events & news
    private INObjectService buildingEventService;
    private INObjectService buildingEventScheduleService;
    private INObjectService roomEventService;
    private INObjectService roomEventScheduleService;
    private INObjectService ownerEventService;
    private INObjectService ownerEventScheduleService;
    private INObjectService buildingNewsService;
    private INObjectService roomNewsService;
    private INObjectService ownerNewsService;

    // ar
    private ArAssetManager arContentStore;

    // beacon notifications (stamping)
    private INObjectService beaconNotificationStampService;

    // media assets
    private INObjectService mediaAssetService;
    private INObjectService mediaPointService;

    // sound guide
    private INObjectService tourService;
    private INObjectService tourPointService;

    // panoramas
    private INObjectService panoramaPointService;
    private INObjectService panoramaAssetService;

    // infomating
    private INObjectService infomatPointService;
    private INObjectService infomatService;

    // favorites
    private INObjectService favouriteBuildingService;
    private INObjectService favouriteRoomService;
    private INObjectService favouriteOwnerService;

    // responses & feedback
    private INObjectService feedbackTypeService;
    private INObjectService buildingFeedbackService;
    private INObjectService roomFeedbackService;
    private INObjectService ownerFeedbackService;

    // image gallery
    private INObjectService imageAssetService;
    private INObjectService imageGalleryService;

    /**
     * Used by matchInfomat to bind an infomat to a code and return the server's response string.
     */
    private InfomatBinder infomatMatcher;

    // device raw data
    private INObjectService rawBeaconService;
    private INObjectService rawDeviceService;
    private INObjectService deviceService;
    private INObjectService devicePointService;

    // 3D Models
    private INObjectService buildingModel3DService;
    /**
     * Holds modelsDir and the per-call modelPath and zipPath that runModel3DLoad writes before
     * downloading. Concurrent loads therefore share those two fields.
     */
    private ModelDownloader model3DLoader;

    // ar objects
    private INObjectService arAssetService;
    private INObjectService mapARPointService;
    private INObjectService geoARPointService;

    private INObjectService pointCloudLocalChunkService;
    private INObjectService pointCloudLocalPointService;
    private INObjectService pointCloudChunkService;
    private INObjectService pointCloudPointService;

    // actions
    private INObjectService actionService;
    private INObjectService actionStampService;

    /**
     * Built with this service and the GCM device table. Its registerDevice runs after each login
     * flow and after buildings of an application are loaded.
     */
    private DeviceRegistrar deviceTracker;

    private INObjectService bannedAccountService;
    private INObjectService deviceServerService;
    private INObjectService profilesService;

    // procedures
    public INObjectService _procedureService;
    /**
     * Built by a separate builder whose auth service is null, unlike every other table service in
     * this class. Shared procedures are looked up by UUID without the session.
     */
    public INObjectService _sharedProcedureService;

    /**
     * Replaced wholesale by each applications load. It stays at its old value if the fetch returns
     * null, and is null before the first successful load.
     */
    public ArrayList<INApplication> applications;
    /**
     * Set when buildings of an application are loaded and cleared by closeSessionAndReset.
     * loadBuilding, owner buildings, geo AR, action stamps and the websocket URL all read it, so
     * those calls need a loaded application.
     */
    public INApplication currentApplication;
    /**
     * Set only when exactly one profile is fetched. It is cleared by closeSession and
     * closeSessionAndReset, and loadFingerprint sends its Id when present.
     */
    public INProfile currentProfile;

    /**
     * The construction order matters. Reachability is created before any service so each builder
     * receives it, and authService is created before the builders that capture it. The version
     * check runs last, because deleteTimeOfAllServices calls into every service field and would
     * hit nulls if run earlier.
     */
    public INService(INCoreConfiguration configuration)
    {
        super();

        // Loading configuration
        _configuration = configuration;

        // Initializing networking services
        reachability = new INReachability(_configuration);
        // Points the monitor back at this object, so onReachabilityUpdated below gets every change
        // and forwards it to serviceDelegate.
        reachability.setDelegate(this);

        // Creating database
        database = new INAppDatabase(_configuration, DaoMaster.class, true);

        // Initializing services
        authService = new INAuthService(_configuration, reachability);

        // The builder captures the shared collaborators once. Each build(Class) call below then
        // yields a service for one model table that shares the session, database and reachability
        // state.
        serviceBuilder = new INObjectService.Builder(_configuration, authService, database, reachability);
        serviceFactory = new ProfileImageService.ProfileImageServiceBuilder(_configuration, authService, database, reachability);

        // The profile table comes from the image-capable factory, so uploadProfileImage is
        // available on it.
        profileService = serviceFactory.createService(INProfile.class);
        _applicationService = serviceBuilder.build(INApplication.class);
        countryService = serviceBuilder.build(INCountry.class);
        cityService = serviceBuilder.build(INCity.class);
        regionService = serviceBuilder.build(INRegion.class);
        categoryService = serviceBuilder.build(INCategory.class);
        ownerService = serviceBuilder.build(INOwner.class);
        buildingTypeService = serviceBuilder.build(INBuildingType.class);
        territoryService = serviceBuilder.build(INTerritory.class);
        _buildingService = serviceBuilder.build(INBuilding.class);
        floorService = serviceBuilder.build(INFloor.class);
        graphPointService = serviceBuilder.build(INGraphPoint.class);
        graphEdgeService = serviceBuilder.build(INGraphEdge.class);
        polygonService = serviceBuilder.build(INPolygon.class);
        roomService = serviceBuilder.build(INRoom.class);
        pointService = serviceBuilder.build(INPoint.class);
        iconTypeService = serviceBuilder.build(INIconType.class);
        iconDescriptionService = serviceBuilder.build(INIconDescription.class);
        iconService = serviceBuilder.build(INIcon.class);
        _beaconService = serviceBuilder.build(INBeacon.class);
        calibrationBeaconService = serviceBuilder.build(INCalibrationBeacon.class);
        beaconPointService = serviceBuilder.build(INBeaconPoint.class);
        _beaconNotificationService = serviceBuilder.build(INBeaconNotification.class);
        _localNotificationService = serviceBuilder.build(INLocalNotification.class);
        localNotificationStampService = serviceBuilder.build(INLocalNotificationStamp.class);
        _localNotificationScheduleService = serviceBuilder.build(INLocalNotificationSchedule.class);
        cellService = serviceBuilder.build(INCell.class);
        localCellService = serviceBuilder.build(INLocalCell.class);
        beaconMeasurementService = serviceBuilder.build(INBeaconMeasurement.class);
        localBeaconMeasurementService = serviceBuilder.build(INLocalBeaconMeasurement.class);
        wifiMeasurementService = serviceBuilder.build(INWifiMeasurement.class);
        localWifiMeasurementService = serviceBuilder.build(INLocalWifiMeasurement.class);
        trackPointService = serviceBuilder.build(INTrackPoint.class);
        locationService = serviceBuilder.build(INLocation.class);
        fingerprintService = serviceBuilder.build(INFingerprint.class);

        imageLoader = new ImageLoader(_configuration);
        buildingDataLoader = new VoiceSearch(_configuration, authService, ownerService, reachability);
        extraDataLoader = new AuthHttpHolder(_configuration, authService, reachability);
        gcmDeviceService = serviceBuilder.build(INGCMDevice.class);
        resourceCache = new ClientHolder();

        buildingEventService = serviceBuilder.build(INBuildingEvent.class);
        buildingEventScheduleService = serviceBuilder.build(INBuildingEventSchedule.class);
        roomEventService = serviceBuilder.build(INRoomEvent.class);
        roomEventScheduleService = serviceBuilder.build(INRoomEventSchedule.class);
        ownerEventService = serviceBuilder.build(INOwnerEvent.class);
        ownerEventScheduleService = serviceBuilder.build(INOwnerEventSchedule.class);
        buildingNewsService = serviceBuilder.build(INBuildingNews.class);
        roomNewsService = serviceBuilder.build(INRoomNews.class);
        ownerNewsService = serviceBuilder.build(INOwnerNews.class);
        beaconNotificationStampService = serviceBuilder.build(INBeaconNotificationStamp.class);

        mediaAssetService = serviceBuilder.build(INMediaAsset.class);
        mediaPointService = serviceBuilder.build(INMediaPoint.class);

        tourService = serviceBuilder.build(INTour.class);
        tourPointService = serviceBuilder.build(INTourPoint.class);
        panoramaPointService = serviceBuilder.build(INPanoramaPoint.class);
        panoramaAssetService = serviceBuilder.build(INPanoramaAsset.class);

        infomatPointService = serviceBuilder.build(INInfomatPoint.class);
        infomatService = serviceBuilder.build(INInfomat.class);
        favouriteBuildingService = serviceBuilder.build(INFavouriteBuilding.class);
        favouriteRoomService = serviceBuilder.build(INFavouriteRoom.class);
        favouriteOwnerService = serviceBuilder.build(INFavouriteOwner.class);
        feedbackTypeService = serviceBuilder.build(INFeedbackType.class);
        buildingFeedbackService = serviceBuilder.build(INBuildingFeedback.class);
        ownerFeedbackService = serviceBuilder.build(INOwnerFeedback.class);
        roomFeedbackService = serviceBuilder.build(INRoomFeedback.class);

        infomatMatcher = new InfomatBinder(_configuration, authService, reachability);
        // The device registrar receives this service and the GCM device table. It must be built
        // after gcmDeviceService, which is created a few lines earlier.
        deviceTracker = new DeviceRegistrar(_configuration, this, gcmDeviceService);

        imageAssetService = serviceBuilder.build(INImageAsset.class);
        imageGalleryService = serviceBuilder.build(INImageGallery.class);

        rawBeaconService = serviceBuilder.build(INRawBeacon.class);
        rawDeviceService = serviceBuilder.build(INRawDevice.class);
        deviceService = serviceBuilder.build(INDevice.class);
        devicePointService = serviceBuilder.build(INDevicePoint.class);

        buildingModel3DService = serviceBuilder.build(INBuildingModel3D.class);
        model3DLoader = new ModelDownloader(_configuration, reachability);

        arAssetService = serviceBuilder.build(INARAsset.class);
        mapARPointService = serviceBuilder.build(INMapARPoint.class);
        geoARPointService = serviceBuilder.build(INGeoARPoint.class);

        pointCloudLocalChunkService = serviceBuilder.build(INPointCloudLocalChunk.class);
        pointCloudLocalPointService = serviceBuilder.build(INPointCloudLocalPoint.class);
        pointCloudChunkService = serviceBuilder.build(INPointCloudChunk.class);
        pointCloudPointService = serviceBuilder.build(INPointCloudPoint.class);

        actionService = serviceBuilder.build(INAction.class);
        actionStampService = serviceBuilder.build(INActionStamp.class);

        arContentStore = new ArAssetManager(_configuration, reachability);

        bannedAccountService = serviceBuilder.build(INBannedAccount.class);
        profilesService = serviceBuilder.build(INProfiles.class);
        deviceServerService = serviceBuilder.build(INDeviceServer.class);

        _procedureService = serviceBuilder.build(INProcedure.class);
        // This builder is given null in place of the auth service, so shared procedures are
        // fetched without attaching the login session used by the other tables.
        _sharedProcedureService = new INObjectService.Builder(_configuration, null, database,
                reachability).build(INSharedProcedure.class);

        // Gson instance
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // Dropping sync times if app version changed
        if (!_configuration.isSameAppVersion())
        {
            // A changed app version drops the stored sync time of every listed service, so their
            // next fetches do not resume from times written by the older build.
            deleteTimeOfAllServices();
        }
    }

    //region Methods of INServiceDelegate

    public void setDelegate(INServiceDelegate delegate)
    {
        // Replaces any previous delegate. Passing null stops forwarding without affecting the
        // monitor itself.
        serviceDelegate = delegate;
    }

    //endregion

    // region Methods of INReachabilityDelegate
    @Override
    public void onReachabilityUpdated(INReachability reachability, boolean isReachable)
    {
        // Notifying delegate
        if (serviceDelegate != null)
        {
            // Forwards with this service as the source rather than the reachability object, so
            // delegates see only the service.
            serviceDelegate.onReachabilityUpdated(this, isReachable);
        }
    }
    //endregion

    //region Authentication

    public void authenticateDeveloperWithEmail(final String email, final String password, final INCompletionBlock completionBlock)
    {
        // Runs on queue 1. closeSession goes first, so a failed login does not leave the previous
        // user's profile or messenger caches behind. The profile reload and device registration
        // run whatever loginWithPassword returns, and the boolean result reaches the caller on
        // queue 0.
        INDispatch.getInstance().executeOn(1, () -> {

            // Starting authentication
            closeSession();
            boolean result = authService.loginWithPassword(email, password);

            // Loading profile
            loadCurrentProfile();

            // Registers the device even after a failed login, in the same order as the other login
            // flows: auth, then profile, then device.
            deviceTracker.registerDevice();

            // Dispatching result
            INDispatch.getInstance().executeOn(0, () -> notifyBooleanResult(completionBlock, result));
        });
    }

    /**
     * Null-safe relay used on queue 0. A caller may pass no completion block and still trigger the
     * login.
     */
    private static void notifyBooleanResult(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Same sequence as the developer login, but authenticates against the given application with a
     * web site URL and password. The boolean outcome is posted to queue 0.
     */
    public void authenticateInApplication(final INApplication application, final String webSiteUrl, final String password, final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> {

            // Starting authentication
            closeSession();
            boolean result = authService.loginWithApplication(application, webSiteUrl, password);

            // Loading profile
            loadCurrentProfile();

            deviceTracker.registerDevice();

            // Dispatching result
            INDispatch.getInstance().executeOn(0, () -> notifyApplicationAuthResult(completionBlock, result));
        });
    }

    private static void notifyApplicationAuthResult(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Unlike the login flows, it does not call closeSession, so the existing session is checked
     * and kept. The profile is reloaded and the device registered whatever checkAuthorization
     * reports.
     */
    public void verifyAccessTokenWithCompletionBlock(final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> {

            // Starting authentication
            boolean result = authService.checkAuthorization();

            // Loading profile
            loadCurrentProfile();

            deviceTracker.registerDevice();

            // Dispatching result
            INDispatch.getInstance().executeOn(0, () -> notifyTokenVerificationResult(completionBlock, result));
        });
    }

    private static void notifyTokenVerificationResult(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Client-credentials login. It closes the old session first, then reloads the profile and
     * registers the device, as the other login flows do.
     */
    public void authorizeApplicationWithClientId(final String clientId, final String clientSecret, final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> {

            // Starting authentication
            closeSession();
            boolean result = authService.loginClientCredentials(clientId, clientSecret);

            // Loading profile
            loadCurrentProfile();

            deviceTracker.registerDevice();

            // Dispatching result
            INDispatch.getInstance().executeOn(0, () -> notifyAuthorizationResult(completionBlock, result));
        });
    }

    private static void notifyAuthorizationResult(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Registration does not close the current session first. The result goes back through
     * INDispatch.completeOnMainThread instead of the queue-0 relay the other login methods use.
     */
    public void registerWithEmail(
            final String firstName,
            final String lastName,
            final String email,
            final String password,
            final String phone,
            final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> {

            // Starting registration
            boolean result = authService.registerAccount(firstName, lastName, email, password, phone);

            // Loading profile
            loadCurrentProfile();

            deviceTracker.registerDevice();

            // Dispatching result
            INDispatch.getInstance().completeOnMainThread(result, completionBlock);
        });
    }

    /**
     * Exchanges a social provider token through convertToken. The caller receives the String that
     * call returns, not a boolean.
     */
    public void linkSocialAccount(
            final String provider,
            final String accessToken,
            final String firstName,
            final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> {

            // Authentication
            closeSession();
            String result = authService.convertToken(provider, accessToken, firstName);

            // Loading profile
            loadCurrentProfile();

            deviceTracker.registerDevice();

            // Dispatching result
            INDispatch.getInstance().executeOn(0, () -> notifyStringResult(completionBlock, result));
        });
    }

    /**
     * Delivers the token-exchange String, which may be null, to the caller on queue 0.
     */
    private static void notifyStringResult(INCompletionBlock completionBlock, String result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }
    //endregion

    // region Profile
    private void loadCurrentProfile()
    {
        // Runs on the calling thread, and every caller here is already on queue 1. A null filter
        // asks the profile table for everything the session can see.
        List array = profileService.fetchObjectsWithFilter(null);
        // A profile is adopted only when exactly one row comes back. Zero, several or a failed
        // fetch leave currentProfile as it was, and after closeSession that means null.
        if (array != null && array.size() == 1)
        {
            final INProfile profile = (INProfile)array.get(0);
            // GalleryId is compared with null rather than 0, so it is an object field here. The
            // gallery is fetched with a one-element id set to reuse the same Id filter as the
            // batched queries.
            if (profile.GalleryId != null) {
                final TreeSet galleryIds = new TreeSet();
                galleryIds.add(profile.GalleryId);
                List galleries = imageGalleryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("Id", galleryIds);
                }});
                // Attaches the gallery only on an exact single match, so the profile keeps no
                // stale gallery from a broader result.
                if (galleries != null && galleries.size() == 1) {
                    profile.ImageGallery = (INImageGallery) galleries.get(0);
                }
            }

            currentProfile = profile;
        }
    }

    /**
     * Synchronous and safe to call from any flow; the login jobs call it on queue 1 before
     * authenticating. It cancels in-flight profile requests before dropping the sync time and
     * cached rows, so the next profile fetch starts from an empty table.
     */
    public void closeSession()
    {
        // Cleaning profile
        currentProfile = null;

        // Cleaning services
        authService.closeSession();
        INService.this.profileService.cancelAllRequests();
        INService.this.profileService.deleteTime();
        this.profileService.deleteCachedObjects(null);

        // Messenger state is cleared only when a messenger is attached. The banned-account cache
        // is cleared inside this branch too, so without a messenger that table is left for
        // closeSessionAndReset to empty.
        if (_messengerService != null)
        {
            _messengerService.cancelAllRequests();

            _messengerService.conversationService.deleteCachedObjects(null);
            _messengerService.conversationMemberService.deleteCachedObjects(null);
            _messengerService.messageService.deleteCachedObjects(null);
            _messengerService.profilesService.deleteCachedObjects(null);
            _messengerService.contactService.deleteCachedObjects(null);
            this.bannedAccountService.deleteCachedObjects(null);

            // Wipes every key in the messenger's preferences store, not just the message data,
            // then resets its sync times so the next messenger sync starts over.
            _messengerService.messageStore.preferences.edit().clear().apply();

            _messengerService.clearSyncTimes();
        }
    }

    /**
     * Tears everything down in a fixed order. The session is closed, the dispatcher stopped and
     * requests cancelled before sync times and cached tables are dropped, so no queued job can
     * refill a table after it has been emptied.
     */
    public void closeSessionAndReset()
    {
        // Closing session
        closeSession();

        // Stopping dispatcher
        INDispatch.getInstance().stopAll();

        // Cancelling all queries
        cancelAllRequests();

        // Updating sync times
        deleteTimeOfAllServices();

        // Clean twin objects
        currentApplication = null;
        currentProfile = null;

        // Cleaning database
        INService.this.profileService.deleteCachedObjects(null);
        // Empties the cached rows of each table listed below. The location, GCM device, raw
        // beacon, raw device and 3D model tables are not in the list, so their rows survive a
        // reset.
        INService.this._applicationService.deleteCachedObjects(null);
        INService.this.countryService.deleteCachedObjects(null);
        INService.this.cityService.deleteCachedObjects(null);
        INService.this.regionService.deleteCachedObjects(null);
        INService.this.categoryService.deleteCachedObjects(null);
        INService.this.ownerService.deleteCachedObjects(null);
        INService.this.buildingTypeService.deleteCachedObjects(null);
        INService.this.territoryService.deleteCachedObjects(null);
        INService.this._buildingService.deleteCachedObjects(null);
        INService.this.floorService.deleteCachedObjects(null);
        INService.this.graphPointService.deleteCachedObjects(null);
        INService.this.graphEdgeService.deleteCachedObjects(null);
        INService.this.roomService.deleteCachedObjects(null);
        INService.this.polygonService.deleteCachedObjects(null);
        INService.this.pointService.deleteCachedObjects(null);
        INService.this.iconTypeService.deleteCachedObjects(null);
        INService.this.iconDescriptionService.deleteCachedObjects(null);
        INService.this.iconService.deleteCachedObjects(null);
        INService.this._beaconService.deleteCachedObjects(null);
        INService.this.calibrationBeaconService.deleteCachedObjects(null);
        INService.this.beaconPointService.deleteCachedObjects(null);
        INService.this._beaconNotificationService.deleteCachedObjects(null);
        INService.this._localNotificationService.deleteCachedObjects(null);
        INService.this.localNotificationStampService.deleteCachedObjects(null);
        INService.this._localNotificationScheduleService.deleteCachedObjects(null);
        INService.this.cellService.deleteCachedObjects(null);
        INService.this.localCellService.deleteCachedObjects(null);
        INService.this.beaconMeasurementService.deleteCachedObjects(null);
        INService.this.localBeaconMeasurementService.deleteCachedObjects(null);
        INService.this.wifiMeasurementService.deleteCachedObjects(null);
        INService.this.localWifiMeasurementService.deleteCachedObjects(null);
        INService.this.trackPointService.deleteCachedObjects(null);
        INService.this.fingerprintService.deleteCachedObjects(null);
        INService.this.buildingEventService.deleteCachedObjects(null);
        INService.this.buildingEventScheduleService.deleteCachedObjects(null);
        INService.this.roomEventService.deleteCachedObjects(null);
        INService.this.roomEventScheduleService.deleteCachedObjects(null);
        INService.this.ownerEventService.deleteCachedObjects(null);
        INService.this.ownerEventScheduleService.deleteCachedObjects(null);
        INService.this.buildingNewsService.deleteCachedObjects(null);
        INService.this.roomNewsService.deleteCachedObjects(null);
        INService.this.ownerNewsService.deleteCachedObjects(null);
        INService.this.arAssetService.deleteCachedObjects(null);
        INService.this.mapARPointService.deleteCachedObjects(null);
        INService.this.geoARPointService.deleteCachedObjects(null);
        INService.this.pointCloudLocalChunkService.deleteCachedObjects(null);
        INService.this.pointCloudLocalPointService.deleteCachedObjects(null);
        INService.this.pointCloudChunkService.deleteCachedObjects(null);
        INService.this.pointCloudPointService.deleteCachedObjects(null);
        INService.this.beaconNotificationStampService.deleteCachedObjects(null);
        INService.this.mediaAssetService.deleteCachedObjects(null);
        INService.this.mediaPointService.deleteCachedObjects(null);
        INService.this.tourService.deleteCachedObjects(null);
        INService.this.tourPointService.deleteCachedObjects(null);
        INService.this.panoramaPointService.deleteCachedObjects(null);
        INService.this.panoramaAssetService.deleteCachedObjects(null);
        INService.this.infomatPointService.deleteCachedObjects(null);
        INService.this.infomatService.deleteCachedObjects(null);
        INService.this.favouriteBuildingService.deleteCachedObjects(null);
        INService.this.favouriteRoomService.deleteCachedObjects(null);
        INService.this.favouriteOwnerService.deleteCachedObjects(null);
        INService.this.feedbackTypeService.deleteCachedObjects(null);
        INService.this.buildingFeedbackService.deleteCachedObjects(null);
        INService.this.ownerFeedbackService.deleteCachedObjects(null);
        INService.this.roomFeedbackService.deleteCachedObjects(null);
        INService.this.imageAssetService.deleteCachedObjects(null);
        INService.this.imageGalleryService.deleteCachedObjects(null);
        INService.this.deviceService.deleteCachedObjects(null);
        INService.this.devicePointService.deleteCachedObjects(null);

        // Clean ar cache
        ArAssetManager arManager = arContentStore;
        // The AR cache directory is deleted and recreated at once, so later asset downloads still
        // find a directory to write into.
        INUtils.deleteDirectory(arManager.arCacheDir);
        arManager.createCacheDir();
        // Path fields are nulled before the lists are cleared. An AR point still referenced
        // elsewhere then no longer points at files that were just deleted.
        if (arManager.mapArPoints != null) {
            for (INMapARPoint point : arManager.mapArPoints) {
                if (point.Asset != null) {
                    point.Asset.ImagePath = null;
                    point.Asset.SFBPath = null;
                    point.Asset.TargetImagePath = null;
                    point.Asset.AssetBundlePath = null;
                }
            }
            arManager.mapArPoints.clear();
        }
        if (arManager.geoArPoints != null) {
            for (INGeoARPoint point : arManager.geoArPoints) {
                if (point.Asset != null) {
                    point.Asset.ImagePath = null;
                    point.Asset.SFBPath = null;
                    point.Asset.TargetImagePath = null;
                    point.Asset.AssetBundlePath = null;
                }
            }
            arManager.geoArPoints.clear();
        }

        // actions data
        this.actionService.deleteCachedObjects(null);
        this.actionStampService.deleteCachedObjects(null);

        // banned accounts data
        this.bannedAccountService.deleteCachedObjects(null);
        this.profilesService.deleteCachedObjects(null);
        this.deviceServerService.deleteCachedObjects(null);

        // procedures
        this._procedureService.deleteCachedObjects(null);
        this._sharedProcedureService.deleteCachedObjects(null);
    }

    /**
     * Uploads the file on queue 1. The service's response is cast to INProfile and handed to the
     * caller on queue 0, and it may be null on failure.
     */
    public void updateProfileImageWithCompletionBlock(INProfile profile, File imageFileUrl, INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> {

            // Sending image
            INProfile result = (INProfile)profileService.uploadProfileImage(profile, imageFileUrl);

            // Notifying listener
            INDispatch.getInstance().executeOn(0, () -> notifyProfileResult(completionBlock, result));
        });
    }

    private static void notifyProfileResult(INCompletionBlock completionBlock, INProfile result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    // endregion

    //region Twindata: Applications

    public void loadApplicationsWithCompletionBlock(final INCompletionBlock completionBlock)
    {
        // Only queues the work; all fetching and linking happen in runLoadApplications on queue 1.
        INDispatch.getInstance().executeOn(1, () -> runLoadApplications(completionBlock));
    }

    private void runLoadApplications(final INCompletionBlock completionBlock) {
        // Overwrites the public applications field. A null fetch returns early and the completion
        // block is never called, so callers get no answer on failure.
        applications = (ArrayList<INApplication>) _applicationService.fetchObjectsWithFilter(null);
        if (applications == null) {
            return;
        }

        // applications gallery
        TreeSet galleryIds = new TreeSet();
        TreeSet applicationIds = new TreeSet();
        // Collects every application Id and every nonzero GalleryId, so the galleries, actions and
        // device servers below each take one batched query instead of one per application.
        for (int i=0; i < applications.size(); i++) {
            INApplication application = applications.get(i);
            if (application.GalleryId != 0) {
                galleryIds.add(application.GalleryId);
            }
            if (application.Actions == null || application.Actions.size() > 0) {
                application.Actions = new ArrayList<>();
            }
            if (application.DeviceServers == null || application.DeviceServers.size() > 0) {
                application.DeviceServers = new ArrayList<>();
            }
            applicationIds.add(application.Id);
        }
        // One query fetches all galleries, keyed by a sorted, duplicate-free set of ids.
        List images = imageGalleryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", galleryIds);}});
        if (images != null) {
            for (int i = 0; i< images.size(); i++) {
                INImageGallery image = (INImageGallery)images.get(i);
                for (int j=0; j < applications.size(); j++) {
                    INApplication application = applications.get(j);
                    // The break attaches each gallery to the first application with that
                    // GalleryId, so two applications sharing a gallery leave the second without
                    // one.
                    if (application.GalleryId != 0 && application.GalleryId == image.Id) {
                        application.ImageGallery = image;
                        break;
                    }
                }
            }
        }

        // application actions
        List actions = actionService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", applicationIds);}});
        // Each action is appended to the first application whose Id matches its ApplicationId.
        // Actions for unknown applications are dropped.
        if (actions != null) {
            for (int i = 0; i< actions.size(); i++) {
                INAction action = (INAction)actions.get(i);
                for (int j=0; j < applications.size(); j++) {
                    INApplication application = applications.get(j);
                    if (application.Id == action.ApplicationId) {
                        application.Actions.add(action);
                        break;
                    }
                }
            }
        }

        // device servers
        List servers = deviceServerService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", applicationIds);}});
        // Device servers are matched the same way as actions. The null guard inside covers an
        // application whose list was left null.
        if (servers != null) {
            for (int i = 0; i< servers.size(); i++) {
                INDeviceServer server = (INDeviceServer)servers.get(i);
                for (int j=0; j < applications.size(); j++) {
                    INApplication application = applications.get(j);
                    if (application.Id == server.ApplicationId) {
                        // DeviceServers was reset for every application in the loop above.
                        if (application.DeviceServers == null) {
                            application.DeviceServers = new ArrayList<>();
                        }
                        application.DeviceServers.add(server);
                        break;
                    }
                }
            }
        }

        // The queue-0 relay reads the applications field when it runs, so a reload started in
        // between would deliver the newer list.
        INDispatch.getInstance().executeOn(0, () -> notifyApplicationsLoaded(completionBlock));
    }

    private void notifyApplicationsLoaded(INCompletionBlock completionBlock) {
        // Applications loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(applications);
        }
    }

    // Categories

    private List loadApplicationCategories(final INApplication application) {

        // Query categories for application
        application.Categories = (ArrayList<INCategory>)categoryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", application.Id);}});
        if (application.Categories == null) {
            return null;
        }

        // Creating category tree
        ArrayList<INCategory> categoryTree = new ArrayList<>();
        // Runs an O(n²) pass in which every category scans all the others for children. Roots are
        // those with ParentId 0, and each child also gets a Parent backlink.
        for (int i=0; i< application.Categories.size(); i++) {
            INCategory category = application.Categories.get(i);
            if (category.Children == null) {
                category.Children = new ArrayList<>();
            }
            if (category.ParentId == 0) {
                categoryTree.add(category);
            }
            for (int j=0; j< application.Categories.size(); j++) {
                INCategory subcategory = application.Categories.get(j);
                // The identity check stops a category from listing itself as a child when its
                // ParentId equals its own Id.
                if (subcategory != category && subcategory.ParentId != 0 && subcategory.ParentId == category.Id) {
                    subcategory.Parent = category;
                    category.Children.add(subcategory);
                }
            }
        }

        // Sorting category tree by priority
        for (int i = 0; i < application.Categories.size(); i++) {
            INCategory category = application.Categories.get(i);
            if (category.Children != null && category.Children.size() > 0) {
                Collections.sort(category.Children, (category1, category2) -> compareCategoriesByPriority(category1, category2));
            }
        }

        // Caching category tree
        application.CategoryTree = categoryTree;

        // Categories loaded
        return application.CategoryTree;
    }

    /**
     * Sorts in descending Priority order because category2 is compared with category1. For
     * example, priorities 1, 5 and 3 come out as 5, 3, 1.
     */
    private static int compareCategoriesByPriority(INCategory category1, INCategory category2) {
        return Integer.valueOf(category2.Priority).compareTo(Integer.valueOf(category1.Priority));
    }

    // Buildings

    public void loadBuildingsOfApplication(final INApplication application, final INCompletionBlock completionBlock) {
        // Two separate jobs are queued on queue 1, fingerprint first. The fingerprint outcome is
        // ignored through an empty block, and the building load does not wait for it.
        INDispatch.getInstance().executeOn(1, () -> loadFingerprint(application, resultObject -> {}));
        INDispatch.getInstance().executeOn(1, () -> runLoadBuildingsOfApplication(application, completionBlock));
    }

    /**
     * Stores the application as currentApplication before any fetch, so loadBuilding and other
     * application-scoped calls see it even while this load is still running.
     */
    private void runLoadBuildingsOfApplication(final INApplication application, final INCompletionBlock completionBlock) {
        // Cache current application
        currentApplication = application;

        // Getting building type
        List buildingTypes = buildingTypeService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", application.Id);}});
        // Copies the fetched types into a fresh list, so later edits to application.BuildingTypes
        // do not touch the service's result.
        application.BuildingTypes = new ArrayList<>((ArrayList<INBuildingType>) buildingTypes);

        // Linking building types to objects
        TreeSet typeIds = new TreeSet();
        // Each type gets an empty Buildings list and a backlink to the application. loadOwners
        // later walks building.BuildingType.Application.Categories, so this backlink is needed.
        for (int i=0; i< application.BuildingTypes.size(); i++) {
            INBuildingType buildingType = application.BuildingTypes.get(i);
            buildingType.Buildings = new ArrayList<>();
            buildingType.Application = application;
            typeIds.add(buildingType.Id);
        }

        // Getting buildings
        List buildings = _buildingService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BtypeId", typeIds);}});
        // Buildings are fetched for all type ids at once, then copied into the application's own
        // list.
        application.Buildings = new ArrayList<>(buildings);

        // Getting territories
        List territories = territoryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", application.Id);}});
        application.Territories = new ArrayList<>(territories);

        // Linking buildings to objects
        TreeSet cityIds = new TreeSet();
        TreeSet galleryIds = new TreeSet();
        for (int i=0; i< application.Buildings.size(); i++) {

            // Linking buildings to territories
            INBuilding building = application.Buildings.get(i);
            for (int j=0; j<application.Territories.size(); j++) {
                INTerritory territory = application.Territories.get(j);
                // Links a building to the first territory with a matching nonzero TerritoryId,
                // creating the territory's list on first use.
                if (building.TerritoryId != 0 && building.TerritoryId == territory.Id) {
                    building.Territory = territory;
                    if (territory.Buildings == null) {
                        territory.Buildings = new ArrayList<>();
                    }
                    territory.Buildings.add(building);
                    break;
                }
            }

            // Linking buildings to types
            for (int j=0; j<application.BuildingTypes.size(); j++) {
                INBuildingType buildingType = application.BuildingTypes.get(j);
                // The type match fills both directions: the type lists the building, and the
                // building points back at its type.
                if (building.BtypeId != 0 && building.BtypeId == buildingType.Id) {
                    buildingType.Buildings.add(building);
                    building.BuildingType = buildingType;
                    break;
                }
            }

            // Collecting building cities id
            if (building.CityId != 0) {
                cityIds.add(building.CityId);
            }

            // Collecting gallery ids
            if (building.GalleryId != 0) {
                galleryIds.add(building.GalleryId);
            }
        }

        // Getting building images
        List images = imageGalleryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", galleryIds);}});

        // Linking images to buildings
        for (int i=0; i< application.Buildings.size(); i++) {

            // Linking buildings to images
            INBuilding building = application.Buildings.get(i);
            for (int j=0; j<images.size(); j++) {
                INImageGallery image = (INImageGallery)images.get(j);
                // Only the first matching gallery is attached to a building, because of the break.
                if (building.GalleryId == image.Id) {
                    building.ImageGallery =  image;
                    break;
                }
            }
        }

        // Getting cities
        List cities = cityService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", cityIds);}});
        application.Cities = new ArrayList<>((ArrayList<INCity>) cities);

        // Linking cities to objects
        TreeSet countryIds = new TreeSet();
        for (int i=0; i< application.Cities.size(); i++) {

            // Collecting countries id
            INCity city = application.Cities.get(i);
            // Country ids come from the fetched cities only, so a country is loaded only if one of
            // the application's buildings lies in one of its cities.
            if (city.CountryId != 0) {
                countryIds.add(city.CountryId);
            }
        }

        // Getting countries
        List countries = countryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", countryIds);}});
        application.Countries = new ArrayList<>((ArrayList<INCountry>) countries);

        // Linking countries to objects
        if (application.Countries == null) {
            return;
        }

        // Cities get their Buildings lists only inside this country loop. A city with CountryId 0,
        // or whose country was not fetched, keeps no building list, and its buildings get no City
        // backlink.
        for (int i=0; i< application.Countries.size(); i++) {

            // Linking cities to countries
            INCountry country = application.Countries.get(i);
            country.Cities = new ArrayList<>();
            for (int j=0; j<application.Cities.size(); j++) {
                INCity city = application.Cities.get(j);
                if (city.CountryId != 0 && country.Id == city.CountryId) {
                    country.Cities.add(city);

                    city.Buildings = new ArrayList<>();

                    // Linking buildings to cities
                    for (int k=0; k<application.Buildings.size(); k++) {
                        INBuilding building = application.Buildings.get(k);
                        if (building.CityId != 0 && building.CityId == city.Id) {
                            building.City = city;
                            city.Buildings.add(building);
                        }
                    }
                }
            }
        }

        // Loading categories
        loadApplicationCategories(application);

        // Registers the device after the whole graph is built and categories are loaded, just
        // before the result is posted.
        deviceTracker.registerDevice();

        // Dispatching results
        INDispatch.getInstance().executeOn(0, () -> notifyListResult(completionBlock, buildings));
    }

    /**
     * The building list delivered is the one the service fetched. application.Buildings is a
     * separate copy holding the same objects.
     */
    private static void notifyListResult(INCompletionBlock completionBlock, List result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Orders floors by ascending Number. For example, -1, 2 and 0 sort as -1, 0, 2, and that order
     * drives the Z stacking in runLoadBuildingFloors.
     */
    private static int compareFloorsByNumber(INFloor floor1, INFloor floor2) {
        return Integer.valueOf(floor1.Number).compareTo(Integer.valueOf(floor2.Number));
    }

    /**
     * Expects building.Floors and each floor's Polygons list to exist, as runLoadBuildingFloors
     * sets them up. Returning null makes that caller stop the remaining load stages.
     */
    private List loadPolygons(final INBuilding building) {
        building.Polygons = (ArrayList<INPolygon>)polygonService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.Polygons == null) {
            return null;
        }

        for (int i=0; i< building.Polygons.size(); i++) {
            INPolygon polygon = building.Polygons.get(i);
            for (int j=0; j< building.Floors.size(); j++) {
                INFloor floor = building.Floors.get(j);
                // There is no break here, so a polygon is added to every floor whose Id matches.
                // With unique floor ids that is at most one.
                if (polygon.FloorId != 0 && polygon.FloorId == floor.Id) {
                    polygon.Floor = floor;
                    floor.Polygons.add(polygon);
                }
            }
        }
        return building.Polygons;
    }

    /**
     * Links each room to its single matching floor and appends it to that floor's Rooms. A null
     * fetch returns null, which ends the building load.
     */
    private List loadRooms(final INBuilding building) {
        building.Rooms = (ArrayList<INRoom>)roomService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.Rooms == null) {
            return null;
        }

        TreeSet ownerIds = new TreeSet();
        for (int i=0; i< building.Rooms.size(); i++) {
            INRoom room = building.Rooms.get(i);
            for (int j=0; j< building.Floors.size(); j++) {
                INFloor floor = building.Floors.get(j);
                if (room.FloorId != 0 && room.FloorId == floor.Id) {
                    room.Floor = floor;
                    floor.Rooms.add(room);
                    if (room.OwnerId != 0) {
                        ownerIds.add(room.OwnerId);
                    }
                    break;
                }
            }
        }
        return building.Rooms;
    }

    /**
     * Owners are not fetched per building. They are found through the OwnerId of the rooms already
     * linked, so loadRooms must run first.
     */
    private List loadOwners(final INBuilding building) {
        // Collecting id (of room owners)
        TreeSet ownerIds = new TreeSet();
        for (int i=0; i<building.Rooms.size(); i++) {
            INRoom room = building.Rooms.get(i);
            if (room.OwnerId != 0) {
                ownerIds.add(room.OwnerId);
            }
        }

        // Downloading owners
        building.Owners = (ArrayList<INOwner>)ownerService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", ownerIds);}});
        if (building.Owners == null) {
            return null;
        }

        // Collecting id (of owner images)
        TreeSet galleryIds = new TreeSet();
        for (int i=0; i< building.Owners.size(); i++) {
            INOwner owner = building.Owners.get(i);
            if (owner.GalleryId != 0) {
                galleryIds.add(owner.GalleryId);
            }
        }

        // Categories of the building (for visitor)
        ArrayList<INCategory> appCategories = building.BuildingType.Application.Categories;
        ArrayList<INCategory> buildingCategories = new ArrayList<>();

        ArrayList<INCategory> processed = new ArrayList<>();
        // For each application category, marks the owners in it and remembers the category if at
        // least one owner matched. Owner.Category keeps pointing at the application's own category
        // object, not the copy made below.
        for (int i = 0; i<appCategories.size(); i++) {
            INCategory category = appCategories.get(i);
            INCategory lastCategory = null;
            for (int j=0; j<building.Owners.size(); j++) {
                INOwner owner = building.Owners.get(j);
                if (owner.CategoryId != 0 && owner.CategoryId == category.Id) {
                    owner.Category = category;
                    lastCategory = category;
                }
            }
            if (lastCategory != null) {
                // Copying the category and all its parents
                INCategory loopCategory = lastCategory;
                // Walks from the matched category up through its Parent chain, copying each
                // ancestor not already processed. The loop is capped at one more step than there
                // are categories, and the walk stops at a root.
                for (int k = 0; k <= appCategories.size(); k++) {
                    if (!processed.contains(loopCategory)) {
                        // Each copy is stripped of parent, children, owners and gallery. The
                        // building tree therefore shares no lists with the application tree, and
                        // the fresh Owners list collects only this building's owners.
                        INCategory buildingCategory = loopCategory.clone();
                        buildingCategory.Parent = null;
                        buildingCategory.Children = null;
                        buildingCategory.Owners = null;
                        buildingCategory.ImageGallery = null;
                        buildingCategory.Owners = new ArrayList<>();
                        buildingCategories.add(buildingCategory);
                        processed.add(loopCategory);
                    }
                    if (loopCategory.Parent == null) {
                        break;
                    }
                    loopCategory = loopCategory.Parent;
                }
            }
        }

        // Linking owner to building categories
        ArrayList<INCategory> categoryTree = new ArrayList<>();
        // Builds the building's own tree from the copies. For example, owner X has CategoryId 2
        // "Cafe", whose Parent is 1 "Food". Copies of both are made, Food becomes a root with Cafe
        // as its child, and Cafe.Owners holds X.
        for (int i = 0; i< buildingCategories.size(); i++) {
            INCategory category = buildingCategories.get(i);
            for (int j=0; j<building.Owners.size(); j++) {
                INOwner owner = building.Owners.get(j);
                if (owner.CategoryId != 0 && owner.CategoryId == category.Id) {
                    category.Owners.add(owner);
                }
            }

            // Linking building categories to objects
            if (category.Children == null) {
                category.Children = new ArrayList<>();
            }

            if (category.ParentId == 0){
                categoryTree.add(category);
            }

            for (int j = 0; j< buildingCategories.size(); j++) {
                INCategory subCategory = buildingCategories.get(j);
                if (subCategory != category && subCategory.ParentId != 0 && subCategory.ParentId == category.Id) {
                    subCategory.Parent = category;
                    category.Children.add(subCategory);
                }
            }
        }

        // Linking building categories to building
        building.CategoryTree = categoryTree;

        // Linking owner to rooms
        for (int i = 0; i< building.Rooms.size(); i++) {
            // Rooms are linked to their owners only after categories are built, using the same
            // owner list.
            INRoom room = building.Rooms.get(i);
            for (int j=0; j<building.Owners.size(); j++) {
                INOwner owner = building.Owners.get(j);
                if (room.OwnerId != 0 && owner.Id == room.OwnerId) {
                    room.Owner = owner;
                    break;
                }
            }
        }

        // Downloading gallery images
        List images = imageGalleryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", galleryIds);}});
        // A null gallery fetch returns null after owners and rooms are already linked. The caller
        // still treats the stage as failed and stops.
        if (images == null) {
            return null;
        }

        // Linking gallery images to building owners
        for (int i = 0; i< images.size(); i++) {
            INImageGallery image = (INImageGallery)images.get(i);
            for (int j=0; j<building.Owners.size(); j++) {
                INOwner owner = building.Owners.get(j);
                if (owner.GalleryId != 0 && owner.GalleryId == image.Id) {
                    owner.ImageGallery = image;
                    break;
                }
            }
        }

        // Building owners synced
        return building.Owners;
    }

    /**
     * Three fetches run in a chain: icons, then their descriptions, then the description types.
     * Each needs ids gathered from the previous one, and a null at any step returns null.
     */
    private List loadIcons(final INBuilding building) {
        // Downloading icons
        building.Icons = (ArrayList<INIcon>)iconService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.Icons == null) {
            return null;
        }

        // Linking icons to objects
        TreeSet iconDescriptionIds = new TreeSet();
        for (int i=0; i<building.Icons.size(); i++) {
            INIcon icon = building.Icons.get(i);
            for (int j=0; j<building.Floors.size(); j++) {
                INFloor floor = building.Floors.get(j);
                if (icon.FloorId != 0 && icon.FloorId == floor.Id) {
                    floor.Icons.add(icon);
                    // Description ids are gathered only from icons placed on a loaded floor, so
                    // icons without a floor keep a null IconDescription.
                    iconDescriptionIds.add(icon.IconDescriptionId);
                    break;
                }
            }
        }

        // Downloading icon descriptions
        building.IconDescriptions = (ArrayList<INIconDescription>)iconDescriptionService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", iconDescriptionIds);}});
        if (building.IconDescriptions == null) {
            return null;
        }

        // Lining icon descriptions to objects
        TreeSet iconTypeIds = new TreeSet();
        for (int i=0; i< building.Icons.size(); i++) {
            INIcon icon = building.Icons.get(i);
            for (int j=0; j<building.IconDescriptions.size(); j++) {
                INIconDescription iconDescription = building.IconDescriptions.get(j);
                if (icon.IconDescriptionId != 0 && icon.IconDescriptionId == iconDescription.Id) {
                    icon.IconDescription = iconDescription;
                    iconTypeIds.add(iconDescription.IconTypeId);
                    break;
                }
            }
        }

        // Downloading icon types
        building.IconTypes = (ArrayList<INIconType>)iconTypeService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", iconTypeIds);}});
        if (building.IconTypes == null) {
            return null;
        }

        // Lining icon types to objects
        for (int i = 0; i< building.IconDescriptions.size(); i++) {
            INIconDescription iconDescription = building.IconDescriptions.get(i);
            for (int j=0; j<building.IconTypes.size(); j++) {
                INIconType iconType = building.IconTypes.get(j);
                if (iconDescription.IconTypeId != 0 && iconType.Id == iconDescription.IconTypeId) {
                    iconDescription.IconType = iconType;
                    break;
                }
            }
        }

        return building.Icons;
    }

    /**
     * Beacon points link to floors first, then to beacons, which are fetched by the BeaconId
     * values collected along the way.
     */
    private List loadBeaconPoints(final INBuilding building) {
        building.BeaconPoints = (ArrayList<INBeaconPoint>)beaconPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.BeaconPoints == null) {
            return null;
        }

        TreeSet beaconIds = new TreeSet();

        int beaconPointCount = building.BeaconPoints.size();
        for (int i=0; i< beaconPointCount; i++) {

            // Linking beacon points to floors
            INBeaconPoint beaconPoint = building.BeaconPoints.get(i);
            // Points with Id 0 are skipped both for the beacon id set and for floor linking. They
            // still stay in building.BeaconPoints.
            if (beaconPoint.Id != 0) {

                beaconIds.add(beaconPoint.BeaconId);

                int floorCount = building.Floors.size();
                for (int j = 0; j< floorCount; j++) {
                    INFloor floor = building.Floors.get(j);
                    if (beaconPoint.FloorId != 0 && beaconPoint.FloorId == floor.Id) {
                        floor.BeaconPoints.add(beaconPoint);
                        beaconPoint.Floor = floor;
                        break;
                    }
                }
            }
        }

        // Getting beacons
        building.Beacons = (ArrayList<INBeacon>)_beaconService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", beaconIds);}});
        if (building.Beacons == null) {
            return null;
        }


        int countBeaconPointsForBuilding = building.BeaconPoints.size();
        for (int i=0; i<countBeaconPointsForBuilding; i++) {
            INBeaconPoint beaconPoint = building.BeaconPoints.get(i);
            int countBeacons = building.Beacons.size();
            for (int j = 0; j < countBeacons; j++) {
                INBeacon beacon = building.Beacons.get(j);
                if (beaconPoint.BeaconId != 0 && beaconPoint.BeaconId == beacon.Id)  {
                    beaconPoint.Beacon = beacon;
                    // Copies the beacon's Power onto the point, so code using beacon points can
                    // read Power without following the link.
                    beaconPoint.Power = beacon.Power;
                    break;
                }
            }
        }

        return building.BeaconPoints;
    }

    /**
     * Device points are fetched by the building's floor ids rather than by BuildingId, and devices
     * by the ids of those points.
     */
    private List loadDevicePoints(final INBuilding building) {

        TreeSet floorIds = building.getFloorsIds();
        building.DevicePoints = (ArrayList<INDevicePoint>) devicePointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{put("FloorId", floorIds);}});
        if (building.DevicePoints == null) {
            return null;
        }

        // The radio-parameter map is reset to empty on every load, before any device point is
        // processed.
        building.UniqueRadioParams = new HashMap<>();

        TreeSet devicePointIds = new TreeSet();

        int devicePointsCount = building.DevicePoints.size();
        for (int i = 0; i < devicePointsCount; i++) {

            INDevicePoint devicePoint = building.DevicePoints.get(i);
            if (devicePoint.Id != 0) {

                int buildingFloorsCount = building.Floors.size();
                for (int j = 0; j < buildingFloorsCount; j++) {
                    INFloor floor = building.Floors.get(j);
                    // Unlike the other linkers, this match has no nonzero-FloorId guard, so it
                    // relies only on floor Id equality.
                    if (floor.Id == devicePoint.FloorId) {
                        devicePoint.Floor = floor;
                        floor.DevicePoints.add(devicePoint);
                        break;
                    }
                }

                devicePointIds.add(devicePoint.Id);
            }
        }

        building.Devices = (ArrayList<INDevice>) deviceService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{put("DevicePointId", devicePointIds);}});

        if (building.Devices == null) {
            return null;
        }

        int devicesCount = building.Devices.size();
        for (int i = 0; i < devicesCount; i++) {
            INDevice device = building.Devices.get(i);

            int devicePointCount = building.DevicePoints.size();
            for (int j = 0; j < devicePointCount; j++) {
                INDevicePoint point = building.DevicePoints.get(j);
                // The link is two-way, and the break means each device takes the first point with
                // its DevicePointId.
                if (device.DevicePointId != 0 && device.DevicePointId == point.Id) {
                    device.DevicePoint = point;
                    point.Device = device;
                    break;
                }
            }
        }

        return building.DevicePoints;
    }

    /**
     * Cleans the building up before checking for an application. With no currentApplication the
     * method returns without calling either block, so the building is reset but nothing is
     * reported.
     */
    public void loadBuilding(final INBuilding building, final INCompletionBlock partCompletionBlock, final INCompletionBlock completionBlock) {
        building.cleanup();
        if (currentApplication == null) {
            return;
        }
        // Cache current building to application
        currentApplication.CurrentBuilding = building;

        // The blocks are passed in swapped order. The caller's completionBlock arrives as
        // partCompletionBlock and receives the building whenever it reports isReady(), while the
        // caller's partCompletionBlock receives the model class of each finished stage.
        INDispatch.getInstance().executeOn(1, () -> runLoadBuildingFloors(building, completionBlock, partCompletionBlock));
    }

    private void runLoadBuildingFloors(final INBuilding building, final INCompletionBlock partCompletionBlock, final INCompletionBlock completionBlock) {
        // Floors synced
        List floors = building.Floors;
        // Floors are fetched only when the building has none. Already loaded floors are reused as
        // they are, so Z and the per-floor lists below are built only on a fresh fetch.
        if (building.Floors == null) {

            // Downloading floors
            floors = floorService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
            building.Floors = (ArrayList<INFloor>)floors;
            if (building.Floors == null) {
                // Have no floors
                floors = null;
            } else {

                // Sorts by floor Number before the Z pass, because Z stacking depends on that
                // order.
                Collections.sort(building.Floors, (floor1, floor2) -> compareFloorsByNumber(floor1, floor2));

                // Z accumulates Height × Mscale of the floors below, over the floors sorted by
                // Number. For example, with Height 3 and Mscale 1 on every floor, the Z values are
                // 0, 3 and 6 for floors 0, 1 and 2.
                float previousZ = 0;
                for (int j=0; j< building.Floors.size(); j++) {
                    INFloor floor = building.Floors.get(j);
                    floor.Z = previousZ;
                    previousZ += floor.Height * building.Mscale;
                    // Every per-floor list is created empty here. The later stages only append to
                    // them, so a fresh floor fetch is what keeps them from holding duplicates.
                    floor.Polygons = new ArrayList<>();
                    floor.Rooms = new ArrayList<>();
                    floor.Icons = new ArrayList<>();
                    floor.GraphPoints = new ArrayList<>();
                    floor.Cells = new ArrayList<>();
                    floor.LocalCells = new ArrayList<>();
                    floor.BeaconPoints = new ArrayList<>();
                    floor.ReverseBeaconPoints = new ArrayList<>();
                    floor.MapARPoints = new ArrayList<>();
                    floor.MediaPoints = new ArrayList<>();
                    floor.TourPoints = new ArrayList<>();
                    floor.PanoramaPoints = new ArrayList<>();
                    floor.InfomatPoints = new ArrayList<>();
                    floor.DevicePoints = new ArrayList<>();

                    floor.Building = building;
                }
                floors = building.Floors;
            }

        }

        // Without floors nothing else loads and neither block is called.
        if (floors == null) {
            // Have no floors
            return;
        }

        // Floors loaded
        notifyBuildingReady(building, partCompletionBlock);
        // After each stage the building is offered to the building block, only if it reports
        // ready, and the stage's class goes to the part block, both through queue 0.
        notifyPartLoaded(INFloor.class, completionBlock);

        // Loading polygons
        List polygons = loadPolygons(building);
        // A null from any synchronous stage returns at once, so cells, graph, media, panoramas, AR
        // and infomats are then never started.
        if (polygons == null) {
            return;
        }

        // Building polygons synced
        notifyBuildingReady(building, partCompletionBlock);
        notifyPartLoaded(INPolygon.class, completionBlock);

        // Loading rooms
        List rooms = loadRooms(building);
        if (rooms == null) {
            return;
        }

        // Building rooms synced
        notifyBuildingReady(building, partCompletionBlock);
        notifyPartLoaded(INRoom.class, completionBlock);

        // Loading owners
        List owners = loadOwners(building);
        if (owners == null) {
            return;
        }

        // Building owners synced
        notifyBuildingReady(building, partCompletionBlock);
        notifyPartLoaded(INOwner.class, completionBlock);

        // Loading icons
        List icons = loadIcons(building);
        if (icons == null) {
            return;
        }

        // Building icons synced
        notifyBuildingReady(building, partCompletionBlock);
        notifyPartLoaded(INIcon.class, completionBlock);

        // Loading beacon points
        List beaconPoints = loadBeaconPoints(building);
        if (beaconPoints == null) {
            return;
        }

        // Building beacon points synced
        notifyBuildingReady(building, partCompletionBlock);
        notifyPartLoaded(INBeaconPoint.class, completionBlock);

        // Loading devices points
        List devicePoints = loadDevicePoints(building);
        if (devicePoints == null) {
            return;
        }

        // Building devices points synced
        notifyBuildingReady(building, partCompletionBlock);
        notifyPartLoaded(INDevicePoint.class, completionBlock);

        // Loading local & global cells
        INCompletionBlock cellsLoadedBlock = result -> {

            if (result == null) {
                return;
            }

            notifyBuildingReady(building, partCompletionBlock);
            notifyPartLoaded(INCell.class, completionBlock);
            notifyPartLoaded(INLocalCell.class, completionBlock);
        };
        // From here on the stages run as separate queue-1 jobs. Cells, graph, media, panoramas, AR
        // and infomats can finish in any order, each reporting through its own block.
        loadCells(building, cellsLoadedBlock);

        // Starting loading graph data
        INCompletionBlock gameGraphLoadedBlock = result -> {

            if (result == null) {
                return;
            }

            notifyBuildingReady(building, partCompletionBlock);
            notifyPartLoaded(INGraphPoint.class, completionBlock);
        };
        // Graph loading gets its own queue-1 job. Its block reports INGraphPoint once edges and
        // neighbors are wired.
        INDispatch.getInstance().executeOn(1, () -> loadGraphPoints(building, gameGraphLoadedBlock));

        // Starting loading media data
        INCompletionBlock mediaLoadedBlock = result -> {

            if (result == null) {
                return;
            }

            notifyBuildingReady(building, partCompletionBlock);
            notifyPartLoaded(INMediaPoint.class, completionBlock);

            // Starting loading tours
            INCompletionBlock tourLoadedBlock = result1 -> {

                if (result1 == null) {
                    return;
                }

                notifyBuildingReady(building, partCompletionBlock);
                notifyPartLoaded(INTour.class, completionBlock);
            };

            // Tours are queued only after media points finish, because loadTours reads
            // building.MediaPoints and each media point's floor.
            INDispatch.getInstance().executeOn(1, () -> loadTours(building, tourLoadedBlock));
        };
        // The media job's block starts the tour job itself, so a failed media load also means no
        // tours.
        INDispatch.getInstance().executeOn(1, () -> loadMediaPoints(building, mediaLoadedBlock));


        // Starting loading panorama data
        INCompletionBlock panoramaLoadedBlock = result -> {

            if (result == null) {
                return;
            }

            notifyBuildingReady(building, partCompletionBlock);
            notifyPartLoaded(INPanoramaPoint.class, completionBlock);
        };
        // Panorama points get their own job and report INPanoramaPoint when assets are linked.
        INDispatch.getInstance().executeOn(1, () -> loadPanoramaPoints(building, panoramaLoadedBlock));

        // Starting loading ar data
        INCompletionBlock mapARLoadedBlock = result -> {

            if (result == null) {
                return;
            }

            notifyBuildingReady(building, partCompletionBlock);
            notifyPartLoaded(INMapARPoint.class, completionBlock);
        };
        // Map AR points load in their own job and report INMapARPoint.
        INDispatch.getInstance().executeOn(1, () -> loadMapARPoints(building, mapARLoadedBlock));

        // Starting loading infomat data
        INCompletionBlock infomatsLoadedBlock = result -> {

            if (result == null) {
                return;
            }

            notifyBuildingReady(building, partCompletionBlock);
            notifyPartLoaded(INInfomatPoint.class, completionBlock);
        };
        // loadInfomats resets the infomat lists synchronously on this queue-1 thread, then queues
        // the fetch itself.
        loadInfomats(building, infomatsLoadedBlock);
    }

    /**
     * Posts the class token to queue 0, so the stage report never runs on the loading thread.
     */
    private static void notifyPartLoaded(Class loadedClass, INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(0, () -> notifyLoadedClass(completionBlock, loadedClass));
    }

    private static void notifyLoadedClass(INCompletionBlock completionBlock, Class loadedClass) {
        if (completionBlock != null) {
            completionBlock.onComplete(loadedClass);
        }
    }

    /**
     * Checks isReady() on the loading thread and posts only when it is true. While the building
     * reports not ready, the stage adds nothing to the building block.
     */
    private static void notifyBuildingReady(INBuilding building, INCompletionBlock completionBlock) {
        if (building.isReady()) {
            INDispatch.getInstance().executeOn(0, () -> notifyBuildingLoaded(completionBlock, building));
        }
    }

    private static void notifyBuildingLoaded(INCompletionBlock completionBlock, INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building);
        }
    }

    /**
     * Two steps: points by building, then assets by the PanoramaAssetId values found on them. A
     * null at either step returns without calling the block.
     */
    private void loadPanoramaPoints(final INBuilding building, final INCompletionBlock completionBlock) {
        // Downloading panorama points
        building.PanoramaPoints = (ArrayList<INPanoramaPoint>)panoramaPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.PanoramaPoints == null) {
            return;
        }

        // Collecting panorama asset id
        TreeSet assetIds = new TreeSet();

        // Linking panorama points to building floors
        int panoramaPointsCount = building.PanoramaPoints.size();
        for (int i=0; i<panoramaPointsCount; i++) {
            INPanoramaPoint panoramaPoint = building.PanoramaPoints.get(i);
            // Points without an asset id are neither collected nor linked to a floor, though they
            // stay in building.PanoramaPoints.
            if (panoramaPoint.PanoramaAssetId != 0) {

                assetIds.add(panoramaPoint.PanoramaAssetId);

                int floorCount = building.Floors.size();
                for (int j=0; j<floorCount; j++) {
                    INFloor floor = building.Floors.get(j);
                    if (panoramaPoint.FloorId != 0 && panoramaPoint.FloorId == floor.Id) {
                        floor.PanoramaPoints.add(panoramaPoint);
                        panoramaPoint.Floor = floor;
                        break;
                    }
                }
            }
        }

        // Getting panorama assets
        building.PanoramaAssets = (ArrayList<INPanoramaAsset>)panoramaAssetService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", assetIds);}});
        if (building.PanoramaAssets == null) {
            return;
        }

        // Linking panorama assets to panorama points
        panoramaPointsCount = building.PanoramaPoints.size();
        for (int i=0; i<panoramaPointsCount; i++) {
            INPanoramaPoint panoramaPoint = building.PanoramaPoints.get(i);
            int countPanoramaAssets = building.PanoramaAssets.size();
            for (int j=0; j<countPanoramaAssets; j++) {
                INPanoramaAsset panoramaAsset = building.PanoramaAssets.get(j);
                // Each point takes the first asset with its id, and points are matched again from
                // the full list, so unlinked points are included.
                if (panoramaPoint.PanoramaAssetId != 0 && panoramaPoint.PanoramaAssetId == panoramaAsset.Id) {
                    panoramaPoint.PanoramaAsset = panoramaAsset;
                    break;
                }
            }
        }
        INDispatch.getInstance().executeOn(0, () -> notifyPanoramaPoints(completionBlock, building));
    }

    private static void notifyPanoramaPoints(INCompletionBlock completionBlock, INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building.PanoramaPoints);
        }
    }

    //endregion

    //region Twindata: Owners

    public void loadOwnersWithCategory(final INCategory category, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadOwnersOfCategory(category, completionBlock));
    }

    /**
     * Returns owners of one category only, with no linking. A null fetch returns without a
     * callback.
     */
    private void loadOwnersOfCategory(final INCategory category, final INCompletionBlock completionBlock) {
        List owners = ownerService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("CategoryId", category.Id);}});
        if (owners == null) {
            return;
        }
        INDispatch.getInstance().executeOn(0, () -> notifyOwnersLoaded(completionBlock, owners));
    }

    private static void notifyOwnersLoaded(INCompletionBlock completionBlock, List owners) {
        // Owners loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(owners);
        }
    }

    //region Twindata: Owner's buildings
    public void loadBuildingsOfOwner(final INOwner owner, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadBuildingsOfOwnerInternal(owner, completionBlock));
    }

    /**
     * Goes from owner to rooms, rooms to floors, and floors to building ids, then picks those
     * buildings from currentApplication.Buildings. Only buildings already loaded for the current
     * application can be returned, so the application and its buildings must be loaded first.
     */
    private void loadBuildingsOfOwnerInternal(final INOwner owner, final INCompletionBlock completionBlock) {

        List rooms = roomService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("OwnerId", owner.Id);}});
        if (rooms == null) {
            return;
        }

        TreeSet floorIds = new TreeSet();
        for (int i = 0; i < rooms.size(); i++) {
            INRoom room = (INRoom)rooms.get(i);
            floorIds.add(room.FloorId);
        }

        List floors = floorService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", floorIds);}});
        if (floors == null) {
            return;
        }

        // A TreeSet drops duplicate building ids when an owner has rooms on several floors of one
        // building, and keeps them in ascending order.
        TreeSet buildingIds = new TreeSet();
        for (int i = 0; i < floors.size(); i++) {
            INFloor floor = (INFloor)floors.get(i);
            buildingIds.add(floor.BuildingId);
        }

        ArrayList<INBuilding> buildings = new ArrayList<>();
        Iterator<Long> iterator = buildingIds.iterator();
        while (iterator.hasNext()) {
            Long buildingId = iterator.next();

            int countBuildings = currentApplication.Buildings.size();
            for (int i = 0; i < countBuildings; i++) {
                INBuilding building = currentApplication.Buildings.get(i);
                // Ids are compared with equals because they are boxed Longs. == would compare
                // object identity and could miss equal values.
                if (building.Id.equals(buildingId)) {
                    buildings.add(building);
                    break;
                }
            }
        }

        // Delivers buildings in ascending id order. An empty list means none of the owner's
        // buildings is loaded in the current application.
        INDispatch.getInstance().executeOn(0, () -> notifyBuildingsLoaded(completionBlock, buildings));
    }

    private static void notifyBuildingsLoaded(INCompletionBlock completionBlock, ArrayList<INBuilding> buildings) {
        // Buildings loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(buildings);
        }
    }
    //endregion

    //endregion

    //region Twindata: hot news & events

    public void loadBuildingEvents(final INBuilding building, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadBuildingEventsInternal(building, completionBlock));
    }

    /**
     * Only rows with Active = 1 are fetched, for both events and schedules. Each event gets a
     * backlink to the building before its id is collected for the schedule query.
     */
    private void loadBuildingEventsInternal(final INBuilding building, final INCompletionBlock completionBlock) {
        // Downloading active events
        building.Events = (ArrayList<INBuildingEvent>)buildingEventService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id); put("Active", 1);}});
        if (building.Events == null) {
            return;
        }

        // Linking events to object
        TreeSet eventIds = new TreeSet();
        int eventsCount = building.Events.size();
        for (int i = 0; i < eventsCount; i++) {
            INBuildingEvent event = building.Events.get(i);
            event.Building = building;
            eventIds.add(event.Id);
        }

        // Downloading active event schedules
        building.EventSchedules = (ArrayList<INBuildingEventSchedule>)buildingEventScheduleService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("EventId", eventIds); put("Active", 1);}});

        // Linking schedules to object
        int countEventSchedules = building.EventSchedules.size();
        // Each schedule points at the first event with its EventId. The events list itself is not
        // given its schedules.
        for (int j = 0; j < countEventSchedules; j++) {
            INBuildingEventSchedule schedule = building.EventSchedules.get(j);

            int countEvents = building.Events.size();
            for (int i = 0; i < countEvents; i++) {
                INBuildingEvent event = building.Events.get(i);
                if (schedule.EventId == event.Id) {
                    schedule.BuildingEvent = event;
                    break;
                }
            }
        }

        // The block receives building.Events. The schedules are reachable only through
        // building.EventSchedules.
        INDispatch.getInstance().executeOn(0, () -> notifyBuildingEvents(completionBlock, building));
    }

    private static void notifyBuildingEvents(INCompletionBlock completionBlock, INBuilding building) {
        // Events loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(building.Events);
        }
    }

    public void loadRoomEvents(final INRoom room, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadRoomEventsInternal(room, completionBlock));
    }

    /**
     * Same two-step active-only load as for buildings, keyed by RoomId. The block receives
     * room.Events.
     */
    private void loadRoomEventsInternal(final INRoom room, final INCompletionBlock completionBlock) {
        // Downloading active events
        room.Events = (ArrayList<INRoomEvent>)roomEventService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("RoomId", room.Id); put("Active", 1);}});
        if (room.Events == null) {
            return;
        }

        // Linking events to object
        TreeSet eventIds = new TreeSet();
        int eventsCount = room.Events.size();
        for (int i = 0; i < eventsCount; i++) {
            INRoomEvent event = room.Events.get(i);
            event.Room = room;
            eventIds.add(event.Id);
        }

        // Downloading active event schedules
        room.EventSchedules = (ArrayList<INRoomEventSchedule>)roomEventScheduleService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("EventId", eventIds); put("Active", 1);}});

        // Linking schedules to object
        int countEventSchedules = room.EventSchedules.size();
        for (int j = 0; j < countEventSchedules; j++) {
            INRoomEventSchedule schedule = room.EventSchedules.get(j);
            int countEvents = room.Events.size();
            for (int i = 0; i < countEvents; i++) {
                INRoomEvent event = room.Events.get(i);
                if (schedule.EventId == event.Id) {
                    schedule.RoomEvent = event;
                    break;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, () -> notifyRoomEvents(completionBlock, room));
    }

    private static void notifyRoomEvents(INCompletionBlock completionBlock, INRoom room) {
        // Events loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(room.Events);
        }
    }

    public void loadOwnerEvents(final INOwner owner, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadOwnerEventsInternal(owner, completionBlock));
    }

    /**
     * Same two-step active-only load keyed by OwnerId. The block receives owner.Events, with
     * schedules left on owner.EventSchedules.
     */
    private void loadOwnerEventsInternal(final INOwner owner, final INCompletionBlock completionBlock) {
        // Downloading active events
        owner.Events = (ArrayList<INOwnerEvent>)ownerEventService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("OwnerId", owner.Id); put("Active", 1);}});
        if (owner.Events == null) {
            return;
        }

        // Linking events to object
        TreeSet eventIds = new TreeSet();
        int eventsCount = owner.Events.size();
        for (int i = 0; i < eventsCount; i++) {
            INOwnerEvent event = owner.Events.get(i);
            event.Owner = owner;
            eventIds.add(event.Id);
        }

        // Downloading active event schedules
        owner.EventSchedules = (ArrayList<INOwnerEventSchedule>)ownerEventScheduleService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("EventId", eventIds); put("Active", 1);}});

        // Linking schedules to object
        int countEventSchedules = owner.EventSchedules.size();
        for (int j = 0; j < countEventSchedules; j++) {
            INOwnerEventSchedule schedule = owner.EventSchedules.get(j);
            int countEvents = owner.Events.size();
            for (int i = 0; i < countEvents; i++) {
                INOwnerEvent event = owner.Events.get(i);
                if (schedule.EventId == event.Id) {
                    schedule.OwnerEvent = event;
                    break;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, () -> notifyOwnerEvents(completionBlock, owner));
    }

    private static void notifyOwnerEvents(INCompletionBlock completionBlock, INOwner owner) {
        // Events loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(owner.Events);
        }
    }

    public void loadBuildingNews(final INBuilding building, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadBuildingNewsInternal(building, completionBlock));
    }

    /**
     * Only active news is fetched. Each item gets a backlink to the building, and a null fetch
     * returns without a callback.
     */
    private void loadBuildingNewsInternal(final INBuilding building, final INCompletionBlock completionBlock) {
        // Downloading active news
        building.News = (ArrayList<INBuildingNews>)buildingNewsService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id); put("Active", 1);}});
        if (building.News == null) {
            return;
        }

        // Linking news to object
        int newsCount = building.News.size();
        for (int i = 0; i < newsCount; i++) {
            INBuildingNews news = building.News.get(i);
            news.Building = building;
        }
        INDispatch.getInstance().executeOn(0, () -> notifyBuildingNews(completionBlock, building));
    }

    private static void notifyBuildingNews(INCompletionBlock completionBlock, INBuilding building) {
        // News loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(building.News);
        }
    }

    public void loadRoomNews(final INRoom room, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadRoomNewsInternal(room, completionBlock));
    }

    /**
     * Active room news with a Room backlink on each item, delivered as room.News.
     */
    private void loadRoomNewsInternal(final INRoom room, final INCompletionBlock completionBlock) {
        // Downloading active news
        room.News = (ArrayList<INRoomNews>)roomNewsService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("RoomId", room.Id); put("Active", 1);}});
        if (room.News == null) {
            return;
        }

        // Linking news to object
        int newsCount = room.News.size();
        for (int i = 0; i < newsCount; i++) {
            INRoomNews news = room.News.get(i);
            news.Room = room;
        }
        INDispatch.getInstance().executeOn(0, () -> notifyRoomNews(completionBlock, room));
    }

    private static void notifyRoomNews(INCompletionBlock completionBlock, INRoom room) {
        // News loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(room.News);
        }
    }

    public void loadOwnerNews(final INOwner owner, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadOwnerNewsInternal(owner, completionBlock));
    }

    /**
     * Active owner news with an Owner backlink, delivered as owner.News.
     */
    private void loadOwnerNewsInternal(final INOwner owner, final INCompletionBlock completionBlock) {
        // Downloading active news
        owner.News = (ArrayList<INOwnerNews>)ownerNewsService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("OwnerId", owner.Id); put("Active", 1);}});
        if (owner.News == null) {
            return;
        }

        // Linking news to object
        int newsCount = owner.News.size();
        for (int i = 0; i < newsCount; i++) {
            INOwnerNews news = owner.News.get(i);
            news.Owner = owner;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyOwnerNews(completionBlock, owner));
    }

    private static void notifyOwnerNews(INCompletionBlock completionBlock, INOwner owner) {
        // News loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(owner.News);
        }
    }

    //endregion

    //region Favorites

    public void loadFavoriteBuildings(final INApplication application, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadFavoriteBuildingsInternal(application, completionBlock));
    }

    /**
     * Favorites are scoped by application Id only. The result list is passed on unlinked.
     */
    private void loadFavoriteBuildingsInternal(final INApplication application, final INCompletionBlock completionBlock) {
        // Downloading favorite buildings
        List object = favouriteBuildingService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", application.Id);}});
        if (object == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteBuildings(completionBlock, object));
    }

    private static void notifyFavoriteBuildings(INCompletionBlock completionBlock, List object) {
        // Favorites loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(object);
        }
    }

    public void sendFavoriteBuilding(final INFavouriteBuilding object, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> postFavoriteBuildingInternal(object, completionBlock));
    }

    /**
     * postObject's return value is passed through as is, so a null reaches the caller when the
     * post fails.
     */
    private void postFavoriteBuildingInternal(final INFavouriteBuilding favoriteBuilding, final INCompletionBlock completionBlock) {
        // Posting object to twin data
        Object result = favouriteBuildingService.postObject(favoriteBuilding);
        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteBuildingPosted(completionBlock, result));
    }

    private static void notifyFavoriteBuildingPosted(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void deleteFavoriteBuilding(final INFavouriteBuilding favoriteBuilding, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> deleteFavoriteBuildingInternal(favoriteBuilding, completionBlock));
    }

    /**
     * The delete outcome is a boolean from the service, posted to queue 0 whether or not it
     * succeeded.
     */
    private void deleteFavoriteBuildingInternal(final INFavouriteBuilding favoriteBuilding, final INCompletionBlock completionBlock) {
        // Deleting object from twin data
        boolean result = favouriteBuildingService.deleteObject(favoriteBuilding);
        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteBuildingDeleted(completionBlock, result));
    }

    private static void notifyFavoriteBuildingDeleted(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    public void loadFavoriteOwners(final INApplication application, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadFavoriteOwnersInternal(application, completionBlock));
    }

    /**
     * Owner favorites follow the same fetch-by-application pattern as buildings, with no linking.
     */
    private void loadFavoriteOwnersInternal(final INApplication application, final INCompletionBlock completionBlock) {
        // Downloading favorite owners
        List object = favouriteOwnerService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", application.Id);}});
        if (object == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteOwners(completionBlock, object));
    }

    private static void notifyFavoriteOwners(INCompletionBlock completionBlock, List object) {
        // Favorites loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(object);
        }
    }

    public void sendFavoriteOwner(final INFavouriteOwner object, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> postFavoriteOwnerInternal(object, completionBlock));
    }

    private void postFavoriteOwnerInternal(final INFavouriteOwner favoriteOwner, final INCompletionBlock completionBlock) {
        // Posting object to twin data
        Object result = favouriteOwnerService.postObject(favoriteOwner);
        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteOwnerPosted(completionBlock, result));
    }

    private static void notifyFavoriteOwnerPosted(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void deleteFavoriteOwner(final INFavouriteOwner favoriteOwner, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> deleteFavoriteOwnerInternal(favoriteOwner, completionBlock));
    }

    private void deleteFavoriteOwnerInternal(final INFavouriteOwner favoriteOwner, final INCompletionBlock completionBlock) {
        // Deleting object from twin data
        boolean result = favouriteOwnerService.deleteObject(favoriteOwner);
        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteOwnerDeleted(completionBlock, result));
    }

    private static void notifyFavoriteOwnerDeleted(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    public void loadFavoriteRooms(final INApplication application, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadFavoriteRoomsInternal(application, completionBlock));
    }

    /**
     * Room favorites are fetched by application Id as well and passed through unlinked.
     */
    private void loadFavoriteRoomsInternal(final INApplication application, final INCompletionBlock completionBlock) {
        // Downloading favorite rooms
        List object = favouriteRoomService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", application.Id);}});
        if (object == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteRooms(completionBlock, object));
    }

    private static void notifyFavoriteRooms(INCompletionBlock completionBlock, List object) {
        // Favorites loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(object);
        }
    }

    public void sendFavoriteRoom(final INFavouriteRoom object, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> postFavoriteRoomInternal(object, completionBlock));
    }

    private void postFavoriteRoomInternal(final INFavouriteRoom favoriteRoom, final INCompletionBlock completionBlock) {
        // Posting object to twin data
        Object result = favouriteRoomService.postObject(favoriteRoom);
        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteRoomPosted(completionBlock, result));
    }

    private static void notifyFavoriteRoomPosted(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void deleteFavoriteRoom(final INFavouriteRoom favoriteRoom, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> deleteFavoriteRoomInternal(favoriteRoom, completionBlock));
    }

    private void deleteFavoriteRoomInternal(final INFavouriteRoom favoriteRoom, final INCompletionBlock completionBlock) {
        // Deleting object from twin data
        boolean result = favouriteRoomService.deleteObject(favoriteRoom);
        INDispatch.getInstance().executeOn(0, () -> notifyFavoriteRoomDeleted(completionBlock, result));
    }

    private static void notifyFavoriteRoomDeleted(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    //endregion

    //region Responses & Feedback

    public void loadFeedbackTypesOfApplication(final INApplication application, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadFeedbackTypesInternal(application, completionBlock));
    }

    /**
     * Feedback types are fetched per application. A null fetch returns without calling the block.
     */
    private void loadFeedbackTypesInternal(final INApplication application, final INCompletionBlock completionBlock) {
        // Downloading feedback types
        List object = feedbackTypeService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("ApplicationId", application.Id);}});
        if (object == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyFeedbackTypes(completionBlock, object));
    }

    private static void notifyFeedbackTypes(INCompletionBlock completionBlock, List object) {
        // Feedback types loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(object);
        }
    }

    public void loadRoomFeedback(final INRoom room, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadRoomFeedbackInternal(room, completionBlock));
    }

    /**
     * Room feedback is fetched by RoomId. The post and delete methods that follow return the
     * service result on queue 0.
     */
    private void loadRoomFeedbackInternal(final INRoom room, final INCompletionBlock completionBlock) {
        // Downloading room feedback
        List object = roomFeedbackService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("RoomId", room.Id);}});
        if (object == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyRoomFeedback(completionBlock, object));
    }

    private static void notifyRoomFeedback(INCompletionBlock completionBlock, List object) {
        // Feedback loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(object);
        }
    }

    public void sendRoomFeedback(final INRoomFeedback object, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> postRoomFeedbackInternal(object, completionBlock));
    }

    private void postRoomFeedbackInternal(final INRoomFeedback roomFeedback, final INCompletionBlock completionBlock) {
        // Posting object to twin data
        Object result = roomFeedbackService.postObject(roomFeedback);
        INDispatch.getInstance().executeOn(0, () -> notifyRoomFeedbackPosted(completionBlock, result));
    }

    private static void notifyRoomFeedbackPosted(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void deleteRoomFeedback(final INRoomFeedback roomFeedback, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> deleteRoomFeedbackInternal(roomFeedback, completionBlock));
    }

    private void deleteRoomFeedbackInternal(final INRoomFeedback roomFeedback, final INCompletionBlock completionBlock) {
        // Deleting object from twin data
        boolean result = roomFeedbackService.deleteObject(roomFeedback);
        INDispatch.getInstance().executeOn(0, () -> notifyRoomFeedbackDeleted(completionBlock, result));
    }

    private static void notifyRoomFeedbackDeleted(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    public void loadOwnerFeedback(final INOwner owner, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadOwnerFeedbackInternal(owner, completionBlock));
    }

    /**
     * Owner feedback is fetched by OwnerId, in the same pattern as rooms.
     */
    private void loadOwnerFeedbackInternal(final INOwner owner, final INCompletionBlock completionBlock) {
        // Downloading owner feedback
        List object = ownerFeedbackService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("OwnerId", owner.Id);}});
        if (object == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyOwnerFeedback(completionBlock, object));
    }

    private static void notifyOwnerFeedback(INCompletionBlock completionBlock, List object) {
        // Feedback loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(object);
        }
    }

    public void sendOwnerFeedback(final INOwnerFeedback object, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> postOwnerFeedbackInternal(object, completionBlock));
    }

    private void postOwnerFeedbackInternal(final INOwnerFeedback ownerFeedback, final INCompletionBlock completionBlock) {
        // Posting object to twin data
        Object result = ownerFeedbackService.postObject(ownerFeedback);
        INDispatch.getInstance().executeOn(0, () -> notifyOwnerFeedbackPosted(completionBlock, result));
    }

    private static void notifyOwnerFeedbackPosted(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void deleteOwnerFeedback(final INOwnerFeedback ownerFeedback, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> deleteOwnerFeedbackInternal(ownerFeedback, completionBlock));
    }

    private void deleteOwnerFeedbackInternal(final INOwnerFeedback ownerFeedback, final INCompletionBlock completionBlock) {
        // Deleting object from twin data
        boolean result = ownerFeedbackService.deleteObject(ownerFeedback);
        INDispatch.getInstance().executeOn(0, () -> notifyOwnerFeedbackDeleted(completionBlock, result));
    }

    private static void notifyOwnerFeedbackDeleted(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    public void loadBuildingFeedback(final INBuilding building, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadBuildingFeedbackInternal(building, completionBlock));
    }

    /**
     * Building feedback is fetched by BuildingId, in the same pattern as rooms and owners.
     */
    private void loadBuildingFeedbackInternal(final INBuilding building, final INCompletionBlock completionBlock) {
        // Downloading building feedback
        List object = buildingFeedbackService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (object == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyBuildingFeedback(completionBlock, object));
    }

    private static void notifyBuildingFeedback(INCompletionBlock completionBlock, List object) {
        // Feedback loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(object);
        }
    }

    public void sendBuildingFeedback(final INBuildingFeedback object, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> postBuildingFeedbackInternal(object, completionBlock));
    }

    private void postBuildingFeedbackInternal(final INBuildingFeedback buildingFeedback, final INCompletionBlock completionBlock) {
        // Posting object to twin data
        Object result = buildingFeedbackService.postObject(buildingFeedback);
        INDispatch.getInstance().executeOn(0, () -> notifyBuildingFeedbackPosted(completionBlock, result));
    }

    private static void notifyBuildingFeedbackPosted(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void deleteBuildingFeedback(final INBuildingFeedback buildingFeedback, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> deleteBuildingFeedbackInternal(buildingFeedback, completionBlock));
    }

    private void deleteBuildingFeedbackInternal(final INBuildingFeedback buildingFeedback, final INCompletionBlock completionBlock) {
        // Deleting object from twin data
        boolean result = buildingFeedbackService.deleteObject(buildingFeedback);
        INDispatch.getInstance().executeOn(0, () -> notifyBuildingFeedbackDeleted(completionBlock, result));
    }

    private static void notifyBuildingFeedbackDeleted(INCompletionBlock completionBlock, boolean result) {
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    //endregion

    //region Objects loaded by link: images
    public void loadImageUrl(String imageLink, final INCompletionBlock completionBlock) {

        // Loading image
        if (imageLink == null) {
            // A null link is answered at once with null on the caller's thread, without going
            // through the dispatcher.
            if (completionBlock != null) {
                completionBlock.onComplete(null);
            }
            return;
        }
        ImageLoader loader = imageLoader;
        INCompletionBlock loadedBlock = result -> notifyImageLoaded(completionBlock, result);
        // The target is kept in loader.pendingTargets so that it stays strongly referenced until the
        // image arrives.
        ImageLoader.ImageTarget target = loader.new ImageTarget(loadedBlock);
        loader.pendingTargets.add(target);
        // Picasso loads the URL into the parked target. Whatever the target passes to loadedBlock
        // is forwarded, with the caller's block null-checked.
        Picasso.get().load(imageLink).into(target);
    }

    private static void notifyImageLoaded(INCompletionBlock completionBlock, Object result) {
        // Image loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    public void loadImageNamed(String imageName, final INCompletionBlock completionBlock) {

        // Loading image
        if (imageName == null) {
            if (completionBlock != null) {
                completionBlock.onComplete(null);
            }
            return;
        }
        // The loader resolves the name itself. This method only adds the null guard and the
        // null-safe relay.
        imageLoader.loadImageNamed(imageName, result -> notifyNamedImageLoaded(completionBlock, result));
    }

    private static void notifyNamedImageLoaded(INCompletionBlock completionBlock, Object result) {
        // Image loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(result);
        }
    }

    public void loadImageNamed(String imageName, int width, int height, int borderWidth, int cornerRadius, final INCompletionBlock completionBlock) {

        // Loading image
        if (imageName == null) {
            if (completionBlock != null) {
                completionBlock.onComplete(null);
            }
            return;
        }
        ImageLoader loader = imageLoader;
        INCompletionBlock loadedBlock = result -> notifyResizedImageLoaded(completionBlock, result);
        if (imageName == null) {
            if (loadedBlock != null) {
                loadedBlock.onComplete(null);
            }
            return;
        }
        // Resizing needs both dimensions. If either is zero or less, the request falls through to
        // the loader's plain named-image load at the end.
        if (width > 0 && height > 0) {
            ImageLoader.ImageTarget target = loader.new ImageTarget(loadedBlock);
            loader.pendingTargets.add(target);
            RequestCreator creator;
            // A name that already contains the media base URL is used as is. Otherwise it is
            // appended after that base, so "a.png" becomes media URL + "/a.png".
            if (imageName.contains(loader._configuration.getMediaUrl())) {
                creator = Picasso.get().load(imageName);
            } else {
                creator = Picasso.get().load(loader._configuration.getMediaUrl() + "/" + imageName);
            }
            // centerCrop fills the full width×height box, cropping the overflow instead of
            // letterboxing.
            creator.resize(width, height);
            creator.centerCrop();
            // The rounded border transform is added only for a positive borderWidth. cornerRadius
            // is passed as given, and oval is off.
            if (borderWidth > 0) {
                creator.transform(new RoundedTransformationBuilder().borderColor(-3355444).borderWidthDp(borderWidth)
                        .cornerRadius(cornerRadius).oval(false).build());
            }
            creator.into(target);
            return;
        }
        loader.loadImageNamed(imageName, loadedBlock);
    }

    private static void notifyResizedImageLoaded(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void loadImageGallery(final INImageGallery gallery, final INCompletionBlock completionBlock)
    {
        // Loading image
        if (gallery == null) {
            if (completionBlock != null) {
                completionBlock.onComplete(null);
            }
            return;
        }
        // A null gallery is answered at once. Otherwise the assets are fetched on queue 1.
        INDispatch.getInstance().executeOn(1, () -> loadImageGalleryInternal(gallery, completionBlock));
    }

    private void loadImageGalleryInternal(final INImageGallery gallery, final INCompletionBlock completionBlock) {
        // Getting gallery assets
        gallery.ImageAssets = (ArrayList<INImageAsset>)imageAssetService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("GalleryId", gallery.Id);}});
        // A null asset fetch returns without calling the block. The assets are stored on the
        // gallery itself.
        if (gallery.ImageAssets == null) {
            return;
        }

        INDispatch.getInstance().executeOn(0, () -> notifyImageGalleryAssets(completionBlock, gallery));
    }

    private static void notifyImageGalleryAssets(INCompletionBlock completionBlock, INImageGallery gallery) {
        // Assets loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(gallery.ImageAssets);
        }
    }

    //endregion

    //region Objects loaded by link: graph

    private void loadGraphPoints(final INBuilding building,  final INCompletionBlock completionBlock)
    {
        // Points are linked to floors first, then edges are resolved against the point list. Both
        // fetches are keyed by BuildingId.
        building.GraphPoints = (ArrayList<INGraphPoint>)graphPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.GraphPoints == null) {
            return;
        }

        int graphPointsCount = building.GraphPoints.size();
        for (int i=0; i<graphPointsCount; i++) {
            INGraphPoint graphpoint = building.GraphPoints.get(i);
            int countbuildingFloor = building.Floors.size();
            for (int j=0; j<countbuildingFloor; j++) {
                INFloor floor = building.Floors.get(j);
                if (graphpoint.FloorId != 0 && graphpoint.FloorId == floor.Id) {
                    graphpoint.Floor = floor;
                    floor.GraphPoints.add(graphpoint);
                    break;
                }
            }
        }

        building.GraphEdges = (ArrayList<INGraphEdge>)graphEdgeService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.GraphEdges == null) {
            return;
        }

        int edgesCount = building.GraphEdges.size();
        for (int k=0; k<edgesCount; k++) {
            INGraphEdge edge = building.GraphEdges.get(k);
            int countGraphPoints=building.GraphPoints.size();
            for (int n=0; n<countGraphPoints; n++) {
                INGraphPoint point = building.GraphPoints.get(n);

                // The loop stops as soon as both ends are found. The two checks stay separate,
                // because one point cannot be both ends unless the ids are equal.
                if (edge.FirstPointId != 0 && point.Id == edge.FirstPointId) {
                    edge.FirstPoint = point;
                }

                if (edge.SecondPointId != 0 && point.Id == edge.SecondPointId) {
                    edge.SecondPoint = point;
                }

                if (edge.FirstPoint != null && edge.SecondPoint != null) {
                    break;
                }
            }
        }

        for (Iterator<INGraphEdge> iterator = building.GraphEdges.iterator(); iterator.hasNext();) {
            INGraphEdge edge = iterator.next();
            // Edges with a missing end are removed from building.GraphEdges, so the neighbor pass
            // below can dereference both points.
            if (edge.FirstPoint == null || edge.SecondPoint == null) {
                iterator.remove();
            }
        }

        edgesCount = building.GraphEdges.size();
        for (int k=0; k<edgesCount; k++) {
            INGraphEdge edge = building.GraphEdges.get(k);
            if (edge.FirstPoint.Neighbors == null) {
                edge.FirstPoint.Neighbors = new ArrayList<>();
            }
            if (edge.SecondPoint.Neighbors == null) {
                edge.SecondPoint.Neighbors = new ArrayList<>();
            }

            // ConnectionType picks the direction. 1 links first to second, 2 links second to
            // first, and 3 links both ways. An edge of type 3 between A and B puts B in A's
            // Neighbors and A in B's.
            if (edge.ConnectionType == 1 | edge.ConnectionType == 3) {
                edge.FirstPoint.Neighbors.add(edge.SecondPoint);
            }

            if (edge.ConnectionType == 2 | edge.ConnectionType == 3) {
                edge.SecondPoint.Neighbors.add(edge.FirstPoint);
            }
        }

        INDispatch.getInstance().executeOn(0, () -> notifyGraphPoints(completionBlock, building));
    }

    private static void notifyGraphPoints(INCompletionBlock completionBlock, INBuilding building) {
        // Graph points synced
        if (completionBlock != null)
        {
            completionBlock.onComplete(building.GraphPoints);
        }
    }

    //endregion

    //region Objects loaded by link: media points

    private void loadMediaPoints(final INBuilding building,  final INCompletionBlock completionBlock)
    {
        // Media points are fetched by building, and assets by the nonzero MediaAssetId values
        // collected from them.
        building.MediaPoints = (ArrayList<INMediaPoint>)mediaPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.MediaPoints == null) {
            return;
        }

        TreeSet mediaAssetIds = new TreeSet();

        int mediapointsCount = building.MediaPoints.size();
        for (int i=0; i<mediapointsCount; i++) {

            INMediaPoint mediapoint = building.MediaPoints.get(i);
            // Asset ids are collected even for points on no loaded floor, but such points are
            // missed when assets are attached below.
            if (mediapoint.MediaAssetId != 0) {
                mediaAssetIds.add(mediapoint.MediaAssetId);
            }
            int countbuildingFloor = building.Floors.size();
            for (int j=0; j<countbuildingFloor; j++) {
                INFloor floor= building.Floors.get(j);
                if (mediapoint.FloorId != 0 && mediapoint.FloorId == floor.Id) {
                    floor.MediaPoints.add(mediapoint);
                    mediapoint.Floor = floor;
                    break;
                }
            }
        }

        building.MediaAssets = (ArrayList<INMediaAsset>)mediaAssetService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", mediaAssetIds);}});
        if (building.MediaAssets == null) {
            return;
        }

        // Assets reach points only through floor.MediaPoints, so a media point with no matching
        // floor keeps a null MediaAsset.
        int countMediaAssets=building.MediaAssets.size();
        for (int n=0; n<countMediaAssets; n++) {
            INMediaAsset asset= building.MediaAssets.get(n);

            int countbuildingFloor = building.Floors.size();
            for (int m=0; m<countbuildingFloor; m++) {
                INFloor floor= building.Floors.get(m);
                for (INMediaPoint point : floor.MediaPoints) {
                    if (point.MediaAssetId != 0 && point.MediaAssetId == asset.Id) {
                        point.MediaAsset = asset;
                    }
                }
            }
        }

        INDispatch.getInstance().executeOn(0, () -> notifyMediaPoints(completionBlock, building));
    }

    private static void notifyMediaPoints(INCompletionBlock completionBlock, INBuilding building) {
        // Media points synced
        if (completionBlock != null)
        {
            completionBlock.onComplete(building.MediaPoints);
        }
    }

    //endregion

    //region Objects loaded by link: Tours

    private void loadTours(final INBuilding building, final INCompletionBlock completionBlock) {

        // Tour points are found through media point ids, which is why this runs only after
        // loadMediaPoints has filled building.MediaPoints.
        TreeSet mediaPointIds = new TreeSet();

        int countmediaPoints = building.MediaPoints.size();
        for (int i=0; i<countmediaPoints; i++) {
            INMediaPoint mediaPoint = building.MediaPoints.get(i);
            mediaPointIds.add(mediaPoint.Id);
        }

        building.TourPoints = (ArrayList<INTourPoint>) tourPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("MediaPointId", mediaPointIds);}});
        if (building.TourPoints == null){
            return;
        }

        Iterator<INTourPoint> tourPointIterator= building.TourPoints.iterator();

        TreeSet tourIds = new TreeSet();

        while (tourPointIterator.hasNext()) {

            INTourPoint tourPoint = tourPointIterator.next();
            boolean isTourPointLinked = false;
            int countmediaPoints1 = building.MediaPoints.size();
            for (int j = 0; j < countmediaPoints1; j++) {
                INMediaPoint mediaPoint = building.MediaPoints.get(j);
                // Adding to the media point's floor list requires that media point to have been
                // linked to a floor during loadMediaPoints.
                if (tourPoint.MediaPointId != 0 && tourPoint.MediaPointId == (mediaPoint.Id)) {
                    tourPoint.MediaPoint = mediaPoint;
                    tourPoint.MediaPoint.Floor.TourPoints.add(tourPoint);
                    isTourPointLinked = true;
                    break;
                }
            }

            // Tour points whose media point is not in this building are removed through the
            // iterator, so only linked points contribute tour ids.
            if (!isTourPointLinked) {
                tourPointIterator.remove();
            }
            else {
                tourIds.add(tourPoint.TourId);
            }
        }

        // Tours are fetched by the ids of linked tour points. A null fetch returns without a
        // callback.
        building.Tours = (ArrayList<INTour>) tourService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", tourIds);}});

        if (building.Tours == null){
            return;
        }

        int countSoundTours = building.Tours.size();

        for (int j = 0; j < countSoundTours; j++) {
            INTour soundTour = building.Tours.get(j);

            soundTour.TourPoints = new ArrayList<>();

            int countTourGuidPoints = building.TourPoints.size();

            for (int r = 0; r < countTourGuidPoints; r++) {

                INTourPoint tourPoint = building.TourPoints.get(r);
                if (tourPoint.TourId != 0 && tourPoint.TourId == soundTour.Id) {
                    tourPoint.Tour = soundTour;
                    soundTour.TourPoints.add(tourPoint);
                }
            }

            // Each tour's points are put in ascending Number order after linking.
            Collections.sort(soundTour.TourPoints, (soundTourPoint1, soundTourPoint2) -> compareTourPointsByNumber(soundTourPoint1, soundTourPoint2));
        }

        INDispatch.getInstance().executeOn(0, () -> notifyTours(completionBlock, building));
    }

    /**
     * Ascending by Number. For example, points 3, 1 and 2 play as 1, 2, 3.
     */
    private static int compareTourPointsByNumber(INTourPoint soundTourPoint1, INTourPoint soundTourPoint2) {
        return Integer.valueOf(soundTourPoint1.Number).compareTo(Integer.valueOf(soundTourPoint2.Number));
    }

    private static void notifyTours(INCompletionBlock completionBlock, INBuilding building) {
        // Tours synced
        if (completionBlock != null)
        {
            completionBlock.onComplete(building.Tours);
        }
    }
    //endregion

    //region Objects loaded by link: Infomats

    public final void loadInfomats(final INBuilding building, final INCompletionBlock completionBlock)
    {
        // Resets the building's infomat list and each floor's InfomatPoints synchronously before
        // queuing the fetch. Earlier infomat data is gone even if the fetch later fails.
        building.Infomats = new ArrayList<>();
        if (building.Floors != null) {

            int countFloors = building.Floors.size();
            for (int i = 0; i< countFloors; i++) {
                INFloor floor = building.Floors.get(i);
                floor.InfomatPoints = new ArrayList<>();
            }
        }
        INDispatch.getInstance().executeOn(1, () -> loadInfomatPoints(building,  completionBlock));
    }

    private void loadInfomatPoints(final INBuilding building, final INCompletionBlock completionBlock) {

        // Infomat points are fetched by the building's floor ids rather than by BuildingId.
        TreeSet floorIds = building.getFloorsIds();

        building.InfomatPoints = (ArrayList<INInfomatPoint>)infomatPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("FloorId", floorIds);}});
        if (building.InfomatPoints == null){
            return;
        }

        TreeSet InfomatsIds = new TreeSet();

        int countInfomatPoints = building.InfomatPoints.size();

        for (int r = 0; r < countInfomatPoints; r++) {
            INInfomatPoint infomatPoint = building.InfomatPoints.get(r);
            // Points with InfomatId 0 are neither collected nor linked to a floor, though they
            // stay in building.InfomatPoints.
            if (infomatPoint.InfomatId != 0) {

                InfomatsIds.add(infomatPoint.InfomatId);

                int countFloors = building.Floors.size();
                for (int p = 0; p < countFloors; p++) {
                    INFloor floor = building.Floors.get(p);
                    if (infomatPoint.FloorId != 0 && infomatPoint.FloorId == floor.Id) {
                        floor.InfomatPoints.add(infomatPoint);
                        infomatPoint.Floor = floor;
                        break;
                    }
                }
            }
        }

        // A null infomat fetch returns without calling the block. building.Infomats is then null
        // rather than the empty list set earlier.
        building.Infomats = (ArrayList<INInfomat>)infomatService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", InfomatsIds);}});
        if (building.Infomats == null){
            return;
        }

        int countInfomatPoints1 = building.InfomatPoints.size();

        for (int k = 0; k < countInfomatPoints1; k++) {
            INInfomatPoint infomatPoint = building.InfomatPoints.get(k);
            int countInfomats = building.Infomats.size();
            for (int m = 0; m < countInfomats; m++) {
                INInfomat infomat = building.Infomats.get(m);
                if (infomatPoint.InfomatId != 0 && infomatPoint.InfomatId == infomat.Id) {
                    infomatPoint.Infomat = infomat;
                    break;
                }
            }
        }
        INDispatch.getInstance().executeOn(0, () -> notifyInfomatPoints(completionBlock, building));
    }

    private static void notifyInfomatPoints(INCompletionBlock completionBlock, INBuilding building) {
        // Infomat points synced
        if (completionBlock != null)
        {
            completionBlock.onComplete(building.InfomatPoints);
        }
    }

    public final void matchInfomat(final INInfomat infomat, final String code, final INCompletionBlock completionBlock)
    {
        // Binding runs on queue 1, and the server's response string goes back to the caller on
        // queue 0.
        INDispatch.getInstance().executeOn(1, () -> runInfomatMatch(infomat, code, completionBlock));
    }

    private void runInfomatMatch(final INInfomat infomat, final String code, final INCompletionBlock completionBlock) {
        String str = this.infomatMatcher.bindInfomat(infomat, code);
        // String.valueOf turns a null response into the text "null", so the log line never throws.
        Log.d("InfomatFire", "match responseCode = ".concat(String.valueOf(str)));
        INDispatch.getInstance().executeOn(0, () -> notifyInfomatMatch(completionBlock, str));
    }

    private static void notifyInfomatMatch(INCompletionBlock completionBlock, String str) {
        if (completionBlock != null) {
            completionBlock.onComplete(str);
        }
    }

    //endregion

    //region Objects loaded by link: Local & global cells, localLocations

    public final void saveLocalCell(final INLocalCell cell, final INCompletionBlock completionBlock)
    {
        // Saving happens on the caller's thread, and only when the cell has at least one beacon or
        // Wi-Fi measurement. An empty cell is not saved, though cells are still reloaded.
        if (cell.BeaconMeasurements.size() > 0 || cell.WifiMeasurements.size() > 0) {
            // Saving through the DAO assigns the cell its local id, which is read back next and
            // written into each measurement.
            localCellService.dao.save(cell);
            long cellId = cell.getId();

            int countBeaconMeasurements = cell.BeaconMeasurements.size();

            for (int k = 0; k < countBeaconMeasurements; k++) {
                INLocalBeaconMeasurement localBeaconMeasurement = (INLocalBeaconMeasurement)cell.BeaconMeasurements.get(k);
                // The measurement lists must hold local measurement objects, since each is cast
                // before CellId is set. CellId is an int field, so the long id is narrowed.
                localBeaconMeasurement.CellId = (int)cellId;
            }
            localBeaconMeasurementService.cacheObjects(cell.BeaconMeasurements, null);

            int countWifiMeasurements = cell.WifiMeasurements.size();

            for (int k = 0; k < countWifiMeasurements; k++) {
                INLocalWifiMeasurement localWifiMeasurement = (INLocalWifiMeasurement)cell.WifiMeasurements.get(k);
                localWifiMeasurement.CellId = (int)cellId;
            }

            localWifiMeasurementService.cacheObjects(cell.WifiMeasurements, null);
        }

        // Reloads the whole building's cells so the new cell appears in the floor lists. The Pair
        // from loadCells is passed to the caller, and cell.Floor.Building must be set.
        loadCells(cell.Floor.Building, result -> notifyCellSaved(completionBlock, result));
    }

    private static void notifyCellSaved(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public final void deleteLocalCell(final INLocalCell cell, final INCompletionBlock completionBlock)
    {
        // Removes the cell and both measurement kinds by its Id in the local store, then reloads
        // the building's cells.
        localCellService.deleteCachedObjects(new LinkedHashMap<String, Object>(){{put("Id", cell.Id);}});
        localBeaconMeasurementService.deleteCachedObjects(new LinkedHashMap<String, Object>(){{put("CellId", cell.Id);}});
        localWifiMeasurementService.deleteCachedObjects(new LinkedHashMap<String, Object>(){{put("CellId", cell.Id);}});
        loadCells(cell.Floor.Building, result -> notifyCellDeleted(completionBlock, result));
    }

    private static void notifyCellDeleted(INCompletionBlock completionBlock, Object result) {
        // The cast relies on loadCells passing a Pair of global and local cell lists.
        Pair pair = (Pair)result;
        if (completionBlock != null) {
            completionBlock.onComplete(pair);
        }
    }

    public final void loadLocalCellsForBuilding(final INBuilding building, final INCompletionBlock completionBlock, final INCompletionBlock onLocalCellsBlock)
    {
        // Offline, nothing is uploaded: cells are reloaded and only onLocalCellsBlock hears back,
        // while the progress block gets nothing. Online, the sync job reports progress pairs first
        // and then reloaded cells.
        if (!reachability.IsInternetReachable)
        {
            loadCells(building, result -> notifyLocalCellsSkipped(onLocalCellsBlock, result));
        } else {
            INDispatch.getInstance().executeOn(1, () -> runLocalCellSync(building, completionBlock, onLocalCellsBlock));
        }
    }

    private static void notifyLocalCellsSkipped(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Uploads each locally recorded cell with its measurements. Local rows are deleted once the
     * server accepts them, and progress is reported to completionBlock as a Pair of cell progress
     * and measurement progress.
     */
    private void runLocalCellSync(final INBuilding building, final INCompletionBlock completionBlock, final INCompletionBlock onLocalCellsBlock) {
        // Getting local cells for this building
        List cells = localCellService.queryObjects(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});

        final float[] localCellsProgress = {0.0f};
        final float[] localMeasurementsProgress = {0.0f};

        // Each processed cell adds an equal share to cell progress. With 4 cells the share is
        // 0.25, so reports read 0.25, 0.5, 0.75 and 1.0.
        final float CELLS_TO_SYNC = (float)1.0 / (float)cells.size();

        // Iterating cells
        int countcells = ((ArrayList)cells).size();
        for (int i = 0; i < countcells; i++) {

            // Linking loaded cell to his floor
            INLocalCell cell = (INLocalCell)cells.get(i);
            ArrayList<INFloor> floors = building.Floors;
            int countfloors = floors.size();
            for (int j = 0; j < countfloors; j++) {
                INFloor floor = floors.get(j);
                // Cells get their floor before posting, so the posted copy can inherit it.
                if (cell.FloorId == floor.Id) {
                    cell.Floor = floor;
                    break;
                }
            }

            // Sending loaded cell to twin data
            INLocalCell postedCell = (INLocalCell)localCellService.postObject(cell);

            // Check posted cell
            if (postedCell != null) {

                // Removing old cell from local store
                localCellService.deleteCachedObjects(new LinkedHashMap<String, Object>(){{put("Id", cell.Id);}});

                // Correcting posted cell
                postedCell.Floor = cell.Floor;

                // Getting local beacon measurements for this cell
                final INLocalCell localCell = cell;
                // Measurements are queried by the old local cell id, so they are read before
                // anything depends on the server id.
                List beaconMeasurements = localBeaconMeasurementService.queryObjects(new LinkedHashMap<String, Object>(){{put("CellId", localCell.Id);}});

                // Correcting beacon measurements
                int countbeaconMeasurements = beaconMeasurements.size();
                for (int m = 0; m < countbeaconMeasurements; m++) {
                    INLocalBeaconMeasurement beaconMeasurement = (INLocalBeaconMeasurement)beaconMeasurements.get(m);
                    // Each measurement is moved to the server cell's id before posting, so the
                    // server attaches it to the new cell.
                    beaconMeasurement.CellId = postedCell.Id;
                    beaconMeasurement.Cell = postedCell;
                }

                // Averaging measurements per angle and beacon
                HashMap<String, HashMap<String, ArrayList<INLocalBeaconMeasurement>>> dict = new HashMap<String, HashMap<String, ArrayList<INLocalBeaconMeasurement>>>();
                int countbeaconMeasurements1 = beaconMeasurements.size();
                // Measurements are grouped by angle number, then by the beacon key from
                // GetUniqueId. Each angle-and-beacon group is then reduced to one averaged
                // measurement.
                for (int i1 = 0; i1 < countbeaconMeasurements1; i1++) {
                    INLocalBeaconMeasurement obj = (INLocalBeaconMeasurement) beaconMeasurements.get(i1);
                    String angleString = "" + obj.AngleNumber;
                    if (!dict.containsKey(angleString)) {
                        dict.put(angleString, new HashMap<String, ArrayList<INLocalBeaconMeasurement>>());
                    }
                    String beaconString = "" + obj.GetUniqueId();
                    if (!dict.get(angleString).containsKey(beaconString)) {
                        dict.get(angleString).put(beaconString, new ArrayList<INLocalBeaconMeasurement>());
                    }
                    dict.get(angleString).get(beaconString).add(obj);
                }

                ArrayList result = new ArrayList();
                for (Map.Entry<String, HashMap<String, ArrayList<INLocalBeaconMeasurement>>> angleDict: dict.entrySet()) {
                    String angle = angleDict.getKey();
                    for (Map.Entry<String, ArrayList<INLocalBeaconMeasurement>> beaconArray : angleDict.getValue().entrySet()) {
                        ArrayList<INLocalBeaconMeasurement> obj = beaconArray.getValue();
                        if (obj.size() > 0) {

                            int count = obj.size();
                            float rssiSum = 0.0f;
                            float varianceSum = 0.0f;
                            int realValuesCount = 0;
                            for (int k = 0; k < count; k++) {
                                INLocalBeaconMeasurement beaconMeasurement = obj.get(k);
                                float rssi = beaconMeasurement.RSSI;
                                // RSSI 0 counts as no reading and is left out of both the sum and
                                // the count.
                                if (rssi != 0.0f) {
                                    rssiSum += rssi;
                                    if (beaconMeasurement.Variance <= 0) {
                                        varianceSum += Math.pow(rssi, 2);
                                    }
                                    realValuesCount++;
                                }
                            }

                            // The mean is taken over nonzero readings, and variance is the mean of
                            // squares minus the squared mean. For -60 and -62 with Variance 0,
                            // plus a 0 reading: count 2, mean -61, (3600 + 3844) / 2 = 3722, and
                            // 3722 - 3721 gives variance 1. If every reading is 0, the count stays
                            // 0 and float division yields NaN.
                            float rssi = rssiSum / realValuesCount;
                            float variance = (float) ((varianceSum / realValuesCount) - Math.pow(rssi, 2));
                            // The first measurement of the group is reused to carry the averaged
                            // values, so one row per group is posted. Results follow HashMap
                            // order, not angle order.
                            INLocalBeaconMeasurement beaconMeasurement = obj.get(0);
                            beaconMeasurement.RSSI = rssi;
                            beaconMeasurement.Variance = variance;
                            beaconMeasurement.AngleNumber = Integer.valueOf(angle);
                            result.add(beaconMeasurement);
                        }
                    }
                }

                // The averaged rows replace the queried list in place, so the size check after
                // posting compares against the averaged count.
                beaconMeasurements.clear();
                beaconMeasurements.addAll(result);

                // Sending measurements to twin data
                List postedMeasurements = localBeaconMeasurementService.postObjects(beaconMeasurements, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object progress) {
                        // Beacon and Wi-Fi uploads write the same measurement progress slot, so
                        // the second figure in the pair restarts when the Wi-Fi upload begins.
                        localMeasurementsProgress[0] = (float)progress;
                        new StringBuilder("measurementsProgress =").append(localMeasurementsProgress[0]);
                        INDispatch.getInstance().executeOn(0, new INBlock() {
                            @Override
                            public void run() {
                                if (completionBlock != null) {
                                    Pair pair = Pair.create(localCellsProgress[0], localMeasurementsProgress[0]);
                                    completionBlock.onComplete(pair);
                                }
                            }
                        });
                    }
                });

                // Deleting from local database
                if (postedMeasurements != null && postedMeasurements.size() == beaconMeasurements.size()) {
                    final INLocalCell localCell1 = cell;
                    // Local beacon rows for the old cell id are deleted only when the service
                    // returns as many rows as were sent. A partial upload keeps them for the next
                    // sync.
                    localBeaconMeasurementService.deleteCachedObjects(new LinkedHashMap<String, Object>() {{
                        put("CellId", localCell1.Id);
                    }});
                }

                // Getting local wifi measurements for this cell
                final INLocalCell localCell2 = cell;
                List wifiMeasurements = localWifiMeasurementService.queryObjects(new LinkedHashMap<String, Object>(){{put("CellId", localCell2.Id);}});

                // Correcting wifi measurements
                int countwifiMeasurements = wifiMeasurements.size();
                // Wi-Fi measurements are moved to the posted cell as well, but are sent as is,
                // with no averaging.
                for (int m = 0; m < countwifiMeasurements; m++) {
                    INLocalWifiMeasurement wifiMeasurement = (INLocalWifiMeasurement)wifiMeasurements.get(m);
                    wifiMeasurement.CellId = postedCell.Id;
                    wifiMeasurement.Cell = postedCell;
                }

                // Sending measurements to twin data
                List postedwifiMeasurements = localWifiMeasurementService.postObjects(wifiMeasurements, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object progress) {
                        localMeasurementsProgress[0] = (float)progress;
                        new StringBuilder("measurementsProgress =").append(localMeasurementsProgress[0]);
                        INDispatch.getInstance().executeOn(0, new INBlock() {
                            @Override
                            public void run() {
                                if (completionBlock != null) {
                                    Pair pair = Pair.create(localCellsProgress[0], localMeasurementsProgress[0]);
                                    completionBlock.onComplete(pair);
                                }
                            }
                        });
                    }
                });

                // Deleting local wifi measurements (if all processed)
                if (postedwifiMeasurements != null && postedwifiMeasurements.size() == wifiMeasurements.size()) {
                    // Wi-Fi rows follow the same all-or-nothing rule as the beacon rows.
                    final INLocalCell localCell3 = cell;
                    localWifiMeasurementService.deleteCachedObjects(new LinkedHashMap<String, Object>() {{
                        put("CellId", localCell3.Id);
                    }});
                }
            }

            // Check cells progress
            localCellsProgress[0] += CELLS_TO_SYNC;

            // Dispatching results
            INDispatch.getInstance().executeOn(0, () -> notifyLocalCellsProgress(completionBlock, localCellsProgress, localMeasurementsProgress));
        }

        // Completed
        INDispatch.getInstance().executeOn(0, () -> notifyLocalCellsSynced(completionBlock));

        // Waiting
        try {
            // Waits a second after the final (1, 1) report before resetting sync times and
            // reloading cells. An interrupt only ends the wait early.
            Thread.sleep(1000);
        } catch (InterruptedException exception) {
            exception.getMessage();
        }

        // Updating sync times
        localBeaconMeasurementService.deleteTime();
        // Dropping the local tables' sync times makes the reload below read them afresh after the
        // uploads.
        localWifiMeasurementService.deleteTime();
        localCellService.deleteTime();

        // Notifying listener
        loadCells(building, result -> notifyLocalCellsLoaded(onLocalCellsBlock, result));
    }

    /**
     * Reads both progress slots when the relay runs on queue 0, not when it was queued, so a
     * report can already include later progress.
     */
    private static void notifyLocalCellsProgress(final INCompletionBlock completionBlock, final float[] localCellsProgress, final float[] localMeasurementsProgress) {
        if (completionBlock != null) {
            Pair pair = Pair.create(localCellsProgress[0], localMeasurementsProgress[0]);
            completionBlock.onComplete(pair);
        }
    }

    /**
     * The final report is always (1.0, 1.0), even if some cells or measurements failed to post.
     */
    private static void notifyLocalCellsSynced(final INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            Pair pair = Pair.create(1.0f, 1.0f);
            completionBlock.onComplete(pair);
        }
    }

    private static void notifyLocalCellsLoaded(INCompletionBlock completionBlock, Object result) {
        // Data synced and linked
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Runs on its own queue-1 job. Every step that fetches data returns without calling the block
     * on a null result, so callers such as loadBuilding never hear that the cells stage failed.
     */
    private void loadCells(final INBuilding building, final INCompletionBlock completionBlock) {

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {

                // With Contribution of 1 or more, outside a tool configuration, cells are skipped:
                // both lists are set empty and the block is called straight away on this queue-1
                // thread, not through queue 0.
                if (building.Contribution >= 1 && !INCore.getInstance().getConfiguration().isTool()) {
                    building.Cells = new ArrayList<>();
                    building.LocalCells = new ArrayList<>();
                    // Notifying listeners
                    if (completionBlock != null) {
                        Pair pair = new Pair(building.Cells, building.LocalCells);
                        completionBlock.onComplete(pair);
                    }
                } else {

                    // Getting cells for building
                    final List cells = cellService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                        put("BuildingId", building.Id);
                    }});
                    if (cells == null) {
                        return;
                    }

                    // Creating cells dictionary
                    HashMap<Long, INCellBase> cellsDict = new HashMap<>();
                    int countcells = cells.size();
                    for (int j = 0; j < countcells; j++) {
                        INCellBase cellBase = (INCellBase) cells.get(j);
                        cellBase.BeaconMeasurements = new ArrayList<>(20);
                        cellBase.WifiMeasurements = new ArrayList<>(20);
                        // A map from cell id to cell lets each measurement find its cell in one
                        // lookup instead of scanning the list.
                        cellsDict.put(cellBase.getId(), cellBase);
                    }

                    // Assigning cells to loaded beacon measurements
                    final List beaconMeasurements = beaconMeasurementService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                        put("BuildingId", building.Id);
                    }});
                    if (beaconMeasurements == null) {
                        return;
                    }

                    int countbeaconMeasurements = beaconMeasurements.size();
                    for (int j = 0; j < countbeaconMeasurements; j++) {
                        INBeaconMeasurement beaconMeasurement = (INBeaconMeasurement) beaconMeasurements.get(j);
                        // Measurements whose CellId is not among this building's cells are left
                        // unattached.
                        INCellBase cell = cellsDict.get(beaconMeasurement.CellId);
                        if (cell != null) {
                            beaconMeasurement.Cell = cell;
                            cell.BeaconMeasurements.add(beaconMeasurement);
                        }
                    }

                    // Assigning cells to loaded wifi measurements
                    if (building.Contribution2 > 0) {
                        // Wi-Fi measurements are fetched only when Contribution2 is positive.
                        // Otherwise cells keep their empty Wi-Fi lists.
                        final List wifiMeasurements = wifiMeasurementService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                            put("BuildingId", building.Id);
                        }});
                        if (wifiMeasurements == null) {
                            return;
                        }

                        int countwifimeasurements = wifiMeasurements.size();
                        for (int j = 0; j < countwifimeasurements; j++) {
                            INWifiMeasurement wifiMeasurement = (INWifiMeasurement) wifiMeasurements.get(j);
                            INCellBase cell = cellsDict.get(wifiMeasurement.CellId);
                            if (cell != null) {
                                wifiMeasurement.Cell = cell;
                                cell.WifiMeasurements.add(wifiMeasurement);
                            }
                        }
                    }

                    // Getting local cells for this building
                    final List localCells = localCellService.queryObjects(new LinkedHashMap<String, Object>() {{
                        put("BuildingId", building.Id);
                    }});
                    // Local cells and their measurements are read from the local store with
                    // queryObjects, rather than fetched from the service.
                    if (localCells == null) {
                        return;
                    }

                    // Getting local beacon measurements for this building
                    final List localBeaconMeasurements = localBeaconMeasurementService.queryObjects(new LinkedHashMap<String, Object>() {{
                        put("BuildingId", building.Id);
                    }});
                    if (localBeaconMeasurements == null) {
                        return;
                    }

                    // Getting local wifi measurements for this building
                    final List localWifiMeasurements = localWifiMeasurementService.queryObjects(new LinkedHashMap<String, Object>() {{
                        put("BuildingId", building.Id);
                    }});
                    if (localWifiMeasurements == null) {
                        return;
                    }

                    // Assigning local measurements and wifi to cells
                    int countlocalcells = localCells.size();
                    // Local measurements are matched to local cells by a nested scan, so the cost
                    // grows with cells × measurements.
                    for (int k = 0; k < countlocalcells; k++) {
                        INLocalCell cell = (INLocalCell) localCells.get(k);
                        cell.BeaconMeasurements = new ArrayList<>();
                        cell.WifiMeasurements = new ArrayList<>();

                        int counklocalbeaconmeasuremets = localBeaconMeasurements.size();
                        for (int l = 0; l < counklocalbeaconmeasuremets; l++) {
                            INLocalBeaconMeasurement beaconMeasurement = (INLocalBeaconMeasurement) localBeaconMeasurements.get(l);
                            if (cell.Id == beaconMeasurement.CellId) {
                                beaconMeasurement.Cell = cell;
                                cell.BeaconMeasurements.add(beaconMeasurement);
                            }
                        }

                        int localwifimeasurementscount = localWifiMeasurements.size();
                        for (int w = 0; w < localwifimeasurementscount; w++) {
                            INLocalWifiMeasurement wifiMeasurement = (INLocalWifiMeasurement) localWifiMeasurements.get(w);
                            if (cell.Id == wifiMeasurement.CellId) {
                                wifiMeasurement.Cell = cell;
                                cell.WifiMeasurements.add(wifiMeasurement);
                            }
                        }

                        new StringBuilder("LocalCell ").append(k).append(" processed.");
                    }

                    // The building lists are rebuilt from the floor pass below, so cells whose
                    // FloorId matches no loaded floor are dropped from building.Cells and
                    // building.LocalCells.
                    building.Cells = new ArrayList<>();
                    building.LocalCells = new ArrayList<>();

                    // Linking cells to building floors
                    ArrayList<INFloor> floors = building.Floors;
                    int countfloors = floors.size();
                    for (int i = 0; i < countfloors; i++) {
                        INFloor floor = floors.get(i);

                        floor.Cells = new ArrayList<>();
                        int countcells1 = cells.size();
                        for (int k = 0; k < countcells1; k++) {
                            INCell cell = (INCell) cells.get(k);
                            // Each floor's Cells list is replaced, so a floor only holds cells
                            // from this load.
                            if (cell.FloorId == (floor.Id)) {
                                cell.Floor = floor;
                                floor.Cells.add(cell);
                                building.Cells.add(cell);
                            }
                        }

                        floor.LocalCells = new ArrayList<>();
                        int countlocalcells1 = localCells.size();
                        for (int k = 0; k < countlocalcells1; k++) {
                            INLocalCell cell = (INLocalCell) localCells.get(k);
                            if (cell.FloorId == floor.Id) {
                                cell.Floor = floor;
                                floor.LocalCells.add(cell);
                                building.LocalCells.add(cell);
                            }
                        }
                    }

                    // Notifying listeners
                    INDispatch.getInstance().executeOn(0, () -> notifyCellsLoaded(completionBlock, building));
                }
            }

            // Builds the Pair on queue 0 from the building's lists as they are when the relay
            // runs: global cells first, local cells second.
            private void notifyCellsLoaded(INCompletionBlock completionBlock, INBuilding building) {
                // Cells loaded
                if (completionBlock != null) {
                    Pair pair = new Pair(building.Cells, building.LocalCells);
                    completionBlock.onComplete(pair);
                }
            }
        });
    }

    //endregion

    //region Twindata: Device raw data


    public final void postRawBeaconsAndDevices(final ArrayList localBeacons, final ArrayList localDevices, final INCompletionBlock processingCompletionBlock, final INCompletionBlock completionBlock)
    {
        // Raw data is uploaded on queue 1. processingCompletionBlock gets (beacons, devices)
        // progress pairs, and completionBlock gets a single true at the end.
        INDispatch.getInstance().executeOn(1, () -> postRawBeaconsAndDevicesInternal(localBeacons, processingCompletionBlock, localDevices, completionBlock));
    }

    private void postRawBeaconsAndDevicesInternal(ArrayList localBeacons, final INCompletionBlock processingCompletionBlock, ArrayList localDevices, final INCompletionBlock completionBlock)
    {
        // Progress of raw data posting
        final float[] rawBeaconsProgress = { 0 };
        final float[] rawDevicesProgress = { 0 };

        // Beacons are posted before devices. Each upload's progress goes to its own array slot,
        // and every report carries both figures.
        rawBeaconService.postObjects(localBeacons, result -> onRawBeaconsProgress(rawBeaconsProgress, processingCompletionBlock, rawDevicesProgress, result));
        rawDeviceService.postObjects(localDevices, result -> onRawDevicesProgress(rawDevicesProgress, processingCompletionBlock, rawBeaconsProgress, result));

        // The final true is posted whatever the two uploads returned, so it only marks that both
        // calls came back.
        INDispatch.getInstance().executeOn(0, () -> notifyPostsComplete(completionBlock));
    }

    /**
     * The progress object is cast to float, so the service must report a Float. The array slot
     * lets the lambda update shared progress.
     */
    private static void onRawBeaconsProgress(float[] rawBeaconsProgress, INCompletionBlock processingCompletionBlock, float[] rawDevicesProgress, Object progress) {
        rawBeaconsProgress[0] = (float)progress;
        new StringBuilder("rawBeaconsProgress =").append(rawBeaconsProgress[0]);
        INDispatch.getInstance().executeOn(0, () -> notifyRawBeaconsProgress(processingCompletionBlock, rawBeaconsProgress, rawDevicesProgress));
    }

    /**
     * Pairs are ordered beacons first, devices second, in both progress relays.
     */
    private static void notifyRawBeaconsProgress(INCompletionBlock processingCompletionBlock, float[] rawBeaconsProgress, float[] rawDevicesProgress) {
        if (processingCompletionBlock != null) {
            Pair pair = Pair.create(rawBeaconsProgress[0], rawDevicesProgress[0]);
            processingCompletionBlock.onComplete(pair);
        }
    }

    private static void onRawDevicesProgress(float[] rawDevicesProgress, INCompletionBlock processingCompletionBlock, float[] rawBeaconsProgress, Object progress) {
        rawDevicesProgress[0] = (float)progress;
        new StringBuilder("rawDevicesProgress =").append(rawDevicesProgress[0]);
        INDispatch.getInstance().executeOn(0, () -> notifyRawDevicesProgress(processingCompletionBlock, rawBeaconsProgress, rawDevicesProgress));
    }

    private static void notifyRawDevicesProgress(INCompletionBlock processingCompletionBlock, float[] rawBeaconsProgress, float[] rawDevicesProgress) {
        if (processingCompletionBlock != null) {
            Pair pair = Pair.create(rawBeaconsProgress[0], rawDevicesProgress[0]);
            processingCompletionBlock.onComplete(pair);
        }
    }

    private static void notifyPostsComplete(INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(true);
        }
    }

    //endregion

    //region Twindata: Motion data

    private void loadFingerprint(final INApplication application, final INCompletionBlock completionBlock)
    {
        // Generating fingerprint
        INFingerprint fingerprint = INFingerprint.build(_configuration.getApplicationContext(), application.Id, currentProfile != null ? currentProfile.Id : null);

        // Sending to twin data
        Object result = fingerprintService.postObject(fingerprint);

        // Caching fingerprint
        application.Fingerprint = fingerprint;

        // Notify listener
        if (completionBlock != null) {
            // Called on the same queue-1 thread, not through queue 0. The fingerprint was stored
            // on the application even if the post returned null.
            completionBlock.onComplete(result);
        }
    }

    /**
     * With an open socket the point is also pushed over it. Without one a socket is opened and
     * this point is only posted to the backend, so socket delivery starts with the next point.
     */
    public final void sendTrackPoint(final INTrackPoint trackpoint, final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> sendTrackPointInternal(trackpoint, completionBlock));
    }

    private void sendTrackPointInternal(final INTrackPoint trackpoint, final INCompletionBlock completionBlock)
    {
        // Checking for websocket dialog allocated for building
        if (webSocket != null) {

            // Sending trackpoint to socket
            trackpoint.Channel = "trackpoints";
            // The Channel field is set before serializing, so the socket receives the point tagged
            // for the track point channel.
            String json = trackPointService.serialize(trackpoint);
            boolean result = webSocket.send(json);
            if (result) {
                new StringBuilder("Websocket client is sending trackpoint ").append(json).append(" for building ").append(trackpoint.Floor.BuildingId);
            }
        } else {

            // Creating web socket for track points
            openBuildingWebSocket(trackpoint.Floor.Building);
        }

        // Sending trackpoint to backend
        trackPointService.postObject(trackpoint);

        // The caller always receives null. The backend post result is not passed on.
        INDispatch.getInstance().executeOn(0, () -> notifyTrackPointSent(completionBlock));
    }

    private static void notifyTrackPointSent(INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(null);
        }
    }

    public final void sendLocation(final INLocation location, INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> sendLocationInternal(location, completionBlock));
    }

    /**
     * Posts on queue 1 and passes the service's result, possibly null, to queue 0.
     */
    private void sendLocationInternal(final INLocation location, final INCompletionBlock completionBlock)
    {
        // Sending location to backend
        Object result = locationService.postObject(location);

        INDispatch.getInstance().executeOn(0, () -> notifyLocationSent(completionBlock, result));
    }

    private static void notifyLocationSent(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    //endregion

    //region Websocket

    public final void sendMacAddress(final String macAddress, final INBuilding building, final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> sendMacAddressInternal(macAddress, building, completionBlock));
    }

    /**
     * Mirrors sendTrackPointInternal. Without a socket, this call opens one for the given building
     * and the address is not sent.
     */
    private void sendMacAddressInternal(final String macAddress, final INBuilding building, final INCompletionBlock completionBlock)
    {
        // Checking for websocket dialog allocated for building
        if (webSocket != null) {

            // Sending MAC address to socket
            NetworkChannel networkChannel = new NetworkChannel();
            // Lowercases the MAC address, so the same device gives the same string however it was
            // written.
            networkChannel.MacAddress = macAddress.toLowerCase();
            networkChannel.Channel = "mac_address";

            // This Gson writes only fields marked @Expose, so the NetworkChannel fields must carry
            // that annotation to appear in the JSON.
            String json = gson.toJson(networkChannel, NetworkChannel.class);
            boolean result = webSocket.send(json);
            if (result) {
                new StringBuilder("Websocket client is sending mac address: ").append(macAddress).append(" for building");
            }
        } else {

            // Creating web socket for building
            openBuildingWebSocket(building);
        }

        INDispatch.getInstance().executeOn(0, () -> notifyMacAddressSent(completionBlock));
    }

    private static void notifyMacAddressSent(INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(null);
        }
    }

    //endregion

    //region Twindata: Base libraries

    // region Downloading building depended data
    public final void syncBuildingData(final INBuilding building, final INCompletionBlock progressBlock, final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> runBuildingDataSync(building, progressBlock, completionBlock));
    }

    private void runBuildingDataSync(final INBuilding building, final INCompletionBlock progressBlock, final INCompletionBlock completionBlock) {
        // The loader runs its own progress reporting through progressBlock. Only the completion is
        // funnelled through onDataSyncResult.
        buildingDataLoader.searchInBuilding(building, progressBlock, result -> onDataSyncResult(completionBlock, result));
    }

    /**
     * The result is cast to ArrayList before being queued, so the loader must deliver a list or
     * null.
     */
    private static void onDataSyncResult(INCompletionBlock completionBlock, Object result) {
        ArrayList units = (ArrayList)result;
        INDispatch.getInstance().executeOn(0, () -> notifyDataSyncResult(completionBlock, units));
    }

    private static void notifyDataSyncResult(INCompletionBlock completionBlock, ArrayList units) {
        // Units loaded
        if (completionBlock != null) {
            completionBlock.onComplete(units);
        }
    }

    //endregion

    //region AR

    private void loadMapARPoints(final INBuilding building, final INCompletionBlock completionBlock)
    {
        // Assets are fetched by the nonzero AssetId values of the points, then attached per floor.
        building.MapARPoints = (ArrayList<INMapARPoint>)mapARPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("BuildingId", building.Id);}});
        if (building.MapARPoints == null) {
            return;
        }

        TreeSet assetIds = new TreeSet();

        int countMapARPointsObject=building.MapARPoints.size();

        for (int i=0; i<countMapARPointsObject; i++) {
            INMapARPoint arPoint = building.MapARPoints.get(i);
            if (arPoint.AssetId != 0) {
                assetIds.add(arPoint.AssetId);
            }
        }

        building.ARAssets = (ArrayList<INARAsset>)arAssetService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", assetIds);}});
        if (building.ARAssets == null) {
            return;
        }

        int countarpoints=building.MapARPoints.size();
        for (int m=0; m<countarpoints; m++) {
            INMapARPoint mapARPoint = building.MapARPoints.get(m);

            int countfloors=building.Floors.size();

            for (int i=0; i<countfloors; i++) {
                INFloor floor = building.Floors.get(i);

                // Points are linked to their floor and asset only here. A point whose FloorId
                // matches no loaded floor keeps no Floor and no Asset.
                if (mapARPoint.FloorId == floor.Id) {

                    int countarassets = building.ARAssets.size();
                    for (int j = 0; j < countarassets; j++) {
                        INARAsset asset = building.ARAssets.get(j);

                        // The first asset with the point's AssetId wins. The point is then added
                        // to its floor whether or not an asset matched.
                        if (mapARPoint.AssetId != 0 && asset.Id == mapARPoint.AssetId) {
                            mapARPoint.Asset = asset;
                            break;
                        }
                    }

                    mapARPoint.Floor = floor;
                    floor.MapARPoints.add(mapARPoint);

                    break;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, () -> notifyMapARPoints(completionBlock, building));
    }

    private static void notifyMapARPoints(INCompletionBlock completionBlock, INBuilding building) {
        // Map AR Points loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(building.MapARPoints);
        }
    }

    public final void requestGraphPointUpdate(final INBuilding building, final INGraphPoint graphPoint, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> runGraphPointUpdate(building, graphPoint, completionBlock));
    }

    private void runGraphPointUpdate(final INBuilding building, final INGraphPoint graphPoint, final INCompletionBlock completionBlock) {
        // The AR store loads assets for one graph point. Its result is relayed to queue 0
        // unchanged.
        arContentStore.loadMapAssets(building, graphPoint, result -> onGraphPointUpdated(completionBlock, result));
    }

    private static void onGraphPointUpdated(INCompletionBlock completionBlock, Object result) {
        INDispatch.getInstance().executeOn(0, () -> notifyGraphPointUpdated(completionBlock, result));
    }

    private static void notifyGraphPointUpdated(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public final void loadGeoARPointsAround(final double latitude, final double longitude, final INCompletionBlock completionBlock) {
        //loading bounds around you
        double[] coords = INConverter.getCoordinateBoundsForLocationCoordinate(latitude, longitude, 500);
        // Bounds are computed on the caller's thread from the coordinates and the 500 passed to
        // INConverter. Only the four-value array reaches the queued job.
        INDispatch.getInstance().executeOn(1, () -> loadGeoARPointsInBounds(coords, completionBlock));
    }

    private void loadGeoARPointsInBounds(final double[] coords, final INCompletionBlock completionBlock) {

        //loading geo AR points by coords
        List geoARPoints = geoARPointService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            // The array is read as minimum latitude, minimum longitude, maximum latitude and
            // maximum longitude, matching the Gte and Lte filter keys.
            put("LatGte", coords[0]);
            put("LonGte", coords[1]);
            put("LatLte", coords[2]);
            put("LonLte", coords[3]);
            // Needs currentApplication, read on queue 1. The points found replace
            // currentApplication.GeoARPoints.
            put("ApplicationId", INService.this.currentApplication.Id);}});
        currentApplication.GeoARPoints = (ArrayList<INGeoARPoint>)geoARPoints;
        if (currentApplication.GeoARPoints == null) {
            return;
        }

        //collecting assets id from loaded geo ar points
        TreeSet assetIds = new TreeSet();
        int countGeoARPointsObject = currentApplication.GeoARPoints.size();
        for (int i = 0; i < countGeoARPointsObject; i++) {
            INGeoARPoint arPoint = currentApplication.GeoARPoints.get(i);
            if (arPoint.AssetId != 0) {
                assetIds.add(arPoint.AssetId);
            }
        }

        //loading ar assets by assets id
        List arAssets = arAssetService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("Id", assetIds);}});
        // Assets are stored separately on the application as GeoARAssets, then attached to points
        // by first id match.
        currentApplication.GeoARAssets = (ArrayList<INARAsset>)arAssets;
        if (currentApplication.GeoARAssets == null) {
            return;
        }

        //setting ar assets into geo ar poins
        int countarpoints = currentApplication.GeoARPoints.size();
        for (int m = 0; m < countarpoints; m++) {
            INGeoARPoint geoARPoint = currentApplication.GeoARPoints.get(m);

            int countarassets = currentApplication.GeoARAssets.size();
            for (int j = 0; j < countarassets; j++) {
                INARAsset asset = currentApplication.GeoARAssets.get(j);

                if (geoARPoint.AssetId != 0 && asset.Id == geoARPoint.AssetId) {
                    geoARPoint.Asset = asset;
                    break;
                }
            }
        }
        INDispatch.getInstance().executeOn(0, () -> notifyGeoARPoints(completionBlock));
    }

    /**
     * Reads currentApplication when the relay runs, so a change of application in between would
     * deliver the newer application's points.
     */
    private void notifyGeoARPoints(INCompletionBlock completionBlock) {
        // Geo AR Points loaded
        if (completionBlock != null)
        {
            completionBlock.onComplete(currentApplication.GeoARPoints);
        }
    }

    /**
     * Needs currentApplication. With no geo points yet, an empty list is returned at once on the
     * caller's thread.
     */
    public final void loadCachedGeoARPoints(final INCompletionBlock completionBlock) {
        //checking list of geoARPoints
        if (currentApplication.GeoARPoints == null) {
            if (completionBlock != null) {
                completionBlock.onComplete(new ArrayList<INGeoARPoint>());
            }
            return;
        }
        //loading assets into geo ar points from cache
        arContentStore.loadGeoAssets(currentApplication.GeoARPoints, result -> notifyCachedGeoARPoints(completionBlock, result));
    }

    private static void notifyCachedGeoARPoints(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }
    //endregion

    //region Notifications

    public final void saveBeaconNotificationStamp(final INBeaconNotification notification) {
        INDispatch.getInstance().executeOn(1, () -> runBeaconNotificationStamp(notification, null));
    }

    /**
     * The stamp is built with Id, timestamps and Deleted all zero, and only the notification and
     * application ids set. The public caller passes a null block, so nothing is reported.
     */
    private void runBeaconNotificationStamp(final INBeaconNotification notification, final INCompletionBlock completionBlock) {

        //creating stamp & sending to server
        INBeaconNotificationStamp stamp = new INBeaconNotificationStamp();
        stamp.Id = 0L;
        stamp.BeaconNotificationId = notification.Id;
        stamp.CreatedAt = 0L;
        stamp.UpdatedAt = 0L;
        stamp.ApplicationId = notification.ApplicationId;
        stamp.Deleted = 0;

        // The post result is discarded, so a failed stamp is not retried or reported.
        beaconNotificationStampService.postObject(stamp);
        INDispatch.getInstance().executeOn(0, () -> notifyBeaconNotificationStamped(completionBlock));
    }

    private static void notifyBeaconNotificationStamped(INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(null);
        }
    }


    public final void saveLocalNotificationStamp(final int notificationId, final long applicationId) {
        INDispatch.getInstance().executeOn(1, () -> runLocalNotificationStamp(notificationId, applicationId, null));
    }

    /**
     * Same stamp pattern as beacon notifications, keyed by the local notification id and the given
     * application id.
     */
    private void runLocalNotificationStamp(final int notificationId, final long applicationId, final INCompletionBlock completionBlock) {
        //creating stamp & sending to server
        INLocalNotificationStamp stamp = new INLocalNotificationStamp();
        stamp.Id = 0L;
        stamp.LocalNotificationId = notificationId;
        stamp.CreatedAt = 0L;
        stamp.UpdatedAt = 0L;
        stamp.ApplicationId = applicationId;
        stamp.Deleted = 0;

        localNotificationStampService.postObject(stamp);
        INDispatch.getInstance().executeOn(0, () -> notifyLocalNotificationStamped(completionBlock));
    }

    private static void notifyLocalNotificationStamped(INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(null);
        }
    }

    /**
     * Loads what the notifier watches for every application: the beacon notifications with their
     * beacons, the local notification schedules from now on with their notifications, and the
     * buildings, in that order.
     */
    public final void getMonitoringObjects(final INResultsBlock resultsBlock) {
        INDispatch.getInstance().executeOn(1, () -> runMonitoringObjectsLoad(resultsBlock));
    }

    /**
     * Any exception in the chain, including a null fetch result used in a for-each loop, is caught
     * and delivered as error with results left null.
     */
    private void runMonitoringObjectsLoad(final INResultsBlock resultsBlock) {
        List results = null;
        Exception error = null;
        try {
            TreeSet applicationIds = new TreeSet();
            // Starts from every application row the session can see, not only currentApplication.
            for (Object application : _applicationService.fetchObjectsWithFilter(null)) {
                applicationIds.add(((INApplication) application).Id);
            }

            // The filter objects take this service and an id set. Beacon notifications are linked
            // to beacons by scanning the fetched beacons for the first Id match.
            ArrayList<INBeaconNotification> beaconNotifications = (ArrayList<INBeaconNotification>) _beaconNotificationService.fetchObjectsWithFilter(new ApplicationIdsParams(this, applicationIds));
            TreeSet beaconIds = new TreeSet();
            for (INBeaconNotification notification : beaconNotifications) {
                beaconIds.add(notification.BeaconId);
            }
            List beacons = _beaconService.fetchObjectsWithFilter(new IdsParams(this, beaconIds));
            for (INBeaconNotification notification : beaconNotifications) {
                for (Object beacon : beacons) {
                    if (((INBeacon) beacon).Id == notification.BeaconId) {
                        notification.Beacon = (INBeacon) beacon;
                        break;
                    }
                }
            }

            // Schedule starts are in seconds.
            ArrayList<INLocalNotificationSchedule> schedules = (ArrayList<INLocalNotificationSchedule>) _localNotificationScheduleService.fetchObjectsWithFilter(new StartGteApplicationIdsParams(this, System.currentTimeMillis() / 1000, applicationIds));
            TreeSet notificationIds = new TreeSet();
            for (INLocalNotificationSchedule schedule : schedules) {
                notificationIds.add(schedule.LocalNotificationId);
            }
            List notifications = _localNotificationService.fetchObjectsWithFilter(new IdsFilterParams(this, notificationIds));
            for (INLocalNotificationSchedule schedule : schedules) {
                for (Object notification : notifications) {
                    if (((INLocalNotification) notification).Id == schedule.LocalNotificationId) {
                        schedule.LocalNotification = (INLocalNotification) notification;
                        break;
                    }
                }
            }

            List buildings = _buildingService.fetchObjectsWithFilter(new ApplicationIdsFilterParams(this, applicationIds));
            // The fixed order is beacon notifications, schedules, buildings. Arrays.asList gives a
            // fixed-size list, so receivers cannot add to or remove from it.
            results = Arrays.asList(beaconNotifications, schedules, buildings);
        } catch (Exception e) {
            error = e;
        }
        final List loaded = results;
        final Exception failure = error;
        INDispatch.getInstance().executeOn(0, () -> notifyMonitoringObjects(resultsBlock, loaded, failure));
    }

    private static void notifyMonitoringObjects(INResultsBlock resultsBlock, List results, Exception error) {
        if (resultsBlock != null) {
            resultsBlock.onResults(results, error);
        }
    }

    // endregion

    // region Actions

    public void saveActionStamp(final String actionName, final INCompletionBlock completionBlock) {
        // Checked on the caller's thread: with no application or no actions, the block gets null
        // at once and nothing is queued.
        if (currentApplication == null || currentApplication.Actions == null || currentApplication.Actions.size() <= 0) {
            if (completionBlock != null) {
                completionBlock.onComplete(null);
            }
            return;
        }
        INDispatch.getInstance().executeOn(1, () -> runActionStamp(actionName, completionBlock));
    }

    private void runActionStamp(final String actionName, final INCompletionBlock completionBlock) {
        // getting action
        INAction action = null;
        INActionStamp stamp = null;
        for (int i = 0; i < this.currentApplication.Actions.size(); i++) {
            action = this.currentApplication.Actions.get(i);
            // Takes the first action whose Name equals actionName. Name must be non-null, since
            // equals is called on it.
            if (action.Name.equals(actionName)) {
                stamp = new INActionStamp();
                stamp.Id = 0L;
                stamp.ActionId = action.Id;
                // Stamps carry the Android device id and zeroed Id, timestamps and Deleted flag.
                stamp.Device = INUtils.getAndroidId(this._configuration.getApplicationContext());
                stamp.CreatedAt = 0L;
                stamp.UpdatedAt = 0L;
                stamp.ApplicationId = action.ApplicationId;
                stamp.Deleted = 0;
                break;
            }
        }
        if (stamp != null) {
            final INActionStamp parseObject = (INActionStamp) this.actionStampService.postObject(stamp);
            INDispatch.getInstance().executeOn(0, () -> notifyActionStamp(completionBlock, parseObject));
        } else if (completionBlock != null)
        {
            // When no action matches, the block gets null directly on this queue-1 thread rather
            // than through queue 0.
            completionBlock.onComplete(null);
        }
    }

    private static void notifyActionStamp(INCompletionBlock completionBlock, INActionStamp parseObject) {
        if (completionBlock != null) {
            completionBlock.onComplete(parseObject);
        }
    }

    // endregion

    //region Procedures

    public final void saveProcedure(final INProcedure procedure, final INCompletionBlock completionBlock)
    {
        INDispatch.getInstance().executeOn(1, () -> runProcedureSave(procedure, completionBlock));
    }

    /**
     * Posts the procedure and passes back the server copy cast to INProcedure, or null on failure.
     */
    private void runProcedureSave(final INProcedure procedure, final INCompletionBlock completionBlock) {
        // posting procedure to backend
        INProcedure parseObject = (INProcedure) this._procedureService.postObject(procedure);
        INDispatch.getInstance().executeOn(0, () -> notifyProcedureSaved(completionBlock, parseObject));
    }

    private static void notifyProcedureSaved(INCompletionBlock completionBlock, INProcedure parseObject) {
        if (completionBlock != null) {
            completionBlock.onComplete(parseObject);
        }
    }

    public final void fetchSharedProcedure(final String uuid, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> runSharedProcedureFetch(uuid, completionBlock));
    }

    private void runSharedProcedureFetch(final String uuid, final INCompletionBlock completionBlock) {
        // getting shared procedure
        List array = this._sharedProcedureService.getObjectsWithFilter(new LinkedHashMap<String, Object>(){{put("UUID", uuid);}});
        INDispatch.getInstance().executeOn(0, () -> notifySharedProcedure(completionBlock, array));
    }

    private static void notifySharedProcedure(INCompletionBlock completionBlock, List array) {
        if (completionBlock != null) {
            // A result is delivered only when exactly one procedure has the UUID. None, several or
            // a failed fetch all give null.
            completionBlock.onComplete((array == null || array.size() != 1) ? null : array.get(0));
        }
    }

    //endregion

    //region Websockets

    private WebSocket webSocket;
    /**
     * Replaced each time a building socket is opened, so every socket gets a new client.
     */
    private OkHttpClient httpClient;

    /**
     * Receives lists of MacRssiSample rows parsed from socket messages. It is set from outside and
     * may be null, in which case messages are dropped.
     */
    public ModelListCallback _applicationWebSocketDelegate;

    /**
     * Created in the constructor with HTML escaping off, so characters such as < and = are written
     * literally in socket JSON.
     */
    private Gson gson;

    /**
     * Closes any current socket with code 1000, the normal-closure code of the WebSocket protocol,
     * then opens a new one. Needs currentApplication, whose Id forms part of the path.
     */
    private void openBuildingWebSocket(final INBuilding building)
    {
        // Closing current building websocket
        if (webSocket != null) {
            webSocket.close(1000, "Closed");
            webSocket = null;
        }

        // Opening web socket for the building of the current application
        String buildingInfoStringURL = _configuration.getWebSocketUrl() + "/application/" + currentApplication.Id + "/" + building.Id;
        Request request = new Request.Builder()
                .url(buildingInfoStringURL)
                .build();

        // Each socket gets a new client. The listener below clears the field only for its own
        // socket.
        this.httpClient = new OkHttpClient();
        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                try {

                    // Parsing incoming model structure
                    RemoteCall remoteCall = gson.fromJson(text, RemoteCall.class);

                    // Checking for message type
                    if (remoteCall.appLabel.equals("inap") && remoteCall.modelName.equals("devicerssi") && remoteCall.Method.equals("create")) {

                        // Deserializing models
                        INObjectService.ArrayListTypeToken tempTypeToken = new INObjectService.ArrayListTypeToken(MacRssiSample.class);
                        // The payload is re-serialized and parsed as a list of MacRssiSample. Only
                        // messages whose labels match inap, devicerssi and create reach this step.
                        String dataString = gson.toJson(remoteCall.payload, tempTypeToken);
                        List loadedRows = (List) gson.fromJson(dataString, tempTypeToken);

                        // Notifying results
                        if (_applicationWebSocketDelegate != null)
                        {
                            _applicationWebSocketDelegate.onModelsLoaded(loadedRows);
                        }
                    }

                } catch (Exception exception) {
                    // Malformed messages and parse errors are swallowed, so one bad frame does not
                    // close the socket.
                    exception.getMessage();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // This closes the socket that is closing, not the one now held in the field.
                webSocket.close(code, "Closing...");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // The field is cleared only if it still holds this socket. A late close from an
                // older socket then cannot null a newer one.
                if (INService.this.webSocket == webSocket) {
                    INService.this.webSocket = null;
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                // On failure the socket is closed with code 1000 and the field cleared under the
                // same identity check as onClosed.
                webSocket.close(1000, "Closed.");
                if (INService.this.webSocket == webSocket) {
                    INService.this.webSocket = null;
                }
            }
        });
    }

    //endregion

    //region Other tables
    public void fetchPolylineWithQuery(final LinkedHashMap<String, String> params, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> runPolylineFetch(params, completionBlock));
    }

    private void runPolylineFetch(final LinkedHashMap params, final INCompletionBlock completionBlock) {
        INCompletionBlock completionBlock1 = result -> onPolylineFetched(completionBlock, result);
    }

    /**
     * Relays the result to queue 0 through the null-safe notifier.
     */
    private static void onPolylineFetched(INCompletionBlock completionBlock, Object result) {
        INDispatch.getInstance().executeOn(0, () -> notifyPolylineFetched(completionBlock, result));
    }

    private static void notifyPolylineFetched(INCompletionBlock completionBlock, Object result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    //endregion

    //region Utilities

    private void deleteTimeOfAllServices() {

        // Drops the stored sync time of each service listed. Called from the constructor on a
        // version change and from closeSessionAndReset, so the next fetches start without a saved
        // time.
        INService.this.profileService.deleteTime();
        INService.this._applicationService.deleteTime();
        INService.this.countryService.deleteTime();
        INService.this.cityService.deleteTime();
        INService.this.regionService.deleteTime();
        INService.this.categoryService.deleteTime();
        INService.this.ownerService.deleteTime();
        INService.this.buildingTypeService.deleteTime();
        INService.this.territoryService.deleteTime();
        INService.this._buildingService.deleteTime();
        INService.this.floorService.deleteTime();
        INService.this.graphPointService.deleteTime();
        INService.this.graphEdgeService.deleteTime();
        INService.this.roomService.deleteTime();
        INService.this.polygonService.deleteTime();
        INService.this.pointService.deleteTime();
        INService.this.iconTypeService.deleteTime();
        INService.this.iconDescriptionService.deleteTime();
        INService.this.iconService.deleteTime();
        INService.this._beaconService.deleteTime();
        INService.this.calibrationBeaconService.deleteTime();
        INService.this.beaconPointService.deleteTime();
        INService.this._beaconNotificationService.deleteTime();
        INService.this._localNotificationService.deleteTime();
        INService.this.localNotificationStampService.deleteTime();
        INService.this._localNotificationScheduleService.deleteTime();
        INService.this.cellService.deleteTime();
        INService.this.localCellService.deleteTime();
        INService.this.beaconMeasurementService.deleteTime();
        INService.this.localBeaconMeasurementService.deleteTime();
        INService.this.wifiMeasurementService.deleteTime();
        INService.this.localWifiMeasurementService.deleteTime();
        INService.this.trackPointService.deleteTime();
        INService.this.fingerprintService.deleteTime();
        INService.this.buildingEventService.deleteTime();
        INService.this.buildingEventScheduleService.deleteTime();
        INService.this.roomEventService.deleteTime();
        INService.this.roomEventScheduleService.deleteTime();
        INService.this.ownerEventService.deleteTime();
        INService.this.ownerEventScheduleService.deleteTime();
        INService.this.buildingNewsService.deleteTime();
        INService.this.roomNewsService.deleteTime();
        INService.this.ownerNewsService.deleteTime();
        INService.this.mapARPointService.deleteTime();
        INService.this.arAssetService.deleteTime();
        INService.this.geoARPointService.deleteTime();
        INService.this.pointCloudLocalChunkService.deleteTime();
        INService.this.pointCloudLocalPointService.deleteTime();
        INService.this.pointCloudChunkService.deleteTime();
        INService.this.pointCloudPointService.deleteTime();
        INService.this.beaconNotificationStampService.deleteTime();
        INService.this.mediaAssetService.deleteTime();
        INService.this.mediaPointService.deleteTime();
        INService.this.tourService.deleteTime();
        INService.this.tourPointService.deleteTime();
        INService.this.panoramaPointService.deleteTime();
        INService.this.panoramaAssetService.deleteTime();
        INService.this.infomatPointService.deleteTime();
        INService.this.infomatService.deleteTime();
        INService.this.favouriteBuildingService.deleteTime();
        INService.this.favouriteRoomService.deleteTime();
        INService.this.favouriteOwnerService.deleteTime();
        INService.this.feedbackTypeService.deleteTime();
        INService.this.buildingFeedbackService.deleteTime();
        INService.this.ownerFeedbackService.deleteTime();
        INService.this.roomFeedbackService.deleteTime();
        INService.this.imageAssetService.deleteTime();
        INService.this.imageGalleryService.deleteTime();
        INService.this.deviceService.deleteTime();
        INService.this.devicePointService.deleteTime();
        this.actionService.deleteTime();
        this.actionStampService.deleteTime();
        this.bannedAccountService.deleteTime();
        this.profilesService.deleteTime();
        this.deviceServerService.deleteTime();
        this._procedureService.deleteTime();
        this._sharedProcedureService.deleteTime();
    }

    /**
     * Cancels in-flight requests across the table services, the AR content store, the auth service
     * and the 3D model loader, then calls System.gc(), which only asks the runtime to collect.
     */
    public final void cancelAllRequests() {
        INService.this.profileService.cancelAllRequests();
        INService.this._applicationService.cancelAllRequests();
        INService.this.countryService.cancelAllRequests();
        INService.this.cityService.cancelAllRequests();
        INService.this.regionService.cancelAllRequests();
        INService.this.categoryService.cancelAllRequests();
        INService.this.ownerService.cancelAllRequests();
        INService.this.buildingTypeService.cancelAllRequests();
        INService.this.territoryService.cancelAllRequests();
        INService.this._buildingService.cancelAllRequests();
        INService.this.floorService.cancelAllRequests();
        INService.this.graphPointService.cancelAllRequests();
        INService.this.graphEdgeService.cancelAllRequests();
        INService.this.roomService.cancelAllRequests();
        INService.this.polygonService.cancelAllRequests();
        INService.this.pointService.cancelAllRequests();
        INService.this.iconTypeService.cancelAllRequests();
        INService.this.iconDescriptionService.cancelAllRequests();
        INService.this.iconService.cancelAllRequests();
        INService.this._beaconService.cancelAllRequests();
        INService.this.calibrationBeaconService.cancelAllRequests();
        INService.this.beaconPointService.cancelAllRequests();
        INService.this._beaconNotificationService.cancelAllRequests();
        INService.this._localNotificationService.cancelAllRequests();
        INService.this.localNotificationStampService.cancelAllRequests();
        INService.this._localNotificationScheduleService.cancelAllRequests();
        INService.this.cellService.cancelAllRequests();
        INService.this.localCellService.cancelAllRequests();
        INService.this.beaconMeasurementService.cancelAllRequests();
        INService.this.localBeaconMeasurementService.cancelAllRequests();
        INService.this.wifiMeasurementService.cancelAllRequests();
        INService.this.localWifiMeasurementService.cancelAllRequests();
        INService.this.trackPointService.cancelAllRequests();
        INService.this.fingerprintService.cancelAllRequests();
        INService.this.buildingEventService.cancelAllRequests();
        INService.this.buildingEventScheduleService.cancelAllRequests();
        INService.this.roomEventService.cancelAllRequests();
        INService.this.roomEventScheduleService.cancelAllRequests();
        INService.this.ownerEventService.cancelAllRequests();
        INService.this.ownerEventScheduleService.cancelAllRequests();
        INService.this.buildingNewsService.cancelAllRequests();
        INService.this.roomNewsService.cancelAllRequests();
        INService.this.ownerNewsService.cancelAllRequests();
        INService.this.arAssetService.cancelAllRequests();
        INService.this.mapARPointService.cancelAllRequests();
        INService.this.geoARPointService.cancelAllRequests();
        // The AR content store is cancelled here too, so asset downloads stop along with the table
        // requests.
        INService.this.arContentStore.cancelAllRequests();
        INService.this.pointCloudLocalChunkService.deleteTime();
        INService.this.pointCloudLocalPointService.deleteTime();
        INService.this.pointCloudChunkService.deleteTime();
        INService.this.pointCloudPointService.deleteTime();
        INService.this.beaconNotificationStampService.cancelAllRequests();
        INService.this.mediaAssetService.cancelAllRequests();
        INService.this.mediaPointService.cancelAllRequests();
        INService.this.tourService.cancelAllRequests();
        INService.this.tourPointService.cancelAllRequests();
        INService.this.panoramaPointService.cancelAllRequests();
        INService.this.panoramaAssetService.cancelAllRequests();
        INService.this.infomatPointService.cancelAllRequests();
        INService.this.infomatService.cancelAllRequests();
        INService.this.favouriteBuildingService.cancelAllRequests();
        INService.this.favouriteRoomService.cancelAllRequests();
        INService.this.favouriteOwnerService.cancelAllRequests();
        INService.this.feedbackTypeService.cancelAllRequests();
        INService.this.buildingFeedbackService.cancelAllRequests();
        INService.this.ownerFeedbackService.cancelAllRequests();
        INService.this.roomFeedbackService.cancelAllRequests();
        INService.this.imageAssetService.cancelAllRequests();
        INService.this.imageGalleryService.cancelAllRequests();
        INService.this.deviceService.cancelAllRequests();
        INService.this.devicePointService.cancelAllRequests();
        // Cancelling the auth service stops pending login or token calls as well.
        this.authService.cancelAllRequests();
        this.model3DLoader.cancelAllRequests();
        this.actionService.cancelAllRequests();
        this.actionStampService.cancelAllRequests();
        this.bannedAccountService.cancelAllRequests();
        this.profilesService.cancelAllRequests();
        this.deviceServerService.cancelAllRequests();
        this._procedureService.cancelAllRequests();
        this._sharedProcedureService.cancelAllRequests();
        System.gc();
    }

    //endregion

    //region 3D Models

    public void loadINBuildingModel3D(final INBuilding building, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> loadBuildingModel3DInternal(building, completionBlock));
    }

    /**
     * Fetches the building's models with DeviceType 0. Each model's SizeInBytes is filled from the
     * downloader's content length, so callers can show sizes before downloading.
     */
    private void loadBuildingModel3DInternal(final INBuilding building, final INCompletionBlock completionBlock) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("BuildingId", building.Id);
        params.put("DeviceType", 0);
        ArrayList<INBuildingModel3D> buildingModel3DS = (ArrayList<INBuildingModel3D>) buildingModel3DService.fetchObjectsWithFilter(params);

        if (buildingModel3DS != null) {
            for (INBuildingModel3D buildingModel3D: buildingModel3DS) {
                buildingModel3D.SizeInBytes = model3DLoader.fetchContentLength(buildingModel3D);
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            private ArrayList loadedModels;

            @Override
            public void run() {
                loadedModels = buildingModel3DS;
                // A null fetch is turned into an empty list. Unlike most callbacks here,
                // completionBlock is called without a null check, so callers must pass one.
                if (loadedModels == null) {
                    completionBlock.onComplete(new ArrayList<INBuildingModel3D>());
                } else {
                    completionBlock.onComplete(loadedModels);
                }
            }
        });
    }

    public void load3DModel(final INBuildingModel3D buildingModel3D, INProgressBlock progressBlock, INCompletionBlock model3DLoaded) {
        // Without a downloader, the block is answered with null at once on the caller's thread.
        if (model3DLoader == null) {
            model3DLoaded.onComplete(null);
            return;
        }

        INDispatch.getInstance().executeOn(1, () -> runModel3DLoad(buildingModel3D, progressBlock, model3DLoaded));
    }

    private void runModel3DLoad(final INBuildingModel3D buildingModel3D, final INProgressBlock progressBlock, final INCompletionBlock model3DLoaded) {
        ModelDownloader modelDownloader = model3DLoader;

        // Both wrappers post to queue 0, so progress and completion from the downloader reach the
        // caller through the dispatcher.
        INProgressBlock progressDispatcher = new INProgressBlock() {
            @Override
            public void onProgress(Object result) {
                dispatchProgress(progressBlock, result);
            }
        };
        INCompletionBlock model3DLoadedBlock = new INCompletionBlock() {
            @Override
            public void onComplete(Object result) {
                dispatchModel3DCompletion(model3DLoaded, result);
            }
        };

        if (model3DLoadedBlock == null) {
            return;
        }
        // Offline, or with no model, the caller gets null and nothing is downloaded.
        if (!modelDownloader.reachability.IsInternetReachable || buildingModel3D == null) {
            // Notifying listener (no loaded data)
            model3DLoadedBlock.onComplete(null);
            return;
        }
        // Strips the extension after the last dot, so "tower.zip" gives "tower". Model3d must
        // contain a dot, since lastIndexOf returns -1 otherwise and substring then throws.
        String modelName = buildingModel3D.Model3d.substring(0, buildingModel3D.Model3d.lastIndexOf('.'));

        // The archive lives in its own folder: for "tower.zip" the paths are modelsDir/tower and
        // modelsDir/tower/tower.zip. Both are stored on the shared downloader.
        modelDownloader.modelPath = modelDownloader.modelsDir.getPath() + "/" + modelName;
        modelDownloader.zipPath = modelDownloader.modelPath + "/" + buildingModel3D.Model3d;
        // An archive already on disk is returned by path without a download, so a second load of
        // the same model is immediate.
        if (new File(modelDownloader.zipPath).exists()) {
            // Notifying listener
            String modelPath = modelDownloader.zipPath;
            model3DLoadedBlock.onComplete(modelPath);
            return;
        }

        File file = new File(modelDownloader.modelPath);
        if (!file.exists()) {
            // mkdir creates only the last folder, so modelsDir itself must already exist.
            file.mkdir();
        }
        // Archives are requested from the models3d folder under the media base URL, named by
        // Model3d.
        String requestUrl = modelDownloader.configuration.getMediaUrl() + "/models3d/" + buildingModel3D.Model3d;
        Log.i("DOWNLOAD", "load3DModelForBuilding: requestUrl = " + requestUrl);
        modelDownloader.downloadModelArchive(requestUrl, progressDispatcher, model3DLoadedBlock);
    }

    private static void dispatchProgress(INProgressBlock progressBlock, Object result) {
        INDispatch.getInstance().executeOn(0, () -> notifyProgressListener(progressBlock, result));
    }

    private static void notifyProgressListener(INProgressBlock progressBlock, Object result) {
        if (progressBlock != null) {
            progressBlock.onProgress(result);
        }
    }

    private static void dispatchModel3DCompletion(INCompletionBlock model3DLoaded, Object result) {
        INDispatch.getInstance().executeOn(0, () -> notifyModel3DLoaded(model3DLoaded, result));
    }

    private static void notifyModel3DLoaded(INCompletionBlock model3DLoaded, Object result) {
        if (model3DLoaded != null) {
            model3DLoaded.onComplete(result);
        }
    }

    //endregion

    //region 3D Models: synchronous

    @android.support.annotation.Nullable
    public String buildingModels3DRootDir() {
        // Returns null when there is no downloader or no models directory. Otherwise it returns
        // the directory's absolute path, synchronously.
        if (model3DLoader == null || model3DLoader.modelsDir == null) {
            return null;
        }
        return model3DLoader.modelsDir.getAbsolutePath();
    }

    //endregion

}
