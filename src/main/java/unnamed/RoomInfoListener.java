/*
 * Two callbacks from a room sheet: a route to the shown room is asked for, or the sheet was
 * closed.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INRoom;

/**
 * Implemented by the parent view that hosts a RoomInfoView.
 */
public interface RoomInfoListener {

    void onMakeRoute(RoomInfoView view, INRoom room);

    void onClose(RoomInfoView view);
}
