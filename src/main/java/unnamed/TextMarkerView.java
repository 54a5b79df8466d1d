/*
 * Draws a round marker with a filled disc, a stroked ring and a short text label, built the same
 * way as IconMarkerView. The circles sit on a 50 by 50 dp grid stretched onto bounds, and the text
 * outline is fitted into a small fixed box. onDraw paints the disc, the ring and the text in that
 * order.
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

import pro.melvilio.indoorssdk.utils.INUtils;

public final class TextMarkerView extends View {
    private int fillColor;
    private int backgroundColor;
    private int ringColor;
    private Rect bounds;

    private Paint ringPaint;
    private Paint backgroundPaint;
    private Paint textPaint;

    private Path ringPath;
    private Path backgroundPath;
    private Path textPath;

    public TextMarkerView(Context context, int fillColor, int backgroundColor, int ringColor, String text, Rect bounds) {
        super(context);
        this.fillColor = fillColor;
        this.backgroundColor = backgroundColor;
        this.ringColor = ringColor;
        this.bounds = bounds;

        ringPath = new Path();
        ringPath.addCircle(INUtils.dpToPx(25), INUtils.dpToPx(25), INUtils.dpToPx(21), Path.Direction.CW);

        RectF src = new RectF(0, 0, INUtils.dpToPx(50), INUtils.dpToPx(50));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, new RectF(bounds), Matrix.ScaleToFit.FILL);
        ringPath.transform(matrix);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(INUtils.dpToPx(2));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(this.ringColor);

        backgroundPath = new Path();
        backgroundPath.addCircle(INUtils.dpToPx(25), INUtils.dpToPx(25), INUtils.dpToPx(23), Path.Direction.CW);
        backgroundPath.transform(matrix);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(0);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(this.backgroundColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(0);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(this.fillColor);

        textPath = new Path();
        // text must not be null, since its length is read here. The outline is taken at the
        // default text size from the origin; only its shape matters, because the matrix below
        // rescales it.
        textPaint.getTextPath(text, 0, text.length(), 0, 0, textPath);
        RectF textPathBounds = new RectF();
        textPath.computeBounds(textPathBounds, false);
        matrix = new Matrix();
        // CENTER keeps the text ratio inside a 5 by 9 dp box at (10, 8) dp. For example, an
        // outline 20 by 10 scales by min(5/20, 9/10) = 0.25 to 5 by 2.5 dp, centered vertically.
        matrix.setRectToRect(textPathBounds, new RectF(INUtils.dpToPx(10), INUtils.dpToPx(8), INUtils.dpToPx(15), INUtils.dpToPx(17)), Matrix.ScaleToFit.CENTER);
        textPath.transform(matrix);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(backgroundPath, backgroundPaint);
        canvas.drawPath(ringPath, ringPaint);
        canvas.drawPath(textPath, textPaint);
    }

    public final Bitmap getBitmap() {
        return ViewHelper.toBitmapInBounds(this, bounds);
    }
}
