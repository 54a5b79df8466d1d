/*
 * Callbacks that an INMapView and its fragment send to whoever drives the map. Only onMapReady and
 * onShouldDrawBuilding must be implemented; the rest have empty defaults, so an implementer such
 * as INMapActivity overrides just the events it needs.
 */
package pro.melvilio.indoorssdk.map.views;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INTour;

public interface INMapFragmentDelegate {
    void onMapReady(INMapView mapView);
    /**
     * The class names which layer is ready; INMapActivity, for example, acts only when it is
     * INFloor.class.
     */
    default void onBuildingLayerReady(INMapView mapView, Class clazz) { }
    default void onNothingSelected(INMapView mapView) { }
    default void onRoomsSelected(INMapView mapView, ArrayList<INRoom> rooms) { }
    default void onMediaPointSelected(INMapView mapView, INMediaPoint mediaPoint) { }
    default void onPanoramaPointSelected(INMapView mapView, INPanoramaPoint panoramaPoint) { }
    default void onBuildingMapReady(INMapView mapView, INBuilding building) { }
    void onShouldDrawBuilding(INMapView mapView, INBuilding building);
    default void onBuildingChanged(INMapView mapView, INBuilding building) { }
    default void onFloorChanged(INMapView mapView, INFloor floor) { }
    default void onMediaPointViewClosed(INMapView mapView) { }
    default void onRoomInfoViewClosed(INMapView mapView) { }
    /**
     * Unlike most others, this one carries no map view, only the chosen tour.
     */
    default void onTourSelected(INTour tour) { }
    default void onTourPickerViewClosed(INMapView mapView) { }
    default void onToursViewOpened(INMapView mapView) { }
    default void onToursViewClosed(INMapView mapView) { }
    default void onGlobeViewOpened() { }
    default void onGlobeViewClosed() { }
}
