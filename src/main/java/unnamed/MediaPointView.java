/*
 * Draws one media point marker as a stroked circle holding either a media icon or, when a tour
 * point is attached, that tour point's number. Unlike the other point views, updateScale stores
 * the scale and rebuilds every path on each call, applying selection colours as it goes.
 * setShapeSelected stores the flag and reruns it. updateScale toggles visibility so only one of
 * icon and number shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class MediaPointView extends ViewGroup {
    private Context context;
    public INMediaPoint mediaPoint;
    /**
     * It is read only in updateScale, so after assigning it, rerun updateScale or setShapeSelected
     * for the number to replace the icon.
     */
    public INTourPoint tourPoint;
    public float scale;
    public boolean selected;

    public ShapeView2 circleView;
    ShapeView2 numberView;
    ShapeView2 iconView;

    public MediaPointView(Context context, INMediaPoint mediaPoint, float scale) {
        super(context);
        this.context = context;
        this.mediaPoint = mediaPoint;
        this.scale = scale;
        this.circleView = new ShapeView2(this.context, null, "#ffffff", "#3a66a5");
        addView(this.circleView);
        this.numberView = new ShapeView2(this.context, null, "#3a66a5", "#3a66a5");
        addView(this.numberView);
        this.iconView = new ShapeView2(this.context, null, "#3a66a5", null);
        addView(this.iconView);

        this.updateScale(this.scale);
        this.setPivotX(this.mediaPoint.X);
        this.setPivotY(this.mediaPoint.Y);
    }


    public final void updateScale(float scale) {
        this.scale = scale;

        // There is no unchanged-scale check here, so every call, including from setShapeSelected,
        // allocates new paints, paths and matrices.
        float scaleFactor = 1f / scale;

        Paint strokePaint = new Paint();

        strokePaint.setStrokeWidth(scaleFactor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#ffc8d0"));

        Path circlePath = new Path();

        // Below scale 1 the base radius drops to 24: scale 0.5 gives radius 48 and scale 2 gives
        // radius 15. The shadow radius is a fifth of that.
        float radius = scaleFactor * (scaleFactor > 1f ? 24f : 30f);

        circlePath.addCircle(this.mediaPoint.X, this.mediaPoint.Y, radius, Path.Direction.CW);
        this.circleView.setPath(circlePath, null, strokePaint);
        this.circleView.setFillColor(this.selected ? "#3a66a5" : "#ffffff");
        this.circleView.setStrokeColor("#ffc8d0", radius * 0.2f);
        this.circleView.setShadowRadius(radius * 0.2f);

        // The icon box is radius units wide, half the circle's diameter. At scale 2, a point at
        // (100, 200) gets a box from (92.5, 192.5) to (107.5, 207.5).
        float leftPos = this.mediaPoint.X - radius * 0.5f;
        float topPos = this.mediaPoint.Y - radius * 0.5f;
        float rightPos = this.mediaPoint.X + radius * 0.5f;
        float bottomPos = this.mediaPoint.Y + radius * 0.5f;


        String svgIcon = "M60.5,38L38,52H28c-2.2,0-4,1.8-4,4v16c0,2.2,1.8,4,4,4h10l22.5,14c0.6,0.5,1.5,0,1.5-0.8V38.8  C62,38.1,61.2,37.6,60.5,38zM87.7,96.8l-" +
                "1.3-1.5c-0.4-0.4-0.3-1,0.1-1.4C95.1,86.3,100,75.5,100,64c0-11.8-5.1-22.9-14.1-30.5   c-0.2-0.1-0.5-0.4-0.9-0.7s-0.5-0.9-0.2-1.3l1.1-" +
                "1.7c0.3-0.5,1-0.6,1.4-0.2c0.5,0.4,1,0.8,1,0.8C98.3,38.8,104,51,104,64   c0,12.6-5.4,24.6-14.8,33C88.7,97.3,88.1,97.3,87.7,96.8zM79.1,88.3l-1.2-" +
                "1.6c-0.3-0.4-0.3-1,0.2-1.4C84.4,80,88,72.3,88,64s-3.6-16-10-21.3c-0.4-0.3-0.5-1-0.2-1.4   l1.2-1.6c0.3-0.4,1-0.5,1.4-0.2C87.8,4" +
                "5.7,92,54.5,92,64s-4.2,18.3-11.5,24.4C80.1,88.8,79.5,88.7,79.1,88.3zM69.6,78.2c-0.4-0.4-0.3-1.1,0.1-1.4c4-3.1,6.3-7.8,6.3-12.7c0" +
                "-5.1-2.3-9.8-6.3-12.7c-0.4-0.3-0.5-1-0.2-1.4   l1.3-1.5c0.3-0.4,0.9-0.5,1.4-0.2C77.1,51.8,80,57.7,80,64c0,6.1-2.9,11.9-7.7,15.8c-0.4,0.3-1,0.3-1" +
                ".4-0.1L69.6,78.2z";

        Path path = new Path(INParser.bezierPathWithSVGString(svgIcon));

        RectF rectIcon = new RectF();
        path.computeBounds(rectIcon, true);
        RectF rectPlace = new RectF(leftPos, topPos, rightPos, bottomPos);
        Matrix transform = new Matrix();
        transform.reset();
        // CENTER fits the icon uniformly inside the box and centres it on the point.
        transform.setRectToRect(rectIcon, rectPlace, Matrix.ScaleToFit.CENTER);
        path.transform(transform, null);
        this.iconView.setFillColor(this.selected ? "#ffffff" : "#3a66a5");
        this.iconView.setPath(path, null, null);

        // Tour points show their number instead of the media icon
        if(this.tourPoint != null)
        {
            this.numberView.setVisibility(View.VISIBLE);
            this.iconView.setVisibility(View.GONE);

            Paint textPaint = new Paint();
            Path textPath = new Path();
            Matrix textTransform = new Matrix();
            RectF rectTextIcon = new RectF();
            RectF rectTextPlace = new RectF(leftPos, topPos, rightPos, bottomPos);

            // The text is outlined with a default Paint at the origin and then fitted to the same
            // box as the icon, so the paint's text size does not affect the drawn size. A number
            // 12 becomes the outline of "12", scaled to fit.
            textPaint.getTextPath(""+this.tourPoint.Number, 0, (""+this.tourPoint.Number).length(), 0, 0, textPath);
            textPath.computeBounds(rectTextIcon, true);

            textTransform.reset();
            textTransform.setRectToRect(rectTextIcon, rectTextPlace, Matrix.ScaleToFit.CENTER);
            textPath.transform(textTransform, null);

            this.numberView.setFillColor(this.selected ? "#ffffff" : "#3a66a5");
            this.numberView.setStrokeColor(this.selected ? "#ffffff" : "#3a66a5", radius * 0.2f);
            this.numberView.setPath(textPath, null, null);
        }
        else
        {
            // Visibility is reset on every call, so clearing tourPoint and rerunning updateScale
            // brings the icon back.
            this.numberView.setVisibility(View.GONE);
            this.iconView.setVisibility(View.VISIBLE);
        }
    }

    public final void setShapeSelected(boolean selected) {
        this.selected = selected;
        this.updateScale(this.scale);
    }

    @Override
    final protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All three children get this view's own bounds, so they overlap, with the number and icon
        // drawn over the circle.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            childView.layout(l, t, r, b);
        }
    }
}
