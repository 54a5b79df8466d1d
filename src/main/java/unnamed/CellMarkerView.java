/*
 * Builds a round marker for an INCell out of three stacked ShapeView2 layers, all sized from the
 * building's Mscale: a filled circle, a white mark path fitted inside it, and a border circle on
 * top. Children are added in drawing order, and onLayout gives each the same box so the layers
 * overlap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.utils.INParser;

public final class CellMarkerView extends FrameLayout {
    private Context context;
    public INCell cell;
    public ShapeView2 backgroundView;
    public ShapeView2 borderView;
    /**
     * Four hex color strings; only colors[0] is read here, as the background fill.
     */
    public String[] colors;

    public CellMarkerView(Context context, INCell cell) {
        super(context);
        // Shapes are centred on (0,0) and reach into negative coordinates, so clipping is turned
        // off to keep those parts visible.
        setClipChildren(false);
        this.context = context;
        this.cell = cell;
        this.colors = new String[] {"#253B80", "#00FF00", "#FFA500", "#FF0000"};
        // Fill Color
        this.backgroundView = new ShapeView2(this.context, null, this.colors[0], null);
        addView(this.backgroundView);

        Path path = new Path();
        Matrix matrix = new Matrix();
        RectF path_frame = new RectF();
        RectF targetFrame = new RectF();
        // Every size below is a fraction of this value; a cell without Floor or Building throws a
        // NullPointerException here.
        float scale = this.cell.Floor.Building.Mscale;
        // Radius scale * 0.5 makes the diameter equal Mscale, e.g. Mscale 10 spans -5 to 5.
        path.addCircle(0.0f, 0.0f, scale * 0.5f, Path.Direction.CW);

        this.backgroundView.setPath(path, null, null);
        this.backgroundView.setFillColor(this.colors[0]);
        // Mark shape
            path = new Path(INParser.bezierPathWithSVGString("M15.369,16.000 L13.634,16.000 C12.734,16.000 12.003,15.317 12.003,14.478 L12.003,1.521 C12.003,0.683 12.734,-0.000 13.634,-0.000 L15.369,-0.000 C16.268,-0.000 17.000,0.683 17.000,1.521 L17.000,14.478 C17.000,15.317 16.268,16.000 15.369,16.000 ZM15.003,2.077 C15.003,2.027 14.979,1.987 14.949,1.987 L14.053,1.987 C14.023,1.987 13.999,2.027 13.999,2.077 L13.999,13.923 C13.999,13.973 14.023,14.013 14.053,14.013 L14.949,14.013 C14.979,14.013 15.003,13.973 15.003,13.923 L15.003,2.077 ZM9.373,16.000 L7.627,16.000 C6.722,16.000 5.986,15.317 5.986,14.478 L5.986,5.571 C5.986,4.732 6.722,4.049 7.627,4.049 L9.373,4.049 C10.278,4.049 11.014,4.732 11.014,5.571 L11.014,14.478 C11.014,15.317 10.278,16.000 9.373,16.000 ZM9.005,6.090 C9.005,6.042 8.981,6.003 8.951,6.003 L8.049,6.003 C8.019,6.003 7.995,6.042 7.995,6.090 L7.995,13.926 C7.995,13.974 8.019,14.012 8.049,14.012 L8.951,14.012 C8.981,14.012 9.005,13.974 9.005,13.926 L9.005,6.090 ZM3.366,16.000 L1.631,16.000 C0.731,16.000 -0.000,15.309 -0.000,14.460 L-0.000,9.544 C-0.000,8.695 0.731,8.004 1.631,8.004 L3.366,8.004 C4.265,8.004 4.997,8.695 4.997,9.544 L4.997,14.460 C4.997,15.309 4.265,16.000 3.366,16.000 ZM3.001,10.083 C3.001,10.040 2.977,10.006 2.947,10.006 L2.051,10.006 C2.021,10.006 1.997,10.040 1.997,10.083 L1.997,13.920 C1.997,13.963 2.021,13.998 2.051,13.998 L2.947,13.998 C2.977,13.998 3.001,13.963 3.001,13.920 L3.001,10.083 Z"));
            ShapeView2 markView = new ShapeView2(this.context, null, "#ffffff", null);
            // For scale 10 this box spans x -2..4 and y -2..2, which stays inside the radius-5
            // circle.
            path_frame = new RectF(-0.2f * scale, -0.2f * scale, 0.4f * scale, 0.2f * scale);
            targetFrame = new RectF();
            path.computeBounds(targetFrame, true);
            matrix.reset();
            // START scales the path's bounds uniformly, keeping its aspect ratio, and aligns it to
            // the frame's left and top, so it may not fill the whole frame.
            matrix.setRectToRect(targetFrame, path_frame, Matrix.ScaleToFit.START);
            path.transform(matrix, null);

            markView.setPath(path, null, null);
            addView(markView);

        // Border
            path = new Path();
            path.addCircle(0.0f, 0.0f, scale * 0.5f, Path.Direction.CW);
            // Added last so it draws over the fill and the mark; its circle matches the fill's
            // radius.
            this.borderView = new ShapeView2(this.context, path, null, null);
            addView(this.borderView);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Every child gets the box passed to this view, so all layers share one origin and
            // size.
            child.layout(left, top, right, bottom);
        }

    }
}
