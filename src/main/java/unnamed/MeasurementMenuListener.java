/*
 * One method for each button of MeasurementMenu, called with no arguments when that button is
 * tapped.
 */
package unnamed;

/**
 * Implemented by the parent view that hosts a MeasurementMenu; one call per menu entry.
 */
public interface MeasurementMenuListener {

    void onCreateCellClick();

    void onDeleteCellClick();

    void onSyncCellsClick();

    void onScanClick();

    void onCalibrateClick();

    void onCancelClick();
}
