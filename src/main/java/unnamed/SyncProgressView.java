/*
 * Shows two horizontal bars whose widths track the progress of syncing cells and measurements. The
 * constructor inflates the bars, sets both to zero width, hides the view and adds it to the
 * parent, which must implement SyncProgressListener. setProgress resizes both bars on each call,
 * and cleanup drops the stored references.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class SyncProgressView
    extends FrameLayout
{
    private Context context;

    private int tintColor;

    private View cellsProgress;
    private View measurementsProgress;

    private SyncProgressListener listener;

    public SyncProgressView(Context context, FrameLayout parent) {
        super(context);
        this.context = context;

        this.listener = (SyncProgressListener) parent;

        this.setElevation(INUtils.dpToPx(7.0f));

        View view = View.inflate(this.context, R.layout.dialog_sync, this);

        this.cellsProgress = view.findViewById(R.id.progressCells);
        this.measurementsProgress = view.findViewById(R.id.progressMeasurements);

        setProgress(0.0, 0.0);

        this.setVisibility(View.GONE);

        parent.addView(this);
    }

    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Each fraction maps linearly onto 0 to 300 dp and is truncated before conversion: 0.5 gives
     * 150 dp and 0.333 gives 99 dp. Values are not clamped.
     */
    public final void setProgress(double cellsProgress, double measurementsProgress ){
        ViewGroup.LayoutParams params = this.cellsProgress.getLayoutParams();
        params.width = INUtils.dpToPx((int) (cellsProgress * 300));
        this.cellsProgress.setLayoutParams(params);
        params = this.measurementsProgress.getLayoutParams();
        params.width = INUtils.dpToPx((int) (measurementsProgress * 300));
        this.measurementsProgress.setLayoutParams(params);
    }

    public final void cleanup() {
        this.context = null;
        this.listener = null;
        removeAllViews();
    }

}
