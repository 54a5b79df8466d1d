/*
 * Draws one infomat marker as a filled circle with an icon path fitted inside, both positioned at
 * the point's X and Y. updateScale recomputes the colours from the selection flag and the
 * infomat's expiry on every call. It rebuilds both paths only when the scale differs from the
 * stored one. setShapeSelected reruns it at the stored scale, and onLayout stacks both children in
 * one box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class InfomatPointView extends ViewGroup {
    private Context context;
    public INInfomatPoint point;
    private boolean selected;
    private float scale;

    public ShapeView2 circleView;
    private ShapeView2 iconView;

    public InfomatPointView(Context context, INInfomatPoint point, float scale) {
        super(context);

        this.context = context;
        this.point = point;

        this.circleView = new ShapeView2(this.context, null, "#ffffff", null);
        addView(this.circleView);

        this.iconView = new ShapeView2(this.context, null, "#3a66a5", null);
        addView(this.iconView);

        this.updateScale(scale);

        this.setPivotX(point.X);
        this.setPivotY(point.Y);
    }


    public final void updateScale(float scale) {
        // Seconds since the epoch, held as a float. For values between 2^30 and 2^31 a float steps
        // by 128, so expiry is compared coarsely. The clock is read only here, so expiry is
        // rechecked only when updateScale or setShapeSelected runs.
        float unix = (float) System.currentTimeMillis() * 0.001f;

        // An infomat that has not expired yet is drawn with inverted colors, and selection inverts
        // the colours once more. They are set before the scale check, so a selection shows at an
        // unchanged scale. Zero or negative Expires counts as no expiry.
        boolean inverted = this.point.Infomat != null && this.point.Infomat.Expires > 0.0 && this.point.Infomat.Expires > unix;
        this.circleView.setFillColor(inverted != this.selected ? "#3a66a5" : "#ffffff");
        this.iconView.setFillColor(inverted != this.selected ? "#ffffff" : "#3a66a5");

        // The scale field starts at 0, so a first call with 0 returns here without building any
        // paths.
        if (this.scale == scale) return;
        this.scale = scale;

        float scaleFactor = 1f / this.scale;
        // Below scale 1 the base radius drops to 24: scale 0.5 gives factor 2 and radius 48, while
        // scale 2 gives radius 15. The shadow is a fifth of the radius.
        float radius = scaleFactor * (scaleFactor > 1f ? 24f : 30f);
        // The icon box does not follow the radius. At scale 0.5 it is 60 units wide inside a
        // circle 96 units across.
        float width = scaleFactor * 30f;

        Path circlePath = new Path();
        circlePath.addCircle(this.point.X, this.point.Y, radius, Path.Direction.CW);
        this.circleView.setPath(circlePath, null, null);

        this.circleView.setShadowRadius(radius * 0.2f);

        String svgIcon = "M2.000,14.000 C1.448,14.000 1.000,13.552 1.000,13.000 L1.000,6.000 C0.448,6.000 -0.000,5.552 -0.000,5.000 C-0.000,4.448 0.448,4.000 1.000,4.000 L2.000,4.000 C2.552,4.000 3.000,4.448 3.000,5.000 L3.000,13.000 C3.000,13.552 2.552,14.000 2.000,14.000 ZM2.000,2.000 C1.448,2.000 1.000,1.552 1.000,1.000 C1.000,0.448 1.448,-0.000 2.000,-0.000 C2.552,-0.000 3.000,0.448 3.000,1.000 C3.000,1.552 2.552,2.000 2.000,2.000 Z";

        float leftPos = this.point.X - width * 0.5f;
        float topPos = this.point.Y - width * 0.5f;
        float rightPos = this.point.X + width * 0.5f;
        float bottomPos = this.point.Y + width * 0.5f;

        Path icon = new Path(INParser.bezierPathWithSVGString(svgIcon));

        RectF rectIcon = new RectF();
        icon.computeBounds(rectIcon, true);

        RectF rectPlace = new RectF(leftPos, topPos, rightPos, bottomPos);

        Matrix transform = new Matrix();
        transform.reset();

        // CENTER fits the icon uniformly into the box and centres it on the point.
        transform.setRectToRect(rectIcon, rectPlace, Matrix.ScaleToFit.CENTER);
        icon.transform(transform, null);


        this.iconView.setPath(icon, null, null);
    }

    final void setShapeSelected(boolean selected) {
        this.selected = selected;
        this.updateScale(this.scale);
    }

    @Override
    final protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child receives this view's own bounds, so circle and icon overlap, with the icon
        // drawn last, on top.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            child.layout(l, t, r, b);
        }
    }
}
