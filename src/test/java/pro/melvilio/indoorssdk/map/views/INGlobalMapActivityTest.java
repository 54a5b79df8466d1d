/*
 * Opens the global map's 3d share link through INGlobalMapActivity, with the SDK started and
 * signed in against BackendServer in setUp. The first test saves a procedure holding a position,
 * builds the link from the application's domain and the procedure's UUID, checks that the manifest
 * routes it to the activity, and follows the activity until its fragment shows the linked
 * building, then closes the screen. The second gives an unknown UUID and checks that no map comes
 * and the application is not signed in again.
 */
package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pro.melvilio.indoorssdk.SdkTestSupport.idleUntil;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.mapbox.mapboxsdk.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.UUID;

import backend.BackendServer;
import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INProcedure;
import pro.melvilio.indoorssdk.services.INService;

import unnamed.LocationRequest;

/**
 * The global map's "3d" share link, opened as Android opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class INGlobalMapActivityTest {

    private INService service;
    private ArrayList<INBuilding> buildings;

    @Before
    public void setUp() throws Exception {
        // Each test starts with the SDK started, its application signed in and its buildings
        // loaded.
        service = SdkTestSupport.startCore().getService();
        buildings = SdkTestSupport.loadBuildings(service);
    }

    /**
     * The procedure's UUID goes in the t query parameter of a VIEW intent on the application's
     * domain.
     */
    private static Intent link(INApplication app, String uuid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.Domain + ".mapservice.example/map/3d?t=" + uuid));
    }

    /**
     * Null until the activity has added its fragment to the container.
     */
    private static Fragment shown(INGlobalMapActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void aSharedPositionLinkOpensTheGlobalMapOnItsBuilding() {
        // the second building, so the link's building is not just the first one loaded
        INBuilding building = buildings.get(1);
        // Reads the id of the building's first floor from the records BackendServer holds for that
        // building.
        long floorId = BackendServer.store().find("/inmap/floors/", "building", building.Id).get(0).get("id").getAsLong();
        INApplication app = service.currentApplication;
        LocationRequest position = new LocationRequest(app.ClientId, app.ClientSecret, building.Id, floorId, 120F, 80F, null);
        // Saving returns the procedure with its UUID filled in; that UUID is what the link
        // carries.
        INProcedure shared = (INProcedure) SdkTestSupport.call(cb -> service.saveProcedure(new INProcedure(app, position), cb));
        Intent intent = link(app, shared.UUID);

        // resolveActivity uses the manifest's intent filters, so this checks that the link reaches
        // this activity at all.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(INGlobalMapActivity.class.getName(), target.activityInfo.name);
        ActivityController<INGlobalMapActivity> controller = Robolectric.buildActivity(INGlobalMapActivity.class, intent).setup();
        INGlobalMapActivity activity = controller.get();
        assertTrue(INCore.isInitialized());
        // The fragment appears only after the activity's asynchronous chain has finished, hence
        // the wait of up to 30 s.
        assertTrue(idleUntil(() -> shown(activity) != null && shown(activity).getView() != null, 30000));

        INGlobalMapView mapView = (INGlobalMapView) shown(activity).getView();
        assertEquals(building.Id, mapView.getCurrentBuilding().Id);
        assertEquals(building.Name, activity.getTitle().toString());
        // The indoor map is placed inside the global map view.
        assertEquals(mapView, mapView.indoorsMapView.getParent());
        assertTrue(mapView.indoorsMapView.mapView instanceof MapView);
        // The link's application ends up as the service's current one.
        assertEquals(app.Id, service.currentApplication.Id);

        // closing the screen releases the map and its views
        controller.pause().stop().destroy();
        assertNull(mapView.indoorsMapView);
        assertNull(mapView.building);
    }

    @Test
    public void aLinkToAnUnknownProcedureShowsNoMap() {
        INApplication app = service.currentApplication;
        // A random UUID, so no procedure matches it.
        INGlobalMapActivity activity = Robolectric.buildActivity(INGlobalMapActivity.class,
                link(app, UUID.randomUUID().toString())).setup().get();

        // the procedure is asked for and not found: the chain stops there, before signing in
        assertFalse(idleUntil(() -> shown(activity) != null || service.currentApplication != null, 3000));
        assertNull(shown(activity));
        assertNull(service.currentApplication);
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.fragmentContainer));
    }
}
