/*
 * Container for route-destination graphics on a floor: it holds references to path, shadow, pin,
 * arrow and label shape views and resizes them against a zoom factor. Each setter stores the
 * factor in the shared scaleFactor field and uses its reciprocal, so stroke widths shrink and
 * marker scales drop as the factor grows. Every setter skips child references that are null, and
 * removeAllViews clears them so later setter calls touch nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class DestinationView extends FrameLayout {

    public INBuilding building;
    public INFloor floor;
    public Context context;

    public ShapeView2 arrowView;
    public ShapeView2 pinView;
    public ShapeView2 pinIconView;
    public ShapeView2 pathView;
    public ShapeView2 endLabelView;
    public ShapeView2 pathShadowView;
    public ShapeView2 endBadgeView;
    public ShapeView2 upLabelView;
    public ShapeView2 floorLabelView;
    /**
     * Last factor passed to any of the three scale setters; each one overwrites it.
     */
    public float scaleFactor;
    /**
     * Offsets added to the arrow's pivot in setLabelScale.
     */
    public float iconX;
    public float iconY;

    public INRouteInfo routeInfo;

    public DestinationView(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;

        this.setClipChildren(false);
    }

    /**
     * Divides fixed dp stroke widths by the factor: at scaleFactor 2 the path stroke becomes
     * dpToPx(7.5) / 2 and the shadow dpToPx(9.5) / 2, so the shadow stays 2 dp wider than the path
     * before division.
     */
    public final void setPathScale(float scaleFactor) {
        this.scaleFactor = scaleFactor;

        float invertedScaleFactor = 1.0f / this.scaleFactor;

        if (this.pathView != null) this.pathView.setStrokeWidth(INUtils.dpToPx(7.5f) * invertedScaleFactor);
        if (this.pathShadowView != null) this.pathShadowView.setStrokeWidth(INUtils.dpToPx(9.5f) * invertedScaleFactor);
        if (this.endLabelView != null) this.endLabelView.setStrokeWidth(INUtils.dpToPx(7.5f) * invertedScaleFactor);
        if (this.endBadgeView != null) this.endBadgeView.setStrokeWidth(INUtils.dpToPx(9.5f) * invertedScaleFactor);
    }

    public final void setPinScale(float scaleFactor) {
        this.scaleFactor = scaleFactor;

        float invertedScaleFactor = 1.0f / this.scaleFactor;
        // A factor of 0 makes the reciprocal infinite; it is clamped to Float.MAX_VALUE with the
        // same sign, so 0.0 gives +MAX_VALUE and -0.0 gives -MAX_VALUE.
        if (Float.isInfinite(invertedScaleFactor)) {
            invertedScaleFactor = Math.copySign(Float.MAX_VALUE, invertedScaleFactor);
        }

        if (this.pinView != null) {
            // The pivot fixes which point of the pin stays in place while it is scaled, here 17.5
            // dp across and 35 dp down.
            this.pinView.setPivotX(INUtils.dpToPx(17.5f));
            this.pinView.setPivotY(INUtils.dpToPx(35f));
            this.pinView.setScaleX(invertedScaleFactor);
            this.pinView.setScaleY(invertedScaleFactor);
        }
        if (this.pinIconView != null) {
            this.pinIconView.setPivotX(INUtils.dpToPx(16f));
            this.pinIconView.setPivotY(INUtils.dpToPx(33.5f));
            this.pinIconView.setScaleX(invertedScaleFactor);
            this.pinIconView.setScaleY(invertedScaleFactor);
        }
    }

    public final void setLabelScale(float scaleFactor) {
        this.scaleFactor = scaleFactor;

        float invertedScaleFactor = 1.0f / this.scaleFactor;
        if (Float.isInfinite(invertedScaleFactor)) {
            invertedScaleFactor = Math.copySign(Float.MAX_VALUE, invertedScaleFactor);
        }

        if (this.arrowView != null) {
            // iconX and iconY must be set before this call, or the pivot stays at
            // the bare dp offset.
            this.arrowView.setPivotX(this.iconX + INUtils.dpToPx(15f));
            this.arrowView.setPivotY(this.iconY + INUtils.dpToPx(40f));
            this.arrowView.setScaleX(invertedScaleFactor);
            this.arrowView.setScaleY(invertedScaleFactor);
        }
        if (this.upLabelView != null) {
            this.upLabelView.setPivotX(INUtils.dpToPx(5.5f));
            this.upLabelView.setPivotY(INUtils.dpToPx(37f));
            this.upLabelView.setScaleX(invertedScaleFactor);
            this.upLabelView.setScaleY(invertedScaleFactor);
        }
        if (this.floorLabelView != null) {
            this.floorLabelView.setPivotX(INUtils.dpToPx(5.5f));
            this.floorLabelView.setPivotY(INUtils.dpToPx(28f));
            this.floorLabelView.setScaleX(invertedScaleFactor);
            this.floorLabelView.setScaleY(invertedScaleFactor);
        }
    }

    /**
     * Besides detaching children, drops every stored child reference so the scale setters see null
     * and skip views that are no longer attached.
     */
    @Override
    public final void removeAllViews() {
        super.removeAllViews();

        this.pathShadowView = null;
        this.pathView = null;
        this.endBadgeView = null;
        this.endLabelView = null;
        this.arrowView = null;
        this.upLabelView = null;
        this.floorLabelView = null;
        this.pinView = null;
        this.pinIconView = null;
    }
}
