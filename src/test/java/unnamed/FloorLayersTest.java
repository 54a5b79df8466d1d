/*
 * Builds the map's floor layers by hand under Robolectric, waits for the building to load, and
 * then checks the room features addRoomLayers writes for each floor. Each feature must be a closed
 * ring in longitude and latitude, in the floor's room order, and must hold its room's converted
 * centre. Room 101 is measured side by side against its outline. Last, highlightRoom on the first
 * floor must flag only the tapped room as "selected".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pro.melvilio.indoorssdk.SdkTestSupport.idleUntil;

import android.app.Application;
import android.graphics.PointF;
import android.widget.FrameLayout;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfJoins;
import com.mapbox.turf.TurfMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.services.INService;

@RunWith(RobolectricTestRunner.class)
public class FloorLayersTest {

    /**
     * Corpus G of the stand-in: two floors of an 800 x 400 map at 10 units a metre, turned 20
     * degrees from north; room 101 is "M4 4 H350 V170 H4 Z", 34.6 m by 16.6 m.
     */
    @Test
    public void eachFloorsRoomFeaturesCarryItsRoomsOutlinesInLatitudeAndLongitude() throws Exception {
        INService service = SdkTestSupport.startCore().getService();
        INBuilding building = SdkTestSupport.loadBuildings(service).get(0);
        // Only the completion callback's value is kept; the per-part callback is ignored.
        AtomicReference<Object> ready = new AtomicReference<>();
        service.loadBuilding(building, part -> { }, updated -> ready.set(updated));
        // loadBuilding reports back asynchronously, so the test idles for up to 30 s until
        // completion has fired and Rooms is filled; checking features before this would find no
        // rooms.
        idleUntil(() -> ready.get() != null && building.Rooms != null, 30000);
        // idleUntil's own result is not checked, so this assertion is the one that fails on a
        // timeout.
        assertNotNull(ready.get());

        Application app = RuntimeEnvironment.getApplication();
        IndoorsMapView mapView = new IndoorsMapView(app, new FrameLayout(app));
        // The style never loads here (no GL surface): the manager and the floor layers are made as
        // onStyleLoaded and buildFloorLayers make them, with the room source each floor fills.
        mapView.layerManager = new MapLayerManager(null, null, mapView);
        mapView.layerManager.building = building;
        for (INFloor floor : building.Floors) {
            // roomsLayerId comes from the floor's Id, as the check below requires: "rooms-"
            // followed by the Id.
            FloorLayers floorLayer = new FloorLayers(null, null, building, floor);
            floorLayer.roomFeatureSource = new GeoJsonSource(floorLayer.roomsLayerId);
            mapView.layerManager.floorLayers.add(floorLayer);
        }

        mapView.addRoomLayers();

        assertEquals(2, mapView.layerManager.floorLayers.size());
        for (FloorLayers floorLayer : mapView.layerManager.floorLayers) {
            assertEquals("rooms-" + floorLayer.floor.Id, floorLayer.roomsLayerId);
            assertEquals(4, floorLayer.roomFeatures.size());
            // Feature i is compared with floor.Rooms item i, so addRoomLayers must keep each
            // floor's room order and put no rooms from other floors in it.
            for (int i = 0; i < floorLayer.roomFeatures.size(); i++) {
                INRoom room = floorLayer.floor.Rooms.get(i);
                assertEquals(floorLayer.floor.Id.longValue(), room.FloorId);
                Feature feature = floorLayer.roomFeatures.get(i);
                assertEquals(room.Id.toString(), feature.getStringProperty("id"));
                Polygon outline = (Polygon) feature.geometry();
                List<Point> ring = outline.coordinates().get(0);
                // Four corners plus the first point repeated to close the ring: "M4 4 H350 V170 H4
                // Z" has four corners, so the ring holds 5 points, with point 0 equal to point 4.
                assertEquals(5, ring.size());
                assertEquals(ring.get(0), ring.get(4));
                for (Point point : ring) {
                    // The map is 80 m by 40 m (800 x 400 units at 10 a metre), and its
                    // half-diagonal is about 44.7 m, so 45 m bounds every map point measured from
                    // the map's centre.
                    assertTrue(TurfMeasurement.distance(point, Point.fromLngLat(building.Lon, building.Lat),
                            TurfConstants.UNIT_METERS) < 45);
                }
                // The room's local centre goes through the same converter with 0 as its last
                // argument; lying inside the polygon shows the outline got the same scaling and
                // turn.
                Point centre = INConverter.convertLocalPointFToGlobalPoint(building,
                        new PointF((float) room.Cx, (float) room.Cy), 0);
                assertTrue(TurfJoins.inside(centre, outline));
                if ("101".equals(room.Name)) {
                    // Worked: H350 from x = 4 is 346 units, which is 34.6 m; V170 from y = 4 is
                    // 166 units, which is 16.6 m. Turning the map keeps these lengths, and each is
                    // held to within 0.1 m.
                    assertEquals(34.6, TurfMeasurement.distance(ring.get(0), ring.get(1), TurfConstants.UNIT_METERS), 0.1);
                    assertEquals(16.6, TurfMeasurement.distance(ring.get(1), ring.get(2), TurfConstants.UNIT_METERS), 0.1);
                }
            }
        }

        // a tapped room is flagged for the rooms layer's colour match, the others are not
        FloorLayers first = mapView.layerManager.floorLayers.get(0);
        INRoom tapped = first.floor.Rooms.get(2);
        first.highlightRoom(tapped);
        for (Feature feature : first.roomFeatures) {
            // Each feature's flag must match whether its id is the tapped room's, so the other
            // rooms must read false, not only the tapped one true.
            assertEquals(feature.getStringProperty("id").equals(tapped.Id.toString()),
                    feature.getBooleanProperty("selected"));
        }
    }
}
