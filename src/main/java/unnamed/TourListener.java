package unnamed;

import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;

/**
 * Implemented by the parent view that hosts a TourBottomSheet.
 */
public interface TourListener {

    void onClose(TourBottomSheet tourBottomSheet);

    void onFocusOnTour(TourBottomSheet tourBottomSheet, INTour tour);

    void onFocusOnTourPoint(TourBottomSheet tourBottomSheet, INTourPoint tourPoint);
}
