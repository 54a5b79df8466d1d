/*
 * Callbacks that a map fragment and its view send to a host. Every method has an empty default, so
 * an implementer overrides only what it needs: INGlobalMapActivity overrides onBuildingLayerReady
 * and INGlobalMapFragment overrides onMapReady.
 */
package pro.melvilio.indoorssdk.map.views;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INTour;

public interface INGlobalMapFragmentDelegate {

    /**
     * INGlobalMapFragment calls this from onCreateView once the new view holds its delegate and
     * buildings.
     */
    default void onMapReady(INGlobalMapView globalMapView) { }

    default void onFloorChanged(INGlobalMapView mapView, INFloor floor) { }

    default void onBuildingMapReady(INGlobalMapView mapView, INBuilding building) { }

    /**
     * mapType is a class token; INGlobalMapActivity compares it with INFloor.class to react only
     * when the floor layer is ready.
     */
    default void onBuildingLayerReady(INGlobalMapView mapView, Class mapType) { }

    default void onRoomsSelected(INGlobalMapView mapView, ArrayList<INRoom> rooms) { }

    default void onRoomInfoViewClosed(INGlobalMapView mapView) { }

    default void onMediaPointSelected(INGlobalMapView mapView, INMediaPoint mediaPoint) { }

    default void onMediaPointViewClosed(INGlobalMapView mapView) { }

    default void onTourSelected(INTour tour) { }

    default void onToursViewOpened(INGlobalMapView mapView) { }

    default void onToursViewClosed(INGlobalMapView mapView) { }

    default void onTourPickerViewClosed(INGlobalMapView mapView) { }

    default void onPanoramaPointSelected(INGlobalMapView mapView, INPanoramaPoint panoramaPoint) { }
}
