/*
 * Callback through which EventView hands over an owner's loaded buildings for display.
 */
package unnamed;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;

public interface EventViewListener {

    void showOwnerBuildingsInGlobeMap(ArrayList<INBuilding> buildings);
}
