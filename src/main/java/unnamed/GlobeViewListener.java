/*
 * Callback contract for a globe view to report a building being picked and its own opening and
 * closing, each call passing the view.
 */
package unnamed;

import pro.melvilio.indoorssdk.map.views.INGlobeView;
import pro.melvilio.indoorssdk.model.INBuilding;

public abstract interface GlobeViewListener
{
  public abstract void onBuildingSelected(INGlobeView globeView, INBuilding building);
  
  public abstract void onOpen(INGlobeView globeView);
  
  public abstract void onClose(INGlobeView globeView);
}
