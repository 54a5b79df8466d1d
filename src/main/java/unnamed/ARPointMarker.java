/*
 * Builds the marker view for an AR point. The constructor creates a container ShapeView and adds
 * two layers to it. The first is a white circle with a thin black outline; the second is a fixed
 * vector glyph drawn in black on top of it. The building, point and listener are only stored in
 * public fields and are not read anywhere in this class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class ARPointMarker {

    //region Properties
    public ShapeView container;
    public INBuilding building;
    public INMapARPoint arPoint;
    public IndoorMapOverlay listener;
    private ShapeView foreground;
    private ShapeView background;
    private Context context;
    //endregion

    //region Life cycle
    public ARPointMarker(Context context, INBuilding building, INMapARPoint arPoint, IndoorMapOverlay listener) {
        this.context = context;
        this.building = building;
        this.arPoint = arPoint;
        this.listener = listener;

        // The container is created first because both layers are added to it as children. The
        // background is added before the foreground, so the glyph is drawn over the circle.
        this.container = new ShapeView(this.context);

        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#000000"));

        Path path = new Path();
        // The circle is centred at (35,35) with radius 30, so it spans 5 to 65 on each axis. That
        // leaves a 5-unit margin inside the 70-unit square used for the foreground frame.
        path.addCircle(35, 35, 30, Path.Direction.CW);

        // No path is passed to the constructor here; the circle and its stroke paint are supplied
        // through setShape on the next line. The third argument is the fill colour as a hex
        // string.
        this.background = new ShapeView(this.context, null, "#ffffff");
        this.background.setShape(path, strokePaint);
        this.container.addView(this.background);

        Path icon = INParser.bezierPathWithSVGString("M40.420,15.960 L45.571,23.320 L41.091,23.320 L36.515,16.760 C36.323,16.782 36.035,16.792 35.651,16.792 L30.595,16.792 L30.595,23.320 L26.435,23.320 L26.435,0.920 L35.651,0.920 C37.593,0.920 39.283,1.240 40.723,1.880 C42.163,2.520 43.267,3.438 44.036,4.632 C44.803,5.827 45.187,7.246 45.187,8.888 C45.187,10.574 44.776,12.024 43.955,13.240 C43.134,14.456 41.955,15.363 40.420,15.960 ZM39.587,5.592 C38.649,4.824 37.272,4.440 35.459,4.440 L30.595,4.440 L30.595,13.368 L35.459,13.368 C37.272,13.368 38.649,12.979 39.587,12.200 C40.526,11.422 40.995,10.318 40.995,8.888 C40.995,7.459 40.526,6.360 39.587,5.592 ZM18.115,18.136 L6.916,18.136 L4.707,23.320 L0.419,23.320 L10.499,0.920 L14.595,0.920 L24.708,23.320 L20.355,23.320 L18.115,18.136 ZM12.515,5.080 L8.324,14.872 L16.740,14.872 L12.515,5.080 Z");
        // The parsed SVG path is rescaled by fillBounds to a 30 by 25 target before it is wrapped
        // in a view.
        icon = INParser.fillBounds(icon, 30, 25);

        this.foreground = new ShapeView(this.context, icon, "#000000");
        FrameLayout.LayoutParams fgLayout = new FrameLayout.LayoutParams(70, 70);
        // The foreground frame is offset 19 right and 20 down inside the container. Changing the
        // fillBounds size above without adjusting these margins moves the glyph relative to the
        // circle.
        fgLayout.leftMargin = 19;
        fgLayout.topMargin = 20;

        this.container.addView(this.foreground, fgLayout);

        // Both children are now attached, so the container is asked to measure and lay itself out
        // again.
        this.container.requestLayout();
    }
    //endregion
}
