/*
 * Callbacks for selections on an IndoorsMapView, with one onSelect overload per selectable kind,
 * so the argument's static type picks which method runs.
 */
package unnamed;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;

public abstract interface SelectionListener
{
  public abstract void onSelect(IndoorsMapView mapView, INFloor floor);
  
  /**
   * Rooms arrive as a list, so one selection can report several rooms.
   */
  public abstract void onSelect(IndoorsMapView mapView, ArrayList<INRoom> rooms);
  
  public abstract void onSelect(IndoorsMapView mapView, INPanoramaPoint panoramaPoint);
  
  public abstract void onSelect(IndoorsMapView mapView, INInfomatPoint infomatPoint);
  
  public abstract void onSelect(IndoorsMapView mapView, INMediaPoint mediaPoint);
  
  public abstract void onSelect(IndoorsMapView mapView, LocationRequest locationRequest);
  
  public abstract void onSelect(IndoorsMapView mapView, INBuilding building);
  
  public abstract void onSelect(IndoorsMapView mapView, INMapARPoint arPoint);
  
  /**
   * The only member that returns a value: a query to the listener rather than an event.
   */
  public abstract boolean isPathfinderReady();
  
  /**
   * The flag carries the room's selection state as given by the caller.
   */
  public abstract void onSelectByLongClick(IndoorsMapView mapView, INRoom room, boolean selected);
  
  public abstract void onDeselect(IndoorsMapView mapView);
}
