package unnamed;

import pro.melvilio.indoorssdk.model.INRoom;

/**
 * Receives the start and finish rooms picked in a RoomPickerView.
 */
public interface StartFinishRoomListener {
    public void onStartAndFinishRoom(final RoomPickerView roomPicker, final INRoom startRoom, final INRoom finishRoom);
}
