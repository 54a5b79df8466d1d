/*
 * Builds a selectable marker for an infomat point: a white circle with a thin black outline and a
 * small black vector glyph in front, held in one container ShapeView. setSelected recolours both
 * layers. When selected, the circle is filled with #f3dd16 and the glyph is white; when
 * unselected, the colours are reversed. The colours set in the constructor (white circle, black
 * glyph) match neither state, so the look changes on the first setSelected call even if that call
 * passes false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class InfomatMarker {

    //region Properties
    public ShapeView container;
    public INBuilding building;
    public INInfomatPoint infomatPoint;
    public IndoorMapOverlay listener;
    /**
     * Holds the last value passed to setSelected and is false until then.
     */
    boolean selected;
    private ShapeView foreground;
    private ShapeView background;
    private Context context;
    //endregion

    //region Life cycle
    public InfomatMarker(Context context, INBuilding building, INInfomatPoint infomatPoint, IndoorMapOverlay listener) {
        this.context = context;
        this.building = building;
        this.infomatPoint = infomatPoint;
        this.listener = listener;

        this.container = new ShapeView(this.context);

        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#000000"));

        Path path = new Path();
        // The circle is centred at (35,35) with radius 30, so it fits inside a 70-unit square with
        // a 5-unit margin.
        path.addCircle(35, 35, 30, Path.Direction.CW);

        this.background = new ShapeView(this.context, null, "#ffffff");
        this.background.setShape(path, strokePaint);
        this.container.addView(this.background);

        Path icon = INParser.bezierPathWithSVGString("M2.000,14.000 C1.448,14.000 1.000,13.552 1.000,13.000 L1.000,6.000 C0.448,6.000 -0.000,5.552 -0.000,5.000 C-0.000,4.448 0.448,4.000 1.000,4.000 L2.000,4.000 C2.552,4.000 3.000,4.448 3.000,5.000 L3.000,13.000 C3.000,13.552 2.552,14.000 2.000,14.000 ZM2.000,2.000 C1.448,2.000 1.000,1.552 1.000,1.000 C1.000,0.448 1.448,-0.000 2.000,-0.000 C2.552,-0.000 3.000,0.448 3.000,1.000 C3.000,1.552 2.552,2.000 2.000,2.000 Z");
        // The glyph is rescaled to a narrow 8 by 40 target, much taller than it is wide.
        icon = INParser.fillBounds(icon, 8, 40);

        this.foreground = new ShapeView(this.context, icon, "#000000");
        FrameLayout.LayoutParams fgLayout = new FrameLayout.LayoutParams(70, 70);
        // The offsets are 30 right and 13 down. They differ from the other point markers because
        // each glyph is scaled to its own fillBounds size.
        fgLayout.leftMargin = 30;
        fgLayout.topMargin = 13;

        this.container.addView(this.foreground, fgLayout);

        this.container.requestLayout();
    }
    //endregion

    //region Public methods
    final void setSelected(boolean value) {
        selected = value;

        if (selected) {
            this.foreground.setFillColor("#ffffff");
            this.background.setFillColor("#f3dd16");
        } else {
            this.foreground.setFillColor("#f3dd16");
            this.background.setFillColor("#ffffff");
        }
    }
    //endregion
}
