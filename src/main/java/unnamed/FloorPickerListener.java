/*
 * Callback FloorPickerView uses to report the tapped row's position.
 */
package unnamed;

public interface FloorPickerListener {

    void onFloorSelected(FloorPickerView view, int floor);
}
