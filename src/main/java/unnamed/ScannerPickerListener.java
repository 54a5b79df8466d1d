/*
 * Callbacks for closing a scanner picker and for receiving its scan results.
 */
package unnamed;

import java.util.ArrayList;

public interface ScannerPickerListener {
    public void onClose(ScannerPickerView scannerPicker);
    public void onScanResults(ScannerPickerView scannerPicker, ArrayList beacons, ArrayList devices);
}
