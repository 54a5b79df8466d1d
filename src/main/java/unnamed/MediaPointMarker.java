/*
 * Builds a selectable marker for a media point: a white circle with a thick #ffc8d0 outline and a
 * black vector glyph in front, held in one container ShapeView. setSelected recolours the two
 * layers. Selected gives a #f3dd16 circle with a white glyph, and unselected reverses the two
 * colours. Before the first setSelected call, the layers keep the constructor's white and black,
 * which neither state reproduces.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class MediaPointMarker {

    //region Properties
    public ShapeView container;
    public INBuilding building;
    public INMediaPoint mediaPoint;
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
    public MediaPointMarker(Context context, INBuilding building, INMediaPoint mediaPoint, IndoorMapOverlay listener) {
        this.context = context;
        this.building = building;
        this.mediaPoint = mediaPoint;
        this.listener = listener;

        this.container = new ShapeView(this.context);

        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // The stroke is drawn centred on the path, so half of this 10-unit width lies outside the
        // radius-30 circle. The ring's outer edge is therefore at radius 35, which for centre
        // (35,35) reaches 0 and 70 and just touches the edges of a 70-unit square.
        strokePaint.setStrokeWidth(10);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline colour is parsed from a hex string once here and is not changed by
        // setSelected.
        strokePaint.setColor(Color.parseColor("#ffc8d0"));

        Path path = new Path();
        path.addCircle(35, 35, 30, Path.Direction.CW);

        this.background = new ShapeView(this.context, null, "#ffffff");
        this.background.setShape(path, strokePaint);
        this.container.addView(this.background);

        Path icon = INParser.bezierPathWithSVGString("M3.973,4.705 L22.719,16.008 L3.973,27.295 L3.973,4.705 M3.062,-0.000 C2.013,-0.000 0.991,0.539 0.419,1.508 C0.138,1.983 -0.010,2.526 -0.010,3.078 L-0.010,3.078 L-0.010,28.920 C-0.010,30.619 1.366,32.000 3.057,32.000 L3.057,32.000 C3.607,32.000 4.148,31.851 4.621,31.569 C4.622,31.568 4.624,31.567 4.626,31.566 L26.085,18.645 C26.087,18.644 26.089,18.643 26.091,18.641 C27.536,17.761 27.999,15.863 27.122,14.411 C26.867,13.989 26.511,13.631 26.091,13.375 C26.089,13.374 26.087,13.373 26.085,13.372 L4.626,0.433 C4.624,0.432 4.622,0.431 4.621,0.430 C4.131,0.138 3.593,-0.001 3.062,-0.000 L3.062,-0.000 Z");
        // The glyph is rescaled to a 35 by 35 target, larger than the glyphs of the outlined black
        // markers.
        icon = INParser.fillBounds(icon, 35, 35);

        this.foreground = new ShapeView(this.context, icon, "#000000");
        FrameLayout.LayoutParams fgLayout = new FrameLayout.LayoutParams(70, 70);
        // The foreground frame is offset 20 right and 16 down. These values belong to the 35 by 35
        // size above and have to change with it.
        fgLayout.leftMargin = 20;
        fgLayout.topMargin = 16;

        this.container.addView(this.foreground, fgLayout);

        // Both children are attached, so the container is asked to lay itself out again.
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
