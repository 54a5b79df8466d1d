/*
 * Opens a shared map link and shows a requested user position in a building. onCreate reads a
 * token from the link, initializes INCore and resets its session, then fetches the shared
 * procedure. Each later step runs in a completion callback: the procedure is parsed into
 * drawParams, the client is authorized, applications and then buildings are loaded, and the
 * matching building is shown in an INGlobalMapFragment. drawParams is the state these callbacks
 * share.
 */
package pro.melvilio.indoorssdk.map.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INProcedure;

import unnamed.LocationRequest;

public class INGlobalMapActivity extends AppCompatActivity implements INGlobalMapFragmentDelegate {

    private INGlobalMapFragment mapFragment;
    LocationRequest drawParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        try
        {
            Intent intent = getIntent();
            String action = intent.getAction();

            intent.getCategories();
            String dataStr = intent.getDataString();

            if (Intent.ACTION_VIEW.equals(action) && dataStr != null)
            {
                String token = dataStr.split("=")[1];

                INCoreConfiguration configuration = INCoreConfiguration.defaultConfiguration(getApplicationContext());
                INCore.initializeWithConfiguration(configuration);

                INCore.getInstance().getService().closeSessionAndReset();

                INCore.getInstance().getService().fetchSharedProcedure(token, this::handleProcedure);
            }
        }
        catch (Exception e)
        {
            e.getMessage();
            e.printStackTrace();
            Toast.makeText(this, "Broken link", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void handleProcedure(Object param)
    {
        // Only a non-null procedure whose Method is "drawUserPosition" goes on; anything else
        // leaves the empty layout showing.
        INProcedure procedure = (INProcedure)param;
        if (procedure != null)
        {
            if (procedure.Method.equals("drawUserPosition"))
            {
                // Only fields marked with Gson's @Expose are read from Params; the result stays in
                // drawParams because the later callbacks read it.
                Gson gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();
                drawParams = gson.fromJson(procedure.Params, LocationRequest.class);
                drawParams.restoreProfile();
                drawParams.procedure = procedure;

                INCore.getInstance().getService().authorizeApplicationWithClientId(drawParams.ClientId, drawParams.ClientSecret,
                        this::onAuthorized);
            }
        }
    }

    private void onAuthorized(Object param)
    {
        // A false result closes the activity instead of loading applications.
        boolean res = (Boolean)param;
        if (res)
        {
            INCore.getInstance().getService().loadApplicationsWithCompletionBlock(this::onApplicationsLoaded);
        }
        else
        {
            finish();
        }
    }

    private void onApplicationsLoaded(Object param)
    {
        ArrayList<INApplication> apps = (ArrayList<INApplication>)param;
        // An empty list ends the chain with no map; otherwise only the first application is used,
        // and its list is replaced so it holds just this request.
        if (apps.size() > 0)
        {
            INApplication application = apps.get(0);

            application.DrawUserPositionProcedureParams = new ArrayList<>();
            application.DrawUserPositionProcedureParams.add(drawParams);

            INCore.getInstance().getService().loadBuildingsOfApplication(application, this::onBuildingsLoaded);
        }
    }

    private void onBuildingsLoaded(Object param)
    {
        ArrayList<INBuilding> buildings = (ArrayList<INBuilding>)param;
        if (buildings.size() > 0)
        {
            INBuilding building = null;
            // Ids are compared through longValue because == on two Long objects compares
            // references. A null buildingId or no match leaves building null, so no fragment is
            // added.
            for (int i = 0; i < buildings.size(); ++i)
            {
                INBuilding buildingX = buildings.get(i);
                if (drawParams.buildingId != null && drawParams.buildingId.longValue() == buildingX.Id.longValue())
                {
                    building = buildingX;
                    break;
                }
            }

            if (building != null)
            {
                setTitle(building.Name);

                mapFragment = new INGlobalMapFragment();
                mapFragment.setDelegate(this);
                mapFragment.setBuildings(buildings);
                mapFragment.setCurrentBuilding(building);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, mapFragment);
                // commitAllowingStateLoss lets the transaction go through if this callback arrives
                // after the activity saved its state, where commit would throw.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the fragment closed one of its panels, so the press ends there. With
        // no fragment the map was never shown, so pending requests are cancelled.
        if (mapFragment != null) {
            if (!mapFragment.onBackPressed()) {
                super.onBackPressed();
            }
            else {
                return;
            }
        }
        else {
            INCore.getInstance().getService().cancelAllRequests();
            super.onBackPressed();
        }
        // finish() runs after every back press that the fragment did not handle.
        finish();
    }

    @Override
    public void onBuildingLayerReady(INGlobalMapView mapView, Class mapType)
    {
        // Only the floor layer triggers selecting the requested floor and showing the user card.
        if (mapType == INFloor.class)
        {
            if (drawParams != null)
            {
                LocationRequest params = drawParams;
                if (mapView.building != null)
                {
                    INFloor floor = mapView.building.getFloorByFloorId(params.floorId);
                    mapView.selectFloor(floor);
                    mapView.indoorsMapView.layerManager.showUserCard(params);
                }
            }
        }
    }
}
