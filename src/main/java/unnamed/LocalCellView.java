/*
 * Draws one local cell marker whose shapes are built once, in the constructor, and never rebuilt.
 * It has a circle sized from the building's Mscale and a white icon placed over it. Both are
 * centred near this view's origin rather than at a map coordinate, so parts fall at negative
 * coordinates. onLayout gives both children the same box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.utils.INParser;

public final class LocalCellView extends FrameLayout {
    public String[] colors;
    public ShapeView2 circleView;
    private Context context;
    public INLocalCell localCell;
    boolean selected;

    public LocalCellView(Context context, INLocalCell localCell) {
        super(context);
        // With clipping off, the parts of the child shapes at negative coordinates around the
        // origin are not cut at the child bounds.
        this.setClipChildren(false);

        this.context = context;
        this.localCell = localCell;
        this.colors = new String[]{"#7c9cff", "#a3ffa3", "#ffd384", "#ff9b9b"};
        this.circleView = new ShapeView2(this.context, null, this.colors[0], null);
        this.addView(this.circleView);

        Path circle = new Path();
        Matrix deltia = new Matrix();
        RectF rect1 = new RectF(), rect2 = new RectF();

        // The read goes through Floor and Building, so both must be set on the cell before
        // construction. The circle's diameter equals Mscale: Mscale 40 gives radius 20.
        float scale = this.localCell.Floor.Building.Mscale;
        circle.addCircle(0.0f, 0.0f, 0.5f * scale, Path.Direction.CW);

        this.circleView.setPath(circle, null, null);
        this.circleView.setFillColor(this.colors[0]);

        Path icon = new Path(INParser.bezierPathWithSVGString("M15.369,16.000 L13.634,16.000 C12.734,16.000 12.003,15.317 12.003,14.478 L12.003,1.521 C" +
                ""+"12.003,0.683 12.734,-0.000 13.634,-0.000 L15.369,-0.000 C16.268,-0.000 17.000,0.683 17.000,1.521 L17.000,14.478 C17.000,15.317 16.268,16.0" +
                ""+"00 15.369,16.000 ZM15.003,2.077 C15.003,2.027 14.979,1.987 14.949,1.987 L14.053,1.987 C14.023,1.987 13.999,2.027 13.999,2.077 L13.9" +
                ""+"99,13.923 C13.999,13.973 14.023,14.013 14.053,14.013 L14.949,14.013 C14.979,14.013 15.003,13.973 15.003,13.923 L15.003,2.077 " +
                ""+"ZM9.373,16.000 L7.627,16.000 C6.722,16.000 5.986,15.317 5.986,14.478 L5.986,5.571 C5.986,4.732 6.722,4.049 7.627,4.049 L9.373,4.04" +
                ""+"9 C10.278,4.049 11.014,4.732 11.014,5.571 L11.014,14.478 C11.014,15.317 10.278,16.000 9.373,16.000 ZM9.005,6.090 C9.005,6.042 8.981" +
                ""+",6.003 8.951,6.003 L8.049,6.003 C8.019,6.003 7.995,6.042 7.995,6.090 L7.995,13.926 C7.995,13.974 8.019,14.012 8.049,14.012 L8.95" +
                ""+"1,14.012 C8.981,14.012 9.005,13.974 9.005,13.926 L9.005,6.090 ZM3.366,16.000 L1.631,16.000 C0.731,16.000 -0.000,15.309 -0.000,14." +
                ""+"460 L-0.000,9.544 C-0.000,8.695 0.731,8.004 1.631,8.004 L3.366,8.004 C4.265,8.004 4.997,8.695 4.997,9.544 L4.997,14.460 C4.997,15" +
                ""+".309 4.265,16.000 3.366,16.000 ZM3.001,10.083 C3.001,10.040 2.977,10.006 2.947,10.006 L2.051,10.006 C2.021,10.006 1.997,10.04" +
                ""+"0 1.997,10.083 L1.997,13.920 C1.997,13.963 2.021,13.998 2.051,13.998 L2.947,13.998 C2.977,13.998 3.001,13.963 3.001,13.920 L" +
                ""+"3.001,10.083 Z"));

        // The icon's target box runs from -0.2 to 0.4 times Mscale horizontally and from -0.2 to
        // 0.2 vertically. With Mscale 40 that is (-8, -8) to (16, 8), 24 by 16 units.
        float scale2 = -0.2f * scale;
        ShapeView2 miniIcon = new ShapeView2(this.context, null, "#ffffff", null);
        rect2 = new RectF(scale2, scale2, 0.4f * scale, scale * 0.2f);
        icon.computeBounds(rect1, true);

        deltia.reset();
        // START scales the icon uniformly to fit and aligns it to the box's left and top edges,
        // leaving any spare room at the right or bottom.
        deltia.setRectToRect(rect1, rect2, Matrix.ScaleToFit.START);
        icon.transform(deltia, null);

        miniIcon.setPath(icon, null, null);
        // It is added after the circle, so the icon draws on top of it.
        this.addView(miniIcon);
    }

    final void setShapeSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected final void onLayout(boolean par1, int par2, int par3, int par4, int par5) {
        // Both children get the bounds this view received, so circle and icon share one box.
        int childCount = this.getChildCount();
        for (int counter = 0; counter < childCount; counter++) {
            final View childAt = this.getChildAt(counter);
            childAt.layout(par2, par3, par4, par5);
        }
    }
}
