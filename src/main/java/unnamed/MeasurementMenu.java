/*
 * Inflates six buttons, tints their text, and routes each click through onItemClick to the
 * matching MeasurementMenuListener method of the parent view. The menu is a 240 dp wide card
 * centered in the parent and added hidden, so the parent decides when to show it. cleanup removes
 * its content and the listener, after which clicks are ignored.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Tool mode's measurement menu, a card in the middle of the map: create or delete a cell under
 * the crosshair, sync the local cells, scan beacons and Wi-Fi, calibrate, cancel. Each entry calls
 * the parent, which must implement MeasurementMenuListener. It starts hidden.
 */
public final class MeasurementMenu extends CardView {

    private MeasurementMenuListener listener;

    public MeasurementMenu(Context context, int tintColor, FrameLayout parentView) {
        super(context);
        // The parent view itself is cast, so a parent that doesn't implement
        // MeasurementMenuListener makes this constructor throw ClassCastException.
        this.listener = (MeasurementMenuListener) parentView;
        this.setCardElevation(INUtils.dpToPx(7));
        this.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        View view = inflate(context, R.layout.view_measurement_menu, this);
        int[] ids = { R.id.measurementCreateCell, R.id.measurementDeleteCell, R.id.measurementSyncCells, R.id.measurementScan,
                R.id.measurementCalibrate, R.id.measurementCancel };
        for (int id : ids) {
            Button button = view.findViewById(id);
            button.setTextColor(tintColor);
            // All six buttons share one handler, which tells them apart by view id.
            button.setOnClickListener(this::onItemClick);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(240), FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.setVisibility(GONE);
        parentView.addView(this, params);
    }

    public final void cleanup() {
        this.removeAllViews();
        this.listener = null;
    }

    private void onItemClick(View item) {
        // null after cleanup, so a late click does nothing.
        if (this.listener == null) return;
        int id = item.getId();
        // Any id not matched by the first five checks falls through to onCancelClick; among the
        // six buttons that is only the cancel one.
        if (id == R.id.measurementCreateCell)
            this.listener.onCreateCellClick();
        else if (id == R.id.measurementDeleteCell)
            this.listener.onDeleteCellClick();
        else if (id == R.id.measurementSyncCells)
            this.listener.onSyncCellsClick();
        else if (id == R.id.measurementScan)
            this.listener.onScanClick();
        else if (id == R.id.measurementCalibrate)
            this.listener.onCalibrateClick();
        else
            this.listener.onCancelClick();
    }
}
