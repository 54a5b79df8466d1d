/*
 * Draws one AR point marker as stacked ShapeView2 children: an optional tool shape, a filled
 * circle, and an icon path fitted inside the circle, all placed at the point's X and Y.
 * updateScale sets the colours from the selection flag and builds the shapes with sizes divided by
 * the given scale. setShapeSelected stores the flag and reruns updateScale at the stored scale.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class ARPointView extends ViewGroup {
    public INMapARPoint point;
    private Context context;
    private boolean selected;
    private float scale;

    ShapeView2 toolView;
    ShapeView2 circleView;
    private ShapeView2 iconView;

    public ARPointView(Context context, INMapARPoint point, float scale) {
        super(context);

        this.context = context;
        this.point = point;

        // toolView exists only when the configuration reports tool mode. Otherwise it stays null
        // and only two children are added.
        if(INCore.getInstance().getConfiguration().isTool()) {
            this.toolView = new ShapeView2(this.context, null, null, null);
            addView(this.toolView);
        }

        this.circleView = new ShapeView2(this.context, null, "#ffffff", null);
        addView(this.circleView);

        this.iconView = new ShapeView2(this.context, null, "#3a66a5", null);
        addView(this.iconView);

        // Pivoting on the point keeps any scale or rotation applied to this view centred on the
        // marker.
        this.setPivotX(this.point.X);
        this.setPivotY(this.point.Y);

        this.updateScale(scale);
    }

    public final void updateScale(float scale) {
        // Colours are swapped before the scale check, so a selection change at an unchanged scale
        // still recolours without rebuilding paths.
        this.circleView.setFillColor(this.selected ? "#3a66a5" : "#ffffff");
        this.iconView.setFillColor(this.selected ? "#ffffff" : "#3a66a5");

        // The scale field starts at 0, so a first call with 0 also returns here and no paths are
        // built.
        if(scale == this.scale) return;

        this.scale = scale;

        // Sizes shrink as scale grows. At scale 2 the factor is 0.5, giving radius 15 and a
        // 15-unit icon box; at scale 0.5 both become 60.
        float scaleFactor = 1f / this.scale;
        float radius = scaleFactor * 30f;
        float width = scaleFactor * 30f;

        Path circlePath = new Path();
        circlePath.addCircle(this.point.X, this.point.Y, radius, Path.Direction.CW);

        this.circleView.setPath(circlePath, null, null);
        this.circleView.setShadowRadius(5f * scaleFactor);

        float leftPos = this.point.X - width * 0.5f;
        float topPos = this.point.Y - width * 0.5f;
        float rightPos = this.point.X + width * 0.5f;
        float bottomPos = this.point.Y + width * 0.5f;

        String svgIcon = "M40.420,15.960 L45.571,23.320 L41.091,23.320 L36.515,16.760 C36.323,16.782 36.035,16.792 35.651,16.792 L30.595,16.792 L30.5" +
                "95,23.320 L26.435,23.320 L26.435,0.920 L35.651,0.920 C37.593,0.920 39.283,1.240 40.723,1.880 C42.163,2.520 43.267,3.438 44.036,4.632 C" +
                "44.803,5.827 45.187,7.246 45.187,8.888 C45.187,10.574 44.776,12.024 43.955,13.240 C43.134,14.456 41.955,15.363 40.420,15.960 ZM39.58" +
                "7,5.592 C38.649,4.824 37.272,4.440 35.459,4.440 L30.595,4.440 L30.595,13.368 L35.459,13.368 C37.272,13.368 38.649,12.979 39.587,12.2" +
                "00 C40.526,11.422 40.995,10.318 40.995,8.888 C40.995,7.459 40.526,6.360 39.587,5.592 ZM18.115,18.136 L6.916,18.136 L4.707,23.320 L0" +
                ".419,23.320 L10.499,0.920 L14.595,0.920 L24.708,23.320 L20.355,23.320 L18.115,18.136 ZM12.515,5.080 L8.324,14.872 L16.740,14.872 L12." +
                "515,5.080 Z";

        Path icon = new Path(INParser.bezierPathWithSVGString(svgIcon));

        RectF rectIcon = new RectF();
        icon.computeBounds(rectIcon, true);

        RectF rectPlace = new RectF(leftPos, topPos, rightPos, bottomPos);

        Matrix transform = new Matrix();
        transform.reset();

        // CENTER scales the icon uniformly and centres it in the box. A point at (100, 200) at
        // scale 2 gets its icon inside (92.5, 192.5) to (107.5, 207.5).
        transform.setRectToRect(rectIcon, rectPlace, Matrix.ScaleToFit.CENTER);
        icon.transform(transform, null);

        this.iconView.setPath(icon, null, null);
    }

    public final void setShapeSelected(boolean selected) {
        this.selected = selected;
        this.updateScale(this.scale);
    }


    //Layout View zum Kind Views passen
    @Override
    final protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets the same bounds this view received, so the shapes overlap and
        // later-added children draw on top.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            child.layout(l, t, r, b);
        }
    }
}
