package unnamed;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INMediaAsset;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Bottom sheet of an open tour: the tour's title, its current point (number, title, description)
 * with a player for the point's media file, and buttons to step through the points. States as in
 * BottomSheetBehavior (3 expanded, 4 collapsed to the header, 5 hidden). The parent must implement
 * TourListener; it is told of the tour and of each point the sheet moves to.
 */
public final class TourBottomSheet extends LinearLayout {

    private Context context;
    private TourListener listener;
    private INTour tour;
    private int pointIndex;
    private int state = BottomSheetBehavior.STATE_HIDDEN;

    private View detailsView;
    private TextView titleView;
    private TextView counterView;
    private TextView pointTitleView;
    private TextView pointDescriptionView;
    private Button closeButton;
    private MediaControls mediaControls;

    public TourBottomSheet(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        this.listener = (TourListener) parentView;
        this.setOrientation(VERTICAL);
        this.setElevation(INUtils.dpToPx(8));

        View view = inflate(context, R.layout.view_tour_sheet, this);
        this.detailsView = view.findViewById(R.id.tourSheetDetails);
        this.titleView = view.findViewById(R.id.tourSheetTitle);
        this.counterView = view.findViewById(R.id.tourSheetCounter);
        this.pointTitleView = view.findViewById(R.id.tourSheetPointTitle);
        this.pointDescriptionView = view.findViewById(R.id.tourSheetPointDescription);
        this.closeButton = view.findViewById(R.id.tourSheetCloseButton);
        this.mediaControls = new MediaControls((VideoView) view.findViewById(R.id.mediaVideo), (SeekBar) view.findViewById(R.id.mediaSeekBar),
                (FloatingActionButton) view.findViewById(R.id.mediaPlayButton), (FloatingActionButton) view.findViewById(R.id.mediaSecondaryButton));

        view.findViewById(R.id.tourSheetHeader).setOnClickListener(v -> setState(this.state == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED));
        view.findViewById(R.id.tourSheetPrevious).setOnClickListener(v -> focusPoint(this.pointIndex - 1));
        view.findViewById(R.id.tourSheetNext).setOnClickListener(v -> focusPoint(this.pointIndex + 1));
        this.closeButton.setOnClickListener(v -> onCloseClick());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
        parentView.addView(this, params);
    }

    public final void setTintColor(int tintColor) {
        this.titleView.setTextColor(tintColor);
        this.counterView.setTextColor(tintColor);
        this.closeButton.setTextColor(tintColor);
    }

    public final INTour getTour() {
        return this.tour;
    }

    /**
     * Opens the tour collapsed on its first point.
     */
    public final void showTour(INTour tour) {
        this.tour = tour;
        this.titleView.setText(tour.Title);
        if (this.listener != null)
            this.listener.onFocusOnTour(this, tour);
        this.focusPoint(0);
        this.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Shows a point of the open tour, index being its place in the tour's points, expanded. The
     * listener is not called: the point comes from the map.
     */
    public final void showTourPoint(INTourPoint tourPoint, int index) {
        this.pointIndex = index;
        this.counterView.setText(String.format(Locale.getDefault(), "%d / %d", index + 1, this.tour.TourPoints.size()));
        INMediaAsset asset = tourPoint.MediaPoint != null ? tourPoint.MediaPoint.MediaAsset : null;
        this.pointTitleView.setText(asset != null ? asset.Title : null);
        this.pointDescriptionView.setText(asset != null ? asset.Description : null);
        if (asset != null && asset.File != null)
            this.mediaControls.setVideoSource(INCore.getInstance().getConfiguration().getMediaUrl() + "/" + asset.File, false);
        else
            this.mediaControls.reset();
        this.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
        this.detailsView.setVisibility(state == BottomSheetBehavior.STATE_EXPANDED ? VISIBLE : GONE);
        boolean hidden = state == BottomSheetBehavior.STATE_HIDDEN || this.tour == null;
        if (hidden)
            this.mediaControls.reset();
        this.setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * Moves to a point of the tour and has the listener focus it on the map; an index outside the
     * tour is ignored.
     */
    private void focusPoint(int index) {
        if (this.tour == null || this.tour.TourPoints == null || index < 0 || index >= this.tour.TourPoints.size()) return;
        INTourPoint tourPoint = this.tour.TourPoints.get(index);
        this.showTourPoint(tourPoint, index);
        if (this.listener != null)
            this.listener.onFocusOnTourPoint(this, tourPoint);
    }

    private void onCloseClick() {
        this.tour = null;
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (this.listener != null)
            this.listener.onClose(this);
    }
}
