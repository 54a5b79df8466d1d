/*
 * Builds a hidden map marker from two shapes: a pin outline filled with the building's tint
 * colour, and the label text converted to an outline path, scaled into a 40 by 40 box and filled
 * with the same tint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.utils.INParser;

public final class LabelLayer extends FrameLayout {
    private INBuilding building;
    private Context context;
    private ShapeView2 iconView;
    private ShapeView2 labelView;
    private String label;

    public LabelLayer(Context context, INBuilding building, String label) {
        super(context);
        this.context = context;
        this.building = building;
        this.label = label;

        this.iconView = new ShapeView2(this.context, INParser.bezierPathWithSVGString(
                "M12.999,1.999 C10.088,1.999 7.431,2.979 5.516,4.759 C3.215,6.899 1.999,10.152 1.999,14.166 C1.999," +
                        "22.910 11.642,33.155 12.052,33.588 C12.302,33.851 12.643,33.999 12.999,33.999 C13.354,33.999 13.695,33" +
                        ".851 13.945,33.588 C14.356,33.155 23.999,22.910 23.999,14.166 C23.999,10.152 22.782,6.899 20.482,4.759 C1" +
                        "8.567,2.979 15.909,1.999 12.999,1.999 L12.999,1.999 Z"), "#3a66a5", null);
        // The fill colour given to the constructor is replaced here by the building tint.
        this.iconView.setFillColor(this.building.MapInterfaceTintColor);
        this.addView(this.iconView);

        this.labelView = new ShapeView2(this.context, null, "#3a66a5", "#3a66a5");

        Paint paint = new Paint();
        Path path = new Path();
        Matrix matrix = new Matrix();
        RectF bounds1 = new RectF();
        RectF bounds2 = new RectF(0, 0, 40, 40);

        // Fit the label's text outline into a 40x40 box
        paint.getTextPath(label, 0, label.length(), 0, 0, path);
        path.computeBounds(bounds1, true);

        matrix.reset();
        // CENTER keeps the aspect ratio and centres the result: text bounds of 80 by 20 get scale
        // 0.5, giving 40 by 10 placed at y 15 to 25.
        matrix.setRectToRect(bounds1, bounds2, Matrix.ScaleToFit.CENTER);
        path.transform(matrix, null);

        this.labelView.setFillColor(this.building.MapInterfaceTintColor);
        this.labelView.setPath(path, null, null);
        this.addView(this.labelView);

        // Starts GONE, so it takes no layout space until its visibility changes.
        this.setVisibility(View.GONE);
    }
}
