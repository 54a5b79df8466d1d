/*
 * Draws a round marker from three paths (a filled disc, a stroked ring and a filled icon) and can
 * hand itself over as a bitmap. The constructor builds every path and Paint once, so onDraw only
 * replays them, and colors and bounds are fixed from then on. The disc and ring are laid out on
 * the 50dp design square and mapped into the caller's bounds, while the icon is fitted to its own
 * fixed dp box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class AlertMarkerView extends View {

    private Path ringPath;
    private Paint ringPaint;
    private int ringColor;

    private Path circlePath;
    private Paint circlePaint;
    private int circleColor;

    private Path iconPath;
    private Paint iconPaint;
    private int iconColor;

    /**
     * Target rectangle for both the circle scaling and getBitmap; the reference is stored, not
     * copied, so later changes to the Rect affect getBitmap but not the paths, which were already
     * transformed in the constructor.
     */
    private Rect bounds;

    public AlertMarkerView(Context context, int iconColor, int circleColor, int ringColor, Rect bounds) {
        super(context);
        this.iconColor = iconColor;
        this.circleColor = circleColor;
        this.ringColor = ringColor;
        this.bounds = bounds;

        float cx = INUtils.dpToPx(25.0F);
        float cy = INUtils.dpToPx(25.0F);

        ringPath = new Path();
        ringPath.addCircle(cx, cy, INUtils.dpToPx(21.0F), Path.Direction.CW);

        // Shapes are designed on a 50dp square and scaled into the given bounds
        RectF orig = new RectF(0.f, 0.f, INUtils.dpToPx(50.0F), INUtils.dpToPx(50.0F));
        Matrix scaleMatrix = new Matrix();
        // FILL scales x and y independently, so a non-square bounds turns the circles into
        // ellipses. Example: if dpToPx(50) returns 100 and bounds is (0,0,50,50), every point is
        // halved and the center (50,50) lands on (25,25).
        scaleMatrix.setRectToRect(orig, new RectF(this.bounds), Matrix.ScaleToFit.FILL);
        ringPath.transform(scaleMatrix);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        // Stroke width is applied at draw time and is not changed by scaleMatrix, so the ring line
        // stays dpToPx(2) wide whatever the bounds.
        ringPaint.setStrokeWidth(INUtils.dpToPx(2.0F));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);

        circlePath = new Path();
        circlePath.addCircle(cx, cy, INUtils.dpToPx(23.0F), Path.Direction.CW);
        circlePath.transform(scaleMatrix);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(0);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);

        iconPath = INParser.bezierPathWithSVGString(ICON_DATA);
        RectF iconBounds = new RectF();
        iconPath.computeBounds(iconBounds, false);
        Matrix iconMatrix = new Matrix();
        // The icon box, 4dp wide and 12dp tall, is in design-square coordinates and never passes
        // through scaleMatrix. FILL stretches each axis on its own, so the 3-by-14 unit outline is
        // scaled by dpToPx(4)/3 across and dpToPx(12)/14 down.
        iconMatrix.setRectToRect(iconBounds, new RectF(INUtils.dpToPx(10.0F), INUtils.dpToPx(7.0F), INUtils.dpToPx(14.0F), INUtils.dpToPx(19.0F)), Matrix.ScaleToFit.FILL);
        iconPath.transform(iconMatrix);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStrokeWidth(0);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(iconColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The disc is filled first so that the ring and then the icon are painted over it.
        canvas.drawPath(circlePath, circlePaint);
        canvas.drawPath(ringPath, ringPaint);
        canvas.drawPath(iconPath, iconPaint);
    }

    public Bitmap getBitmap() {
        return ViewHelper.toBitmapInBounds(this, bounds);
    }

    private static final String ICON_DATA = "M2.000,14.000 C1.448,14.000 1.000,13.552 1.000,13.000 L1.000,6.000 C0.448,6.000 -0.000,5.552 -0.000,5.000 C-0.000,4.448 0.448,4.000 1.000,4.000 L2.000,4.000 C2.552,4.000 3.000,4.448 3.000,5.000 L3.000,13.000 C3.000,13.552 2.552,14.000 2.000,14.000 ZM2.000,2.000 C1.448,2.000 1.000,1.552 1.000,1.000 C1.000,0.448 1.448,-0.000 2.000,-0.000 C2.552,-0.000 3.000,0.448 3.000,1.000 C3.000,1.552 2.552,2.000 2.000,2.000 Z";
}
