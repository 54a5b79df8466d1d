package unnamed;

import android.widget.FrameLayout;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteInfo;

/**
 * Callbacks for taps and selections on the map overlays. IndoorMapOverlay sends onTap, onDeselect
 * and the room, media, panorama and infomat variants of onSelect.
 */
public interface MapTapListener {

    /**
     * Called when the user tapped on the map view.
     * @param sender The view where the tap occurred.
     * @param x X-coordinate of the tap point.
     * @param y Y-coordinate of the tap point.
     * @param floorIndex Selected floor index.
     */
    void onTap(FrameLayout sender, float x, float y, int floorIndex);

    /**
     * Called when a room is selected.
     * @param sender The view where the tap occurred.
     * @param rooms The list of selected rooms.
     */
    void onSelect(FrameLayout sender, ArrayList<INRoom> rooms);

    /**
     * Called when a media point is selected.
     * @param sender The view where the tap occurred.
     * @param mediaPoint The selected media point.
     */
    void onSelect(FrameLayout sender, INMediaPoint mediaPoint);

    /**
     * Called when a panorama point is selected.
     * @param sender The view where the tap occurred.
     * @param panoPoint The selected panorama point.
     */
    void onSelect(FrameLayout sender, INPanoramaPoint panoPoint);

    /**
     * Called when an AR point is selected.
     * @param sender The view where the selection occurred.
     * @param point The selected AR point.
     * @param floorIndex Selected floor index.
     */
    void onSelect(FrameLayout sender, INMapARPoint point, int floorIndex);

    /**
     * Called when an infomat point is selected.
     * @param sender The view where the tap occurred.
     * @param infomatPoint The selected infomat point.
     */
    void onSelect(FrameLayout sender, INInfomatPoint infomatPoint);

    /**
     * Selection callback for a location request.
     */
    void onSelect(FrameLayout sender, LocationRequest request);

    /**
     * Selection callback for a route.
     */
    void onSelect(FrameLayout sender, INRouteInfo route);

    /**
     * Selection callback for a device point.
     */
    void onSelect(FrameLayout sender, INDevicePoint device);

    /**
     * Selection callback for a beacon point.
     */
    void onSelect(FrameLayout sender, INBeaconPoint beacon);

    /**
     * Called when a tap selects no object.
     * @param sender The view that received the tap event.
     */
    void onDeselect(FrameLayout sender);

}
