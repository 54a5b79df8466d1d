package unnamed;

import pro.melvilio.indoorssdk.model.INRoom;

/**
 * Receives the start and finish rooms picked in a RoomMarker.
 */
public interface StartFinishRoomListener {
    public void onStartAndFinishRoom(final RoomMarker roomPicker, final INRoom startRoom, final INRoom finishRoom);
}
