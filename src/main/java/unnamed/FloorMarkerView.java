/*
 * Draws a route marker made of a filled background shape, an arrow and a floor label, all as
 * vector paths built once in the constructor. The constructor compares the floor of the first
 * point of the current route with the floor of the last point of the next route to decide whether
 * the arrow is turned over. It then fits each path into part of bounds. onDraw only paints the
 * prepared paths.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class FloorMarkerView extends View {
    private Context context;
    /**
     * Fixed 80 by 50 dp area that the paths are fitted to in the constructor; changing it later
     * does not rescale paths already built.
     */
    public Rect bounds = new Rect(0, 0, INUtils.dpToPx(80), INUtils.dpToPx(50));
    private INRouteInfo routeInfo;
    private int fillColor;
    private int accentColor;

    private Paint backgroundPaint;
    private Paint arrowPaint;
    private Paint textPaint;

    private Path backgroundPath;
    private Path arrowPath;
    private Path textPath;

    public FloorMarkerView(Context context, int fillColor, INRouteInfo routeInfo) {
        super(context);
        this.context = context;
        this.routeInfo = routeInfo;
        this.fillColor = fillColor;

        this.accentColor = Color.WHITE;

        // Without points in both routes there is no floor to compare or show, so the constructor
        // stops here and no paths or paints are created; they stay null.
        if (routeInfo.getRoute().size() <= 0 || routeInfo.NextRouteInfo == null || routeInfo.NextRouteInfo.getRoute().size() <= 0) {
            return;
        }

        INGraphPoint firstPoint = routeInfo.getRoute().get(0);

        List<INGraphPoint> route = routeInfo.NextRouteInfo.getRoute();
        if (route.size() <= 0) {
            return;
        }

        INGraphPoint lastPoint = route.get(route.size() - 1);
        // The arrow is flipped when the route leads to a lower floor
        float rotation = firstPoint.Floor.Number > lastPoint.Floor.Number ? 180 : 0;

        String backgroundSvg = "M10.472,-0.000 L81.154,-0.000 C81.154,-0.000 85.923,0.655 88.634,3.364 C91.346,6.075 92.000,10.841 92.000,10.841 L92.000,49.346 C92.000,49.346 91.579,53.879 89.008,56.449 C86.345,59.111 81.528,59.813 81.528,59.813 L34.033,59.813 L16.081,80.000 L16.081,59.813 L9.350,59.813 C9.350,59.813 5.758,58.840 3.366,56.449 C1.086,54.170 -0.000,50.467 -0.000,50.467 L-0.000,9.346 C-0.000,9.346 1.017,5.421 3.740,2.991 C6.243,0.756 10.472,-0.000 10.472,-0.000 Z";
        backgroundPath = INParser.bezierPathWithSVGString(backgroundSvg);

        RectF backgroundPathBounds = new RectF();
        backgroundPath.computeBounds(backgroundPathBounds, false);
        Matrix matrix = new Matrix();
        // START scales uniformly by the smaller of the two ratios and pins the shape to the
        // top-left corner. For example, a 100 by 100 source fitted into 80 by 50 dp uses a scale
        // of 0.5 and ends up 50 by 50 dp at the origin.
        matrix.setRectToRect(backgroundPathBounds, new RectF(bounds), Matrix.ScaleToFit.START);
        backgroundPath.transform(matrix);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(1);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(this.fillColor);

        String arrowSvg = "M6.051,9.426L3.753,9.418l0.015-4.031L1.924,5.394L5.015,0.57l3.06,4.797L6.066,5.376L6.051,9.426z";
        arrowPath = INParser.bezierPathWithSVGString(arrowSvg);

        // Recomputed after the transform so backgroundPathBounds holds the scaled size, which the
        // arrow and text boxes below split at half its width.
        backgroundPath.computeBounds(backgroundPathBounds, false);
        RectF arrowPathBounds = new RectF();
        arrowPath.computeBounds(arrowPathBounds, false);

        if (rotation > 0) {
            matrix.setRotate(180, arrowPathBounds.right / 2, arrowPathBounds.bottom / 2);
            arrowPath.transform(matrix);
        }

        matrix = new Matrix();
        // Arrow box: the left half of the scaled background, from 5 dp in and 7 dp down to 20 dp
        // above the bottom of bounds; with the 50 dp height that spans 7 to 30 dp.
        RectF dst = new RectF(
                INUtils.dpToPx(5),
                INUtils.dpToPx(7),
                backgroundPathBounds.right * 0.5f,
                bounds.bottom - INUtils.dpToPx(20)
        );
        // Bounds are read again because the rotation may have moved the path; CENTER keeps the
        // aspect ratio and centers the arrow in its box.
        arrowPath.computeBounds(arrowPathBounds, false);
        matrix.setRectToRect(arrowPathBounds, dst, Matrix.ScaleToFit.CENTER);
        arrowPath.transform(matrix);

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStrokeWidth(0);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor(this.accentColor);

        String floor = "" + lastPoint.Floor.Number2;

        textPaint = new Paint();
        textPath = new Path();

        RectF textPathBounds = new RectF();
        // The glyphs are laid out at the default text size from the origin; the size does not
        // matter, because the matrix below scales the outline into the right-hand box.
        textPaint.getTextPath(floor, 0, floor.length(), 0, 0, textPath);
        textPath.computeBounds(textPathBounds, true);
        dst = new RectF(
                backgroundPathBounds.right * 0.5f,
                INUtils.dpToPx(7),
                backgroundPathBounds.right - INUtils.dpToPx(5),
                bounds.bottom - INUtils.dpToPx(20)
        );
        matrix.reset();
        matrix.setRectToRect(textPathBounds, dst, Matrix.ScaleToFit.CENTER);
        textPath.transform(matrix);

        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(0);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(this.accentColor);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(backgroundPath, backgroundPaint);
        canvas.drawPath(arrowPath, arrowPaint);
        canvas.drawPath(textPath, textPaint);
    }

    final Bitmap getBitmap() {
        return ViewHelper.toBitmapInBounds(this, bounds);
    }
}
