package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Route start and end pieces. Each one may be null, so the scale methods skip nulls.
 */
public final class DestinationView extends FrameLayout {

    public INBuilding building;
    public INFloor floor;
    public Context context;

    public ShapeView2 startMarkerView;
    public ShapeView2 upperIconView;
    public ShapeView2 lowerIconView;
    public ShapeView2 startLabelView;
    public ShapeView2 endLabelView;
    public ShapeView2 startBadgeView;
    public ShapeView2 endBadgeView;
    public ShapeView2 pathStartView;
    public ShapeView2 pathEndView;
    public float scaleFactor;
    public float pivotOffsetX;
    public float pivotOffsetY;

    public INRouteInfo routeInfo;

    public DestinationView(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;

        // Markers scaled up around their pivots may draw past this layout's bounds.
        this.setClipChildren(false);
    }

    /**
     * Strokes are divided by the map scale to keep a constant on-screen thickness. At scale 2, a
     * 7.5dp stroke becomes 3.75dp in map units.
     */
    public final void setMarkerScale(float scaleFactor) {
        this.scaleFactor = scaleFactor;

        float invertedScaleFactor = 1.0f / this.scaleFactor;

        if (this.startLabelView != null) this.startLabelView.setStrokeWidth(INUtils.dpToPx(7.5f) * invertedScaleFactor);
        if (this.startBadgeView != null) this.startBadgeView.setStrokeWidth(INUtils.dpToPx(9.5f) * invertedScaleFactor);
        if (this.endLabelView != null) this.endLabelView.setStrokeWidth(INUtils.dpToPx(7.5f) * invertedScaleFactor);
        if (this.endBadgeView != null) this.endBadgeView.setStrokeWidth(INUtils.dpToPx(9.5f) * invertedScaleFactor);
    }

    /**
     * The three scale methods share one scaleFactor field, so the last call wins. Each pivot is
     * the dp point that stays fixed while its icon scales.
     */
    public final void setLabelScale(float scaleFactor) {
        this.scaleFactor = scaleFactor;

        float invertedScaleFactor = 1.0f / this.scaleFactor;

        if (this.upperIconView != null) {
            this.upperIconView.setPivotX(INUtils.dpToPx(17.5f));
            this.upperIconView.setPivotY(INUtils.dpToPx(35f));
            this.upperIconView.setScaleX(invertedScaleFactor);
            this.upperIconView.setScaleY(invertedScaleFactor);
        }
        if (this.lowerIconView != null) {
            this.lowerIconView.setPivotX(INUtils.dpToPx(16f));
            this.lowerIconView.setPivotY(INUtils.dpToPx(33.5f));
            this.lowerIconView.setScaleX(invertedScaleFactor);
            this.lowerIconView.setScaleY(invertedScaleFactor);
        }
    }

    public final void setIconScale(float scaleFactor) {
        this.scaleFactor = scaleFactor;

        float invertedScaleFactor = 1.0f / this.scaleFactor;

        if (this.startMarkerView != null) {
            // pivotOffsetX and pivotOffsetY must be set before this call, or the pivot stays at
            // the bare dp offset.
            this.startMarkerView.setPivotX(this.pivotOffsetX + INUtils.dpToPx(15f));
            this.startMarkerView.setPivotY(this.pivotOffsetY + INUtils.dpToPx(40f));
            this.startMarkerView.setScaleX(invertedScaleFactor);
            this.startMarkerView.setScaleY(invertedScaleFactor);
        }
        if (this.pathStartView != null) {
            this.pathStartView.setPivotX(INUtils.dpToPx(5.5f));
            this.pathStartView.setPivotY(INUtils.dpToPx(37f));
            this.pathStartView.setScaleX(invertedScaleFactor);
            this.pathStartView.setScaleY(invertedScaleFactor);
        }
        if (this.pathEndView != null) {
            this.pathEndView.setPivotX(INUtils.dpToPx(5.5f));
            this.pathEndView.setPivotY(INUtils.dpToPx(28f));
            this.pathEndView.setScaleX(invertedScaleFactor);
            this.pathEndView.setScaleY(invertedScaleFactor);
        }
    }

    /**
     * Nulling the references makes later scale calls skip them instead of touching detached views.
     */
    @Override
    public final void removeAllViews() {
        super.removeAllViews();

        this.startBadgeView = null;
        this.startLabelView = null;
        this.endBadgeView = null;
        this.endLabelView = null;
        this.startMarkerView = null;
        this.pathStartView = null;
        this.pathEndView = null;
        this.upperIconView = null;
        this.lowerIconView = null;
    }
}
