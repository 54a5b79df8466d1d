package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pro.melvilio.indoorssdk.SdkTestSupport.idleUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.indoorssdk.SdkTestSupport.find;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import backend.BackendServer;
import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoors3dengine.INARActivity;
import pro.melvilio.indoors3dengine.INARMessengerService;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.model.INRoomNews;
import pro.melvilio.indoorssdk.model.INBuildingNews;
import pro.melvilio.indoorssdk.model.INOwnerNews;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.services.INService;

import unnamed.ArButton;
import unnamed.BadgeView;
import unnamed.BottomStartInsetButton;
import unnamed.BuildingClusterItem;
import unnamed.BuildingLabel;
import unnamed.BottomEndRaisedButton;
import unnamed.BottomStartEdgeButton;
import unnamed.BuildingMapView;
import unnamed.IndoorMapOverlay;
import unnamed.InfomatPointView;
import unnamed.InfomatView;
import unnamed.MeasurementMenu;
import unnamed.ScannerPickerView;
import unnamed.EventView;
import unnamed.EventsView;
import unnamed.FloorView;
import unnamed.FloorSelector;
import unnamed.GlobeButton;
import unnamed.IndoorLocationEngine;
import unnamed.MediaPointInfoView;
import unnamed.MediaPointView;
import unnamed.PanoramaViewer;
import unnamed.RoomInfoView;
import unnamed.RoomMarker;
import unnamed.RouteInfoView;
import unnamed.RouteMetricsView;
import unnamed.RoomView;
import unnamed.ShapeView2;
import unnamed.TopEndButton;
import unnamed.TopEndLoweredButton;
import unnamed.TopStartButton;
import unnamed.TopStartFarButton;
import unnamed.TourBottomSheet;
import unnamed.TourPickerView;
import unnamed.UserLocationMarker;

/**
 * The building map's jobs, run from INMapFragment in an activity as the app hosts it, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class INMapFragmentTest {

    /**
     * Records what the map tells its host.
     */
    static final class Host implements INMapFragmentDelegate {
        final Set<Class> layersReady = new HashSet<>();
        boolean mapReady;
        INFloor floor;
        ArrayList<INRoom> rooms;
        INTour tour;
        INBuilding changedTo;
        boolean mediaPointClosed;

        @Override
        public void onMapReady(INMapView mapView) {
        }

        @Override
        public void onShouldDrawBuilding(INMapView mapView, INBuilding building) {
        }

        @Override
        public void onBuildingLayerReady(INMapView mapView, Class clazz) {
            layersReady.add(clazz);
        }

        @Override
        public void onBuildingMapReady(INMapView mapView, INBuilding building) {
            mapReady = true;
        }

        @Override
        public void onFloorChanged(INMapView mapView, INFloor floor) {
            this.floor = floor;
        }

        @Override
        public void onRoomsSelected(INMapView mapView, ArrayList<INRoom> rooms) {
            this.rooms = rooms;
        }

        @Override
        public void onTourSelected(INTour tour) {
            this.tour = tour;
        }

        @Override
        public void onBuildingChanged(INMapView mapView, INBuilding building) {
            changedTo = building;
        }

        @Override
        public void onMediaPointViewClosed(INMapView mapView) {
            mediaPointClosed = true;
        }
    }

    @Rule
    public final TestName name = new TestName();

    private static View screen;
    private AppCompatActivity activity;
    private INMapFragment fragment;
    private Host host;
    private ArrayList<INBuilding> buildings;

    @Before
    public void setUp() throws Exception {
        // the tool app: INCoreConfiguration reads the package name of the host application
        if (name.getMethodName().startsWith("inTheToolApp"))
            RuntimeEnvironment.getApplication().getApplicationInfo().packageName = "pro.melvilio.inapp";
        INCore core = SdkTestSupport.startCore();
        buildings = SdkTestSupport.loadBuildings(core.getService());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new INMapFragment();
        host = new Host();
        fragment.setDelegate(host);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Location (with GPS on) and microphone granted, as a user would.
     */
    private void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The radios can't scan here: the engine is told its scanner started and then reports fixes,
     * as its locator does.
     */
    private static void fix(float x, float y, int floor) {
        IndoorLocationEngine engine = INCore.getInstance().getNavigation();
        engine.listener.onPosition(engine, x, y, floor);
        idle();
    }

    /**
     * Runs the main looper with its clock moving on, so animations and delayed steps finish.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) {
        // the screen draws a frame: the 2D map moves its camera while drawing
        return SdkTestSupport.runUntil(condition, millis, () -> {
            if (screen != null && screen.getWidth() > 0)
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        });
    }

    private static int pixel(View view, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap((int) x + 1, (int) y + 1, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    private static void idle() {
        waitFor(() -> false, 200);
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private INMapView open(INBuilding building) {
        fragment.setBuilding(building);
        assertTrue("map ready", idleUntil(() -> host.mapReady, 30000));
        screen = fragment.getView();
        return (INMapView) fragment.getView();
    }

    @Test
    public void opensABuildingAndDrawsItsFloorsRoomsLabelsAndIcons() throws Exception {
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);

        assertEquals(15, host.layersReady.size());
        assertEquals(building.Floors.size(), mapView.roomsLayer.floorViews.size());
        FloorView floorView = mapView.roomsLayer.floorViews.get(0);
        INFloor floor = building.Floors.get(0);
        assertEquals(floor.Rooms.size(), floorView.roomLayer.getChildCount());
        assertEquals(floor.Polygons.size(), floorView.pathLayer.getChildCount());
        assertEquals(floor.Icons.size(), floorView.buildingFloorLayer.getChildCount());
        RoomView labelled = (RoomView) floorView.roomLayer.getChildAt(0);
        assertNotNull(labelled.room.Owner);
        Field path = ShapeView2.class.getDeclaredField("path");
        path.setAccessible(true);
        assertNotNull("owner's name drawn as the room's label", path.get(labelled.labelView));
        assertEquals(View.VISIBLE, mapView.roomsLayer.getVisibility());
        assertNotNull(find(mapView, BuildingLabel.class, l -> floor.Name.equals(l.getText().toString())));
        assertNull("enable_ar is 0: no AR button", find(mapView, ArButton.class, b -> true));
    }

    @Test
    public void switchesFloorFromTheFloorPicker() {
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);

        find(mapView, TopEndLoweredButton.class, b -> true).getChildAt(0).performClick();
        idle();
        View row = find(mapView, TextView.class, t -> t.getId() == pro.melvilio.indoorssdk.R.id.floorNumber
                && t.getText().toString().equals(String.valueOf(building.Floors.get(1).Number2)));
        ((View) row.getParent() instanceof android.support.v7.widget.RecyclerView ? row : (View) row.getParent()).performClick();
        idle();

        assertEquals(building.Floors.get(1), host.floor);
        assertEquals(1, mapView.roomsLayer.floorIndex);
        assertNotNull(find(mapView, BuildingLabel.class, l -> building.Floors.get(1).Name.equals(l.getText().toString())));
        BadgeView badge = find(mapView, BadgeView.class, b -> true);
        assertEquals(String.valueOf(building.Floors.get(1).Number2), ((TextView) badge.getChildAt(0)).getText().toString());
    }

    @Test
    public void aSelectedRoomOpensTheRoomSheetWithItsOwner() {
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        INRoom room = building.Floors.get(0).Rooms.get(0);

        ArrayList<INRoom> rooms = new ArrayList<>();
        rooms.add(room);
        mapView.selectRooms(rooms);
        idle();

        assertEquals(rooms, host.rooms);
        RoomInfoView sheet = find(mapView, RoomInfoView.class, v -> true);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(4, sheet.getState());
        assertNotNull(find(sheet, TextView.class, t -> room.Owner.Name.equals(t.getText().toString())));
    }

    @Test
    public void routesBetweenTwoRoomsAndFromTheUsersPosition() {
        grantPermissions();
        // corpus ABV: from A-101 on the 1st floor to V-201 on the 2nd, whose graph point stands off its corridor point
        INBuilding building = buildings.get(1);
        INMapView mapView = open(building);
        assertTrue(idleUntil(mapView::getIsPathfinderReady, 10000));
        INRoom start = building.Floors.get(0).Rooms.get(0);
        INRoom finish = building.Floors.get(1).Rooms.get(2);

        click(find(mapView, TopEndButton.class, b -> true).getChildAt(0));
        RoomMarker picker = find(mapView, RoomMarker.class, v -> true);
        assertEquals(View.VISIBLE, picker.getVisibility());
        mapView.setStartAndFinishRoom(start, finish);
        RouteInfoView routeInfo = find(mapView, RouteInfoView.class, v -> true);
        assertTrue(waitFor(() -> routeInfo.getVisibility() == View.VISIBLE, 10000));
        TextView step = find(routeInfo, TextView.class, t -> t.getId() == pro.melvilio.indoorssdk.R.id.routeInfoStep);
        assertTrue(step.getText().toString(), step.getText().toString().matches(".+, \\d+ m"));
        assertEquals(View.GONE, picker.getVisibility());

        // from the user's position: navigation runs and a fix arrives
        IndoorLocationEngine engine = INCore.getInstance().getNavigation();
        assertEquals(mapView, engine.listener);
        engine.onStartRange(null);
        idle();
        fix(60, 300, 0);
        mapView.setStartAndFinishRoom(null, finish);
        idle();
        // the route from the user is followed on the next fixes, once its finder is ready
        RouteMetricsView metrics = find(mapView, RouteMetricsView.class, v -> true);
        float[] x = {60};
        assertTrue(waitFor(() -> {
            fix(x[0] += 2, 300, 0);
            return metrics.getVisibility() == View.VISIBLE;
        }, 20000));
        TextView distance = find(metrics, TextView.class, t -> t.getId() == pro.melvilio.indoorssdk.R.id.routeMetricsDistanceTextView);
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("\\d+ m"));
        // the steps, tapped through: along the 1st floor's corridor, up by the lift, and on to V-201
        TextView total = find(routeInfo, TextView.class, t -> t.getId() == pro.melvilio.indoorssdk.R.id.routeInfoTotal);
        assertEquals("Turn right, 67 m", step.getText().toString());
        assertEquals("1 / 3  95 m", total.getText().toString());
        click(routeInfo);
        assertEquals("Go upstairs, 14 m", step.getText().toString());
        click(routeInfo);
        assertEquals("You have arrived, 14 m", step.getText().toString());
    }

    @Test
    public void withNavigationOnTheUsersMarkerFollowsThePositions() {
        grantPermissions();
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        IndoorLocationEngine engine = INCore.getInstance().getNavigation();
        assertEquals("navigation started once the map was ready", mapView, engine.listener);
        engine.onStartRange(null);
        idle();
        assertTrue(INCore.getInstance().getIsNavigationEnabled());

        fix(100, 300, 0);
        UserLocationMarker marker = mapView.roomsLayer.floorViews.get(0).userLocationView;
        assertEquals(View.VISIBLE, marker.getVisibility());
        float firstX = marker.getTranslationX();
        assertTrue(firstX > 0);
        fix(300, 300, 1);
        UserLocationMarker upstairs = mapView.roomsLayer.floorViews.get(1).userLocationView;
        assertEquals(View.VISIBLE, upstairs.getVisibility());
        assertTrue(upstairs.getTranslationX() > firstX);
        FloorSelector userFloor = find(mapView, FloorSelector.class, v -> true);
        assertEquals(View.VISIBLE, userFloor.getVisibility());

        // a fix on a floor the building doesn't have leaves the marker
        fix(300, 300, building.Floors.size());
        assertEquals(View.VISIBLE, upstairs.getVisibility());
    }

    @Test
    public void picksATourAndShowsItsPointsAndSheet() {
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        INTour tour = building.Tours.get(0);

        click(find(mapView, TopStartFarButton.class, b -> true).getChildAt(0));
        TourPickerView picker = find(mapView, TourPickerView.class, v -> true);
        assertEquals(View.VISIBLE, picker.getVisibility());
        View row = find(picker, TextView.class, t -> tour.Title.equals(t.getText().toString()));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row);

        assertEquals(tour, host.tour);
        TourBottomSheet sheet = find(mapView, TourBottomSheet.class, v -> true);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(tour, sheet.getTour());
        MediaPointView first = find(mapView.roomsLayer, MediaPointView.class, v -> v.mediaPoint.Id.equals(tour.TourPoints.get(0).MediaPoint.Id));
        assertEquals(tour.TourPoints.get(0), first.tourPoint);
    }

    @Test
    public void aMediaPointAndAPanoramaOpenAndClose() throws Exception {
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        INMediaPoint mediaPoint = building.MediaPoints.get(0);

        mapView.onSelect(mapView.roomsLayer, mediaPoint);
        MediaPointInfoView mediaSheet = find(mapView, MediaPointInfoView.class, v -> true);
        assertEquals(View.VISIBLE, mediaSheet.getVisibility());
        assertNotNull(find(mediaSheet, TextView.class, t -> mediaPoint.MediaAsset.Title.equals(t.getText().toString())));
        VideoView video = mediaSheet.findViewById(pro.melvilio.indoorssdk.R.id.mediaVideo);
        View play = mediaSheet.findViewById(pro.melvilio.indoorssdk.R.id.mediaPlayButton);
        click(play); // plays once the player is prepared
        MediaPlayer player = new MediaPlayer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.setDataSource("clip");
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(video.isPlaying());
        waitFor(() -> false, 500);
        click(play);
        assertFalse(video.isPlaying());
        click(find(mediaSheet, Button.class, b -> b.getId() == pro.melvilio.indoorssdk.R.id.mediaPointCloseButton));
        assertEquals(View.GONE, mediaSheet.getVisibility());
        assertTrue(host.mediaPointClosed);
        // the seek bar's updates while it played don't hold up the map
        boolean[] answered = {false};
        INDispatch.getInstance().executeOn(INDispatch.MAIN, () -> answered[0] = true);
        assertTrue(waitFor(() -> answered[0], 2000));

        INPanoramaPoint panoramaPoint = building.PanoramaPoints.get(0);
        mapView.onSelect(mapView.roomsLayer, panoramaPoint);
        PanoramaViewer viewer = find(mapView, PanoramaViewer.class, v -> true);
        assertFalse(viewer.getHidden());
        assertEquals(View.GONE, mapView.roomsLayer.getVisibility());
        assertNotNull(find(viewer, TextView.class, t -> panoramaPoint.PanoramaAsset.Title.equals(t.getText().toString())));
        assertTrue(fragment.onBackPressed());
        assertTrue(viewer.getHidden());
        assertEquals(View.VISIBLE, mapView.roomsLayer.getVisibility());
    }

    @Test
    public void sharesTheUsersPositionAndTheLinkOpensTheMap() throws Exception {
        grantPermissions();
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        INCore.getInstance().getNavigation().onStartRange(null);
        idle();
        fix(100, 300, 0);

        BottomStartInsetButton share = find(mapView, BottomStartInsetButton.class, b -> true);
        assertTrue(idleUntil(() -> share.getVisibility() == View.VISIBLE, 5000));
        // the map ignores the tap while it still moves to the first fix (two 350 ms steps): a
        // second of the looper's time at least, then until it stands still
        Field moving = BuildingMapView.class.getSuperclass().getDeclaredField("targetRect");
        moving.setAccessible(true);
        int[] frames = new int[1];
        assertTrue(waitFor(() -> {
            try {
                return ++frames[0] > 20 && moving.get(mapView.roomsLayer) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 30000));
        click(share.getChildAt(0));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] chooser = new Intent[1];
        // the permission request the map made first is passed over
        assertTrue(idleUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()), 10000));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.matches("https://.+\\.mapservice\\.example/map/2d\\?t=.+"));

        INMapActivity linked = Robolectric.buildActivity(INMapActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        INMapView[] linkedMap = new INMapView[1];
        assertTrue(idleUntil(() -> {
            Fragment shown = linked.getSupportFragmentManager().findFragmentById(pro.melvilio.indoorssdk.R.id.fragmentContainer);
            if (shown == null || shown.getView() == null) return false;
            linkedMap[0] = (INMapView) shown.getView();
            BuildingMapView map = linkedMap[0].roomsLayer;
            return map != null && map.floorViews.size() > 0 && map.floorViews.get(0).locationMarkerView != null;
        }, 30000));
        // the linked map draws the rest of the building before the next test starts
        assertTrue(idleUntil(() -> linkedMap[0].getBuilding().isReady(), 30000));
        idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheEventsOfABuildingAnOwnerAndARoomAndLoadsTheirNews() {
        INBuilding building = buildings.get(1);
        INMapView mapView = open(building);
        INService service = INCore.getInstance().getService();
        INRoom room = null;
        for (INRoom r : building.Rooms)
            if ("A-101".equals(r.Name)) room = r;
        INRoom startHub = room;

        ArrayList<INBuildingEvent> buildingEvents = (ArrayList<INBuildingEvent>) SdkTestSupport.call(cb -> service.loadBuildingEvents(building, cb));
        mapView.setBuildingEvents(buildingEvents);
        idle();
        EventsView events = find(mapView, EventsView.class, v -> true);
        assertEquals(View.VISIBLE, events.getVisibility());
        View item = find(events, TextView.class, t -> buildingEvents.get(0).Description.equals(t.getText().toString()));
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        click(item);
        EventView event = find(mapView, EventView.class, v -> true);
        assertEquals(View.VISIBLE, event.getVisibility());
        assertNotNull(find(event, TextView.class, t -> buildingEvents.get(0).Title.equals(t.getText().toString())));

        ArrayList<INOwnerEvent> ownerEvents = (ArrayList<INOwnerEvent>) SdkTestSupport.call(cb -> service.loadOwnerEvents(startHub.Owner, cb));
        mapView.setOwnerEvents(ownerEvents);
        idle();
        assertNotNull(find(events, TextView.class, t -> ownerEvents.get(0).Description.equals(t.getText().toString())));
        ArrayList<INRoomEvent> roomEvents = (ArrayList<INRoomEvent>) SdkTestSupport.call(cb -> service.loadRoomEvents(startHub, cb));
        mapView.setRoomEvents(roomEvents);
        idle();
        assertNotNull(find(events, TextView.class, t -> roomEvents.get(0).Description.equals(t.getText().toString())));
        assertEquals(roomEvents.get(0), startHub.EventSchedules.get(0).RoomEvent);

        // the map shows no news; the service loads them for the same three
        assertEquals(building, ((ArrayList<INBuildingNews>) SdkTestSupport.call(cb -> service.loadBuildingNews(building, cb))).get(0).Building);
        assertEquals(startHub.Owner, ((ArrayList<INOwnerNews>) SdkTestSupport.call(cb -> service.loadOwnerNews(startHub.Owner, cb))).get(0).Owner);
        assertEquals(startHub, ((ArrayList<INRoomNews>) SdkTestSupport.call(cb -> service.loadRoomNews(startHub, cb))).get(0).Room);
    }

    @Test
    public void voiceSearchOpensTheRoomOfTheOwnerTheStandInAnswers() {
        grantPermissions();
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        // the user speaks: the microphone gives a tone, as fast as 16 kHz mono 16-bit comes
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                    short sample = (short) (8000 * Math.sin(i * 0.1));
                    audioData[offsetInBytes + i] = (byte) sample;
                    audioData[offsetInBytes + i + 1] = (byte) (sample >> 8);
                }
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });

        click(find(mapView, TopStartButton.class, b -> true).getChildAt(0));
        RoomInfoView sheet = find(mapView, RoomInfoView.class, v -> true);
        assertTrue(waitFor(() -> sheet.getVisibility() == View.VISIBLE, 30000));
        assertNotNull(host.rooms.get(0).Owner);
    }

    @Test
    public void theGlobeButtonShowsTheBuildingsAsMarkers() {
        INMapView mapView = open(buildings.get(0));

        click(find(mapView, GlobeButton.class, b -> true).getChildAt(0));
        assertNotNull(find(mapView, INGlobeView.class, v -> true));
        SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(pro.melvilio.indoorssdk.R.id.containerForGoogleMapFragment);
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        // the icons come after the map has clustered; ClusterManager clusters again when the zoom
        // changes, as the user zooms in
        assertTrue(waitFor(() -> {
            if (map[0] == null) return false;
            CameraPosition camera = map[0].getCameraPosition();
            map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, camera.zoom + 0.01f));
            return map[0].markers.size() == buildings.size();
        }, 30000));
        Set<String> names = new HashSet<>();
        for (Marker marker : map[0].markers) names.add(marker.getTitle());
        assertEquals(new HashSet<>(java.util.Arrays.asList(buildings.get(0).Name, buildings.get(1).Name)), names);
    }

    @Test
    public void the3dButtonShowsTheFloorOnThe3dOverlayAndBack() {
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        IndoorMapOverlay overlay = find(mapView, IndoorMapOverlay.class, v -> true);
        // the floor scenes are built on a worker queue
        assertTrue(idleUntil(() -> overlay.floorLayers.size() == building.Floors.size(), 30000));
        View button3d = find(mapView, BottomStartEdgeButton.class, b -> true).getChildAt(0);

        click(button3d);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0, overlay.getX(), 0);
        assertEquals(View.GONE, mapView.roomsLayer.getVisibility());
        assertTrue(overlay.floorLayers.get(0).sceneRoot.isVisible());
        assertFalse(overlay.floorLayers.get(1).sceneRoot.isVisible());
        click(button3d);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, mapView.roomsLayer.getVisibility());
    }

    @Test
    public void inTheToolAppAnInfomatBindingIsRefusedByTheLicenceCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        // a touched infomat, drawn inverted while it has not expired, shows its selection
        INInfomatPoint point = building.InfomatPoints.get(0);
        FloorView floor = find(mapView, FloorView.class, f -> f.infomatLayer != null && f.infomatLayer.getChildCount() > 0);
        InfomatPointView marker = (InfomatPointView) floor.infomatLayer.getChildAt(0);
        assertTrue(waitFor(() -> !marker.circleView.bounds.isEmpty(), 10000));
        assertEquals(0xff3a66a5, pixel(marker.circleView, point.X, point.Y));
        // touched below the media point that covers its upper part
        assertTrue(floor.findTouchedObject(new Point((int) point.X, (int) point.Y + 57)) instanceof INInfomatPoint);
        assertEquals(0xffffffff, pixel(marker.circleView, point.X, point.Y));

        mapView.onSelect(mapView.roomsLayer, building.InfomatPoints.get(0));
        InfomatView panel = find(mapView, InfomatView.class, v -> true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        for (String key : new String[]{"4", "2", "OK"})
            click(find(panel, Button.class, b -> key.equals(b.getText().toString())));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        assertEquals("Error in infomat binding.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, mapView.roomsLayer.getVisibility());
    }

    @Test
    public void inTheToolAppScannedBeaconsAndDevicesAreUploaded() {
        grantPermissions();
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        int before = BackendServer.store().find("/inmeasurement/rawbeacons/", "building", building.Id).size();

        click(find(mapView, BottomEndRaisedButton.class, b -> true).getChildAt(0));
        click(find(mapView, MeasurementMenu.class, v -> true).findViewById(pro.melvilio.indoorssdk.R.id.measurementScan));
        ScannerPickerView picker = find(mapView, ScannerPickerView.class, v -> true);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // the radios can't scan here: the engine hands on what its scanner found
        IndoorLocationEngine engine = INCore.getInstance().getNavigation();
        ArrayList<INRawBeacon> beacons = new ArrayList<>();
        beacons.add(new INRawBeacon("beacon", "5a4bcfce-174e-4bac-a814-092e77f6b7e5", 1, 7, "c0:00:00:00:00:07", -70, 90));
        ArrayList<INRawDevice> devices = new ArrayList<>();
        devices.add(new INRawDevice("corpus-g", "02:47:00:00:00:01", -60, 1L));
        engine.listener.onRangeRaw(engine, beacons, devices);
        idle();
        click(picker.findViewById(pro.melvilio.indoorssdk.R.id.sendButton));

        assertTrue(waitFor(() -> picker.getVisibility() == View.GONE, 10000));
        assertEquals(before + 1, BackendServer.store().find("/inmeasurement/rawbeacons/", "building", building.Id).size());
        assertEquals(1, BackendServer.store().find("/inmeasurement/rawdevices/", "bssid", "02:47:00:00:00:01").size());
    }

    @Test
    public void inTheToolAppAMeasuredCellIsSyncedWithItsMeasurements() {
        grantPermissions();
        INBuilding building = buildings.get(1);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("ABV-1", "02:4B:00:00:02:01", "", -60, 2412),
                ShadowScanResult.newInstance("ABV-2", "02:4B:00:00:02:02", "", -70, 2437)));
        INMapView mapView = open(building);
        View measuring = find(mapView, BottomEndRaisedButton.class, b -> true).getChildAt(0);
        MeasurementMenu menu = find(mapView, MeasurementMenu.class, v -> true);

        click(measuring);
        click(menu.findViewById(pro.melvilio.indoorssdk.R.id.measurementCreateCell));
        // four angles: each asks to begin, then the scanner measures ten Wi-Fi scans of 3 s each
        for (int angle = 0; angle < 4; angle++) {
            assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE, 60000));
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        assertTrue(waitFor(() -> building.LocalCells.size() == 1, 60000));
        INLocalCell local = (INLocalCell) building.LocalCells.get(0);
        float x = local.X, y = local.Y;
        click(measuring);
        click(menu.findViewById(pro.melvilio.indoorssdk.R.id.measurementSyncCells));

        assertTrue(waitFor(() -> building.LocalCells.isEmpty(), 30000));
        JsonObject cell = BackendServer.store().find("/inmeasurement/cells/", "x", x).stream()
                .filter(c -> c.get("y").getAsFloat() == y).findFirst().get();
        assertEquals(80, BackendServer.store().find("/inmeasurement/wifimeasurements/", "cell", cell.get("id").getAsLong()).size());
    }

    @Test
    public void theArButtonStartsTheArEngine() {
        INBuilding building = buildings.get(0);
        building.EnableAR = 1;
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the engine's service: the stand-in's own binder
        INARMessengerService engine = Robolectric.setupService(INARMessengerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, INARMessengerService.class),
                engine.onBind(null));
        INMapView mapView = open(building);

        click(find(mapView, ArButton.class, b -> true).getChildAt(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(INARActivity.class.getName(), started.getComponent().getClassName());
        assertTrue("the engine was sent the building", waitFor(() -> engine.commands.stream()
                .anyMatch(c -> "UpdateBuilding".equals(c.getString("Method"))), 10000));
    }

    @Test
    public void backClosesThePanelsInTheMapsOrder() {
        INBuilding building = buildings.get(0);
        INMapView mapView = open(building);
        INRoom room = building.Floors.get(0).Rooms.get(0);
        ArrayList<INRoom> rooms = new ArrayList<>();
        rooms.add(room);
        mapView.selectRooms(rooms);
        idle();
        click(find(mapView, TopStartFarButton.class, b -> true).getChildAt(0));
        TourPickerView tours = find(mapView, TourPickerView.class, v -> true);
        RoomInfoView sheet = find(mapView, RoomInfoView.class, v -> true);
        click(find(sheet, LinearLayout.class, l -> l.getId() == pro.melvilio.indoorssdk.R.id.roomInfoHeader));
        assertEquals(3, sheet.getState());

        assertTrue(fragment.onBackPressed());
        assertEquals(View.GONE, tours.getVisibility());
        assertEquals(3, sheet.getState());
        assertTrue(fragment.onBackPressed());
        assertEquals(4, sheet.getState());
        assertTrue(fragment.onBackPressed());
        assertEquals(View.GONE, sheet.getVisibility());
        assertFalse(fragment.onBackPressed());
    }
}
