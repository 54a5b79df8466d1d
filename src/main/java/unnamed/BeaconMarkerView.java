/*
 * Builds a map marker for an INBeaconPoint as a stack of ShapeView2 children inside one
 * FrameLayout: a filled circle, a white icon and, when the point has a Beacon, its Major and Minor
 * numbers as white text with one more circle on top. Every size is a fraction of
 * beaconPoint.Floor.Building.Mscale, and every path is centred on (0,0), so the marker grows with
 * that value. All geometry is fixed in the constructor, and onLayout only hands each child the
 * same rectangle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class BeaconMarkerView extends FrameLayout {

    private Context context;

    public INBeaconPoint beaconPoint;

    public String colors[];

    public ShapeView2 outerShape, innerShape;
    boolean shapeSelected;

    public BeaconMarkerView(Context context, INBeaconPoint beaconPoint) {
        super(context);

        // The paths reach into negative coordinates around (0,0), so clipping is turned off to
        // keep each child's drawing from being cut off at its own bounds.
        this.setClipChildren(false);

        this.context = context;
        this.beaconPoint = beaconPoint;

        // colors[0] is the outer circle colour, given both to the ShapeView2 constructor and again
        // through setFillColor.
        this.colors = new String[] {"#253B80", "#2AC61F", "#FFA500"};

        this.outerShape = new ShapeView2(context, null, this.colors[0], null);
        this.addView(this.outerShape);
        Path outerShapePath = new Path();
        // The radius is half of Mscale, so the circle is one Mscale across; with Mscale 100 it
        // spans -50 to 50 on both axes.
        outerShapePath.addCircle(0, 0, 0.5f * beaconPoint.Floor.Building.Mscale, Path.Direction.CW);
        // With null paints, ShapeView2 rebuilds its fill paint from the colour passed to its
        // constructor.
        this.outerShape.setPath(outerShapePath, null, null);
        this.outerShape.setFillColor(this.colors[0]);

        Path iconPath = new Path(INParser.bezierPathWithSVGString("M5.983,20.000 C5.868,20.000 5.752,19.980 5.641,19.938 C5.307,19.813 5.089,19.519 5.089,19.192 L5.089,11.950 L1.527,15.167 C1.177,15.483 0.611,15.483 0.262,15.167 C-0.088,14.852 -0.088,14.340 0.262,14.025 L4.718,10.000 L0.262,5.975 C-0.088,5.660 -0.088,5.148 0.262,4.833 C0.611,4.517 1.177,4.517 1.527,4.833 L5.089,8.050 L5.089,0.808 C5.089,0.481 5.307,0.187 5.641,0.062 C5.976,-0.063 6.360,0.006 6.616,0.237 L11.706,4.833 C12.055,5.148 12.055,5.660 11.706,5.975 L7.249,10.000 L11.706,14.025 C12.055,14.340 12.055,14.852 11.706,15.167 L6.616,19.763 C6.445,19.918 6.216,20.000 5.983,20.000 ZM6.878,11.950 L6.878,17.242 L9.808,14.596 L6.878,11.950 ZM6.878,2.758 L6.878,8.050 L9.808,5.404 L6.878,2.758 Z"));
        ShapeView2 iconShape = new ShapeView2(context, null, "#ffffff", null);
        RectF iconRectB = new RectF();
        // This is the target box for the icon, from (-0.4, -0.2) to (0.2, 0.2) times Mscale; with
        // Mscale 100 it is 60 wide (-40 to 20) and 40 tall (-20 to 20).
        RectF iconRectF = new RectF(-0.4f * this.beaconPoint.Floor.Building.Mscale, -0.2f * this.beaconPoint.Floor.Building.Mscale, 0.2f * this.beaconPoint.Floor.Building.Mscale, 0.2f * this.beaconPoint.Floor.Building.Mscale);
        Matrix transformMatrix = new Matrix();
        iconPath.computeBounds(iconRectB, true);
        transformMatrix.reset();
        // ScaleToFit.START scales the icon's own bounds uniformly by the smaller of the width and
        // height ratios and aligns the result to the box's left and top, so the icon keeps its
        // proportions and may leave space at the right or bottom.
        transformMatrix.setRectToRect(iconRectB, iconRectF, Matrix.ScaleToFit.START);
        iconPath.transform(transformMatrix, null);
        iconShape.setPath(iconPath, null, null);
        this.addView(iconShape);

        // Without a Beacon, only the circle and the icon are added, and innerShape stays null.
        if (beaconPoint.Beacon != null) {
            String key;
            // %05d pads with zeros to five characters: Major 42 gives "00042", a six-digit value
            // is printed in full, and a negative value keeps its sign, so -5 gives "-0005".
            key = String.format("%05d", beaconPoint.Beacon.Major);
            ShapeView2 keyShape = new ShapeView2(context, null, "#ffffff", "#ffffff");
            Paint keyPaint = new Paint();
            keyPaint.setStrokeWidth(INUtils.dpToPx(1));
            Path keyPath = new Path();
            Matrix keyMatrix = new Matrix();
            RectF keyRectB = new RectF();
            // The Major text fits into (-0.1, -0.2) to (0.3, 0) times Mscale; with Mscale 100 this
            // band is 40 wide and 20 tall, and the Minor band starts 10 below it.
            RectF keyRectF = new RectF(-0.1f * this.beaconPoint.Floor.Building.Mscale, -0.2f * this.beaconPoint.Floor.Building.Mscale, 0.3f * this.beaconPoint.Floor.Building.Mscale, 0 * this.beaconPoint.Floor.Building.Mscale);
            // getTextPath uses the paint's default text size, which does not matter because the
            // outline is rescaled into keyRectF afterwards.
            keyPaint.getTextPath(key, 0, key.length(), 0, 0, keyPath);
            keyPath.computeBounds(keyRectB, true);
            keyMatrix.reset();
            keyMatrix.setRectToRect(keyRectB, keyRectF, Matrix.ScaleToFit.START);
            keyPath.transform(keyMatrix, null);
            // keyPaint goes in as the stroke paint, and a fresh Paint draws black, so the
            // setStrokeColor call that follows is what turns it white.
            keyShape.setPath(keyPath, null, keyPaint);
            keyShape.setStrokeColor("#ffffff", INUtils.dpToPx(1));
            keyShape.setFillColor("#ffffff");
            this.addView(keyShape);

            key = String.format("%05d", beaconPoint.Beacon.Minor);
            keyShape = new ShapeView2(context, null, "#ffffff", "#ffffff");
            keyPaint = new Paint();
            keyPaint.setStrokeWidth(INUtils.dpToPx(1));
            keyPath = new Path();
            keyMatrix = new Matrix();
            keyRectB = new RectF();
            keyRectF = new RectF(-0.1f * this.beaconPoint.Floor.Building.Mscale, 0.1f * this.beaconPoint.Floor.Building.Mscale, 0.3f * this.beaconPoint.Floor.Building.Mscale, 0.3f * this.beaconPoint.Floor.Building.Mscale);
            keyPaint.getTextPath(key, 0, key.length(), 0, 0, keyPath);
            keyPath.computeBounds(keyRectB, true);
            keyMatrix.reset();
            keyMatrix.setRectToRect(keyRectB, keyRectF, Matrix.ScaleToFit.START);
            keyPath.transform(keyMatrix, null);
            keyShape.setPath(keyPath, null, keyPaint);
            keyShape.setFillColor("#ffffff");
            keyShape.setStrokeColor("#ffffff", INUtils.dpToPx(1));
            this.addView(keyShape);

            // This circle has no fill or stroke colour, so ShapeView2 creates no paints for it and
            // it draws nothing as built; it is added last, so it sits above the text.
            Path innerShapePath = new Path();
            innerShapePath.addCircle(0, 0, 0.5f * beaconPoint.Floor.Building.Mscale, Path.Direction.CW);
            this.innerShape = new ShapeView2(context, innerShapePath, null, null);
            this.addView(this.innerShape);
        }
    }

    final void setShapeSelected(boolean selected) {
        this.shapeSelected = selected;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children draw in the order they were added: the circle, the icon, the texts and then
        // innerShape.
        int childCount = this.getChildCount();

        // All shapes share the same bounds
        for (int i=0; i<childCount; i++) {
            this.getChildAt(i).layout(left, top, right, bottom);
        }
    }
}
