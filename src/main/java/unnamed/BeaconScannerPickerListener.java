/*
 * Callback a host implements to learn the picker's cancel button was pressed.
 */
package unnamed;

public interface BeaconScannerPickerListener {

    void onClose(BeaconScannerPicker view);
}
