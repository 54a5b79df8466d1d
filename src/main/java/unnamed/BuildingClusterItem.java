/*
 * Adapts an INBuilding for map marker clustering: the item reports the building's coordinates,
 * name and description, and it also carries a bitmap icon used for drawing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import pro.melvilio.indoorssdk.model.INBuilding;

public final class BuildingClusterItem implements ClusterItem {

    public INBuilding building;
    private LatLng position;
    public Bitmap icon;

    public BuildingClusterItem(INBuilding building, Bitmap icon) {
        this.building = building;
        // The position is built once here from Lat and Lon, so later edits to the building's
        // coordinates do not move the marker, while the title and snippet are read live on each
        // call.
        position = new LatLng(building.Lat, building.Lon);
        this.icon = icon;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return building.Name;
    }

    @Override
    public String getSnippet() {
        return building.Description;
    }
}
