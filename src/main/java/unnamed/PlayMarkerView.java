/*
 * Builds a circular marker bitmap source: a filled disc, a thinner stroked ring on top of it and a
 * filled icon outline, each with its own color. The constructor does all path building, parsing
 * and transforming once. onDraw then paints the stored paths, and getBitmap passes the view and
 * its bounds to ViewHelper. The circles are scaled from the 50dp design square into bounds, while
 * the icon keeps a fixed dp placement.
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

public final class PlayMarkerView extends View {

    private Path ringPath;
    private Paint ringPaint;
    private int ringColor;

    private Path circlePath;
    private Paint circlePaint;
    private int circleColor;

    private Path iconPath;
    private Paint iconPaint;
    private int iconColor;

    private Rect bounds;

    public PlayMarkerView(Context context, int iconColor, int circleColor, int ringColor, Rect bounds) {
        super(context);
        this.iconColor = iconColor;
        this.circleColor = circleColor;
        this.ringColor = ringColor;
        this.bounds = bounds;

        // cx and cy mark the center of the 50dp design square in dpToPx units; they only become
        // bounds-relative once scaleMatrix is applied.
        float cx = INUtils.dpToPx(25.0F);
        float cy = INUtils.dpToPx(25.0F);

        ringPath = new Path();
        ringPath.addCircle(cx, cy, INUtils.dpToPx(21.0F), Path.Direction.CW);

        // Shapes are designed on a 50dp square and scaled into the given bounds
        RectF orig = new RectF(0.f, 0.f, INUtils.dpToPx(50.0F), INUtils.dpToPx(50.0F));
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setRectToRect(orig, new RectF(this.bounds), Matrix.ScaleToFit.FILL);
        ringPath.transform(scaleMatrix);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(INUtils.dpToPx(2.0F));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);

        circlePath = new Path();
        circlePath.addCircle(cx, cy, INUtils.dpToPx(23.0F), Path.Direction.CW);
        // The disc's 23dp radius puts its edge 2dp inside the design square's edge, which lies
        // 25dp from the center.
        circlePath.transform(scaleMatrix);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(0);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);

        iconPath = INParser.bezierPathWithSVGString(PlayMarkerView.ICON_DATA);
        RectF iconBounds = new RectF();
        iconPath.computeBounds(iconBounds, false);
        Matrix iconMatrix = new Matrix();
        // The target is 11dp wide and 13dp tall at (8,6), centered at (13.5dp,12.5dp) rather than
        // at the circle center (25dp,25dp). The outline spans about 28 by 32 units, so FILL
        // applies dpToPx(11)/28 across and dpToPx(13)/32 down, narrowing it slightly relative to
        // its height.
        iconMatrix.setRectToRect(iconBounds, new RectF(INUtils.dpToPx(8.0F), INUtils.dpToPx(6.0F), INUtils.dpToPx(19.0F), INUtils.dpToPx(19.0F)), Matrix.ScaleToFit.FILL);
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

        // Paint order puts the ring stroke over the disc fill and the icon above both; drawing the
        // disc later would cover the other two.
        canvas.drawPath(circlePath, circlePaint);
        canvas.drawPath(ringPath, ringPaint);
        canvas.drawPath(iconPath, iconPaint);
    }

    public Bitmap getBitmap() {
        return ViewHelper.toBitmapInBounds(this, bounds);
    }

    private static final String ICON_DATA = "M3.973,4.705 L22.719,16.008 L3.973,27.295 L3.973,4.705 M3.062,-0.000 C2.013,-0.000 0.991,0.539 0.419,1.508 C0.138,1.983 -0.010,2.526 -0.010,3.078 L-0.010,3.078 L-0.010,28.920 C-0.010,30.619 1.366,32.000 3.057,32.000 L3.057,32.000 C3.607,32.000 4.148,31.851 4.621,31.569 C4.622,31.568 4.624,31.567 4.626,31.566 L26.085,18.645 C26.087,18.644 26.089,18.643 26.091,18.641 C27.536,17.761 27.999,15.863 27.122,14.411 C26.867,13.989 26.511,13.631 26.091,13.375 C26.089,13.374 26.087,13.373 26.085,13.372 L4.626,0.433 C4.624,0.432 4.622,0.431 4.621,0.430 C4.131,0.138 3.593,-0.001 3.062,-0.000 L3.062,-0.000 Z";
}
