/*
 * Robolectric test of the map's 3D mode: it loads the first building from the core service and
 * hosts INMapFragment in an activity. It finds the overlay and 3D button among INMapView's
 * children and waits for the first floor's room meshes. It checks each mesh's bounds against the
 * room's centre and height, then renders one 800x600 frame. Each room centre must project onto
 * that surface, and a pick at that point must return the room, or the panorama point for room 103.
 */
package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.bounds.BoundingBox;
import org.rajawali3d.math.vector.Vector2;
import org.rajawali3d.math.vector.Vector3;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBuilding;
import unnamed.BottomStartEdgeButton;
import unnamed.IndoorMapOverlay;
import unnamed.MapScene;
import unnamed.RoomOverlay;

/**
 * The 3D mode of the building map, which INMapView draws through IndoorMapOverlay on Rajawali (its GL host
 * stood in for by ShadowCapabilities).
 */
@RunWith(RobolectricTestRunner.class)
public class Map3dTest {

    @Test
    public void theFloorsRoomsBecomeMeshesOfTheirOutlinesAndATapOnARoomPicksIt() throws Exception {
        INBuilding building = SdkTestSupport.loadBuildings(SdkTestSupport.startCore().getService()).get(0);
        // The rest of the test assumes this building has 3D enabled, so a building with Enable3D
        // other than 1 fails here.
        assertEquals(1, building.Enable3D);
        // the map hosted as the app hosts it
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        INMapFragment fragment = new INMapFragment();
        INMapFragmentTest.Host host = new INMapFragmentTest.Host();
        fragment.setDelegate(host);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setBuilding(building);
        INMapView mapView = (INMapView) fragment.getView();
        IndoorMapOverlay overlay = null;
        BottomStartEdgeButton button3d = null;
        // Both views are found by type rather than by position, and if a type occurs more than
        // once the last child of that type is kept.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (mapView.getChildAt(i) instanceof IndoorMapOverlay) overlay = (IndoorMapOverlay) mapView.getChildAt(i);
            if (mapView.getChildAt(i) instanceof BottomStartEdgeButton) button3d = (BottomStartEdgeButton) mapView.getChildAt(i);
        }
        assertNotNull(overlay);
        // A local that is never reassigned, because the lambda below cannot capture overlay, which
        // the loop reassigns.
        IndoorMapOverlay map = overlay;
        // the building's layers load and are drawn one by one; the meshes are built on a worker queue and coloured when done
        assertTrue(SdkTestSupport.idleUntil(() -> host.mapReady && map.floorLayers.size() == 2
                && map.floorLayers.get(0).rooms.size() == 4
                && map.floorLayers.get(0).rooms.stream().allMatch(r -> r.shape.getMaterial() != null), 30000));
        MapScene scene = map.floorLayers.get(0);
        for (RoomOverlay room : scene.rooms) {
            BoundingBox box = room.shape.getGeometry().getBoundingBox();
            // A mesh built from the room outline must be centred on the room's stored centre,
            // within 0.01 in x and y.
            assertEquals(room.room.Cx, (box.getMin().x + box.getMax().x) / 2, 0.01);
            assertEquals(room.room.Cy, (box.getMin().y + box.getMax().y) / 2, 0.01);
            assertEquals(0, box.getMin().z, 0.01);
            // Rooms are extruded from z 0 to twice the building's Mscale; the check on room 101
            // below expects a top of 20, so this data has Mscale 10.
            assertEquals(building.Mscale * 2, box.getMax().z, 0.01);
        }
        // room 101 of the stand-in: M4 4 H350 V170 H4 Z
        BoundingBox first = scene.rooms.get(0).shape.getGeometry().getBoundingBox();
        assertEquals("101", scene.rooms.get(0).room.Name);
        // Vectors are compared as strings. Outline M4 4 H350 V170 H4 Z spans x 4 to 350 and y 4 to
        // 170, so its centre (177, 87) must match the check above.
        assertEquals(new Vector3(4, 4, 0).toString(), first.getMin().toString());
        assertEquals(new Vector3(350, 170, 20).toString(), first.getMax().toString());

        // the 3D button shows the overlay; its surface gets a size and draws a frame
        assertTrue(button3d.getChildAt(0).performClick());
        // The 800 by 600 size given here sets the bounds that each projected centre is checked
        // against below.
        map.sceneRenderer.onRenderSurfaceSizeChanged(null, 800, 600);
        map.sceneRenderer.onRenderFrame(null);
        // after the frame the pins are laid out over it, through the main dispatch queue
        AtomicBoolean laidOut = new AtomicBoolean();
        // This task is queued on MAIN after the frame, so waiting for its flag waits until the
        // queue reaches it.
        INDispatch.getInstance().executeOn(INDispatch.MAIN, () -> laidOut.set(true));
        assertTrue(SdkTestSupport.idleUntil(laidOut::get, 10000));
        for (RoomOverlay room : scene.rooms) {
            // The projected y is Mheight minus Cy, and z is the room's scale.
            Vector3 centre = map.project(new Vector3(room.room.Cx, building.Mheight - room.room.Cy, room.scale));
            assertTrue(centre.x > 0 && centre.x < 800 && centre.y > 0 && centre.y < 600);
            // the panorama pin at the centre of room 103 takes the tap before the room under it
            Object picked = "103".equals(room.room.Name) ? scene.floor.PanoramaPoints.get(0) : room.room;
            // assertSame demands the very object held by the floor or room, not an equal copy.
            assertSame(picked, scene.pickObject(new Vector2(centre.x, centre.y)));
        }
    }
}
