/*
 * Callbacks for closing a tour picker and for the tour the user picks.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INTour;

public interface TourPickerListener {
    public void onClose(final TourPickerView tourPicker);
    public void onTourSelected(final TourPickerView tourPicker, INTour tour);
}
