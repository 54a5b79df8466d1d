/*
 * Renders a circular marker made of a filled background disc, a stroked ring inside it and an icon
 * parsed from the ICON_DATA path string, and exposes the result as a bitmap. All geometry and
 * Paint setup happen in the constructor, and onDraw just paints the three prepared paths in a
 * fixed order. The two circles share one matrix that maps the 50dp design square onto the supplied
 * bounds, whereas the icon is fitted to a fixed dp box that does not depend on bounds.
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

public final class LabelMarkerView extends View {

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

    public LabelMarkerView(Context context, int iconColor, int circleColor, int ringColor, Rect bounds) {
        super(context);
        this.iconColor = iconColor;
        this.circleColor = circleColor;
        this.ringColor = ringColor;
        this.bounds = bounds;

        float cx = INUtils.dpToPx(25.0F);
        float cy = INUtils.dpToPx(25.0F);

        ringPath = new Path();
        // The ring radius of 21dp is 2dp smaller than the 23dp disc. With a 2dp stroke centered on
        // the path, the line covers about 20dp to 22dp, so before scaling it stays inside the
        // fill.
        ringPath.addCircle(cx, cy, INUtils.dpToPx(21.0F), Path.Direction.CW);

        // Shapes are designed on a 50dp square and scaled into the given bounds
        RectF orig = new RectF(0.f, 0.f, INUtils.dpToPx(50.0F), INUtils.dpToPx(50.0F));
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setRectToRect(orig, new RectF(this.bounds), Matrix.ScaleToFit.FILL);
        // The same scaleMatrix is reused for the disc below, so both circles keep a shared center
        // inside bounds.
        ringPath.transform(scaleMatrix);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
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
        // With exact set to false the box is taken from all path points, including curve control
        // points, and that box is what gets mapped onto the target.
        iconPath.computeBounds(iconBounds, false);
        Matrix iconMatrix = new Matrix();
        // The target box is 15dp wide and 9dp tall at (5,8). The outline spans about 45.15 by 22.4
        // units, so FILL scales it by dpToPx(15)/45.15 horizontally and dpToPx(9)/22.4 vertically,
        // which does not keep its proportions.
        iconMatrix.setRectToRect(iconBounds, new RectF(INUtils.dpToPx(5.0F), INUtils.dpToPx(8.0F), INUtils.dpToPx(20.0F), INUtils.dpToPx(17.0F)), Matrix.ScaleToFit.FILL);
        iconPath.transform(iconMatrix);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        // Under Style.FILL the stroke width is not used, so this value has no visible effect.
        iconPaint.setStrokeWidth(1);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(iconColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(circlePath, circlePaint);
        canvas.drawPath(ringPath, ringPaint);
        canvas.drawPath(iconPath, iconPaint);
    }

    public Bitmap getBitmap() {
        // Uses the bounds captured at construction, the same rectangle the circles were scaled
        // into.
        return ViewHelper.toBitmapInBounds(this, bounds);
    }

    private static final String ICON_DATA = "M40.420,15.960 L45.571,23.320 L41.091,23.320 L36.515,16.760 C36.323,16.782 36.035,16.792 35.651,16.792 L30.595,16.792 L30.595,23.320 L26.435,23.320 L26.435,0.920 L35.651,0.920 C37.593,0.920 39.283,1.240 40.723,1.880 C42.163,2.520 43.267,3.438 44.036,4.632 C44.803,5.827 45.187,7.246 45.187,8.888 C45.187,10.574 44.776,12.024 43.955,13.240 C43.134,14.456 41.955,15.363 40.420,15.960 ZM39.587,5.592 C38.649,4.824 37.272,4.440 35.459,4.440 L30.595,4.440 L30.595,13.368 L35.459,13.368 C37.272,13.368 38.649,12.979 39.587,12.200 C40.526,11.422 40.995,10.318 40.995,8.888 C40.995,7.459 40.526,6.360 39.587,5.592 ZM18.115,18.136 L6.916,18.136 L4.707,23.320 L0.419,23.320 L10.499,0.920 L14.595,0.920 L24.708,23.320 L20.355,23.320 L18.115,18.136 ZM12.515,5.080 L8.324,14.872 L16.740,14.872 L12.515,5.080 Z";
}
