/*
 * Opens a shared deep link and shows one building's map with a user position marker. onCreate
 * reads the procedure id from the link, resets the core service and fetches the shared procedure.
 * Each completion then starts the next step: authorise with the procedure's client credentials,
 * load the applications, load the first application's buildings, and put a map fragment for the
 * matching building in the container. The activity is the fragment's delegate, and when the floor
 * layer is ready it places the location marker on the requested floor. The static helpers build
 * link strings for other actions.
 */
package pro.melvilio.indoorssdk.map.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Set;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INProcedure;

import unnamed.BuildingMapView;
import unnamed.FloorView;
import unnamed.LocationMarkerView;
import unnamed.LocationRequest;

public class INMapActivity extends AppCompatActivity implements INMapFragmentDelegate {

    private INMapFragment mapFragment;
    /**
     * Parsed from the procedure's Params JSON; null until a drawUserPosition procedure has loaded.
     */
    LocationRequest userPositionParams;

    /**
     * Appends the three values, joined by commas in the given order, to the fixed showTour link
     * prefix; the other helpers follow the same pattern.
     */
    public static String createShowTourDeepLink(String tourId, String tourSecret, String clientId) {
        return "https://links.example/action=showTour&params=" +
                tourId + "," +
                tourSecret + "," +
                clientId;
    }

    public static String createShowBuildingEventsDeepLink(String clientId, String clientSecret) {
        return "https://links.example/action=showBuildingEvents&params=" +
                clientId + "," +
                clientSecret;
    }

    public static String createShowOwnerEventsDeepLink(String clientId, String clientSecret, String ownerId) {
        return "https://links.example/action=showOwnerEvents&params=" +
                clientId + "," +
                clientSecret + "," +
                ownerId;
    }

    public static String createShowRoomEventsDeepLink(String clientId, String clientSecret, String roomId) {
        return "https://links.example/action=showRoomEvents&params=" +
                clientId + "," +
                clientSecret + "," +
                roomId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_map);

        try {
            final Intent intent = this.getIntent();
            final String intentAction = intent.getAction();
            Set<String> categories = intent.getCategories();
            String dataString = intent.getDataString();

            // Intents without a view action and data leave the layout empty. The id is the second
            // "="-separated piece of the data, so "x=abc" gives "abc". Data with no "=" throws,
            // and the catch turns that into a "Broken link" toast and finish().
            if (Intent.ACTION_VIEW.equals(intentAction) && dataString != null) {
                String[] parts = dataString.split("=");
                String procedureId = parts[1];

                INCoreConfiguration configuration = INCoreConfiguration.defaultConfiguration(getApplicationContext());
                INCore.initializeWithConfiguration(configuration);

                INCore.getInstance().getService().closeSessionAndReset();

                INCore.getInstance().getService().fetchSharedProcedure(procedureId, o -> onProcedureLoaded(o));
            }
        }
        catch (Exception e) {
            e.getMessage();
            e.printStackTrace();

            Toast.makeText(this, "Broken link", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    private void onProcedureLoaded(Object o) {
        INProcedure procedure = (INProcedure) o;
        if (procedure != null && procedure.Method.equals("drawUserPosition")) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();
            userPositionParams = gson.fromJson(procedure.Params, LocationRequest.class);
            userPositionParams.restoreProfile();
            userPositionParams.procedure = procedure;

            INCore.getInstance().getService().authorizeApplicationWithClientId(userPositionParams.ClientId, userPositionParams.ClientSecret, o1 -> {
                onAuthorized(o1);
            });
        }
    }

    /**
     * The callback passes a Boolean; false closes the activity.
     */
    private void onAuthorized(Object o) {
        if ((boolean) o) {
            INCore.getInstance().getService().loadApplicationsWithCompletionBlock(o1 -> {
                onApplicationsLoaded(o1);
            });
        }
        else {
            this.finish();
        }
    }

    /**
     * Only the first application is used. When the request has a profile, it becomes that
     * application's only draw-user-position entry, replacing any list already there. An empty list
     * ends the chain.
     */
    private void onApplicationsLoaded(Object o) {
        ArrayList<INApplication> applications = (ArrayList<INApplication>) o;
        if (applications.size() > 0) {
            INApplication application = applications.get(0);

            if (userPositionParams.profile != null) {
                application.DrawUserPositionProcedureParams = new ArrayList<LocationRequest>();
                application.DrawUserPositionProcedureParams.add(userPositionParams);
            }

            INCore.getInstance().getService().loadBuildingsOfApplication(application, o1 -> {
                onBuildingsLoaded(o1);
            });
        }
    }

    /**
     * Picks the building whose Id matches the request's buildingId by long value; with no match or
     * no buildingId, no fragment is shown. commitAllowingStateLoss lets the replace go through
     * even if this asynchronous callback lands after the activity saved its state.
     */
    private void onBuildingsLoaded(Object o) {
        ArrayList<INBuilding> buildings = (ArrayList<INBuilding>) o;
        if (buildings.size() > 0) {
            INBuilding currentBuilding = null;

            for (int i = 0; i < buildings.size(); i++) {
                INBuilding b = buildings.get(i);
                if (userPositionParams.buildingId != null && userPositionParams.buildingId.longValue() == b.Id.longValue()) {
                    currentBuilding = b;
                    break;
                }
            }
            if (currentBuilding != null) {
                this.setTitle(currentBuilding.Name);

                mapFragment = new INMapFragment();
                mapFragment.setDelegate(this);
                mapFragment.setBuilding(currentBuilding);

                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, mapFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onMapReady(INMapView mapView) {
    }

    /**
     * Runs for each ready layer but acts only on the floor layer. The old marker is removed from
     * every floor view, and a new one is added only where the floor Id equals floorId by int
     * value, tinted with the building's interface colour.
     */
    @Override
    public void onBuildingLayerReady(INMapView mapView, Class clazz) {
        if (clazz == INFloor.class && userPositionParams != null) {
            LocationRequest params = userPositionParams;

            BuildingMapView buildingMapView = mapView.roomsLayer;
            for (int j = 0; j < buildingMapView.floorViews.size(); j++) {
                FloorView floorView = buildingMapView.floorViews.get(j);
                if (floorView.locationMarkerView != null) {
                    floorView.removeView(floorView.locationMarkerView);
                }

                if (params != null && params.floorId.intValue() == floorView.floor.Id.intValue()) {
                    floorView.locationMarkerView = new LocationMarkerView(floorView.context, params, Color.parseColor(floorView.building.MapInterfaceTintColor));
                    floorView.addView(floorView.locationMarkerView);
                }
            }
        }
    }

    @Override
    public void onShouldDrawBuilding(INMapView mapView, INBuilding building) {
    }

    /**
     * Lets the fragment consume back first. Without a fragment, pending requests are cancelled.
     * The activity finishes when the fragment did not consume it.
     */
    @Override
    public void onBackPressed() {
        boolean processed = false;

        if (mapFragment != null) {
            processed = mapFragment.onBackPressed();
        }
        else {
            INCore.getInstance().getService().cancelAllRequests();
        }

        if (!processed) {
            super.onBackPressed();
            this.finish();
        }
    }
}
