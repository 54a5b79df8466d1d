/*
 * Draws a map pin from one SVG path, parsed twice into a white-filled shape and a 2 dp outline in
 * the stroke colour. Both paths are scaled and centred into the given bounds by one shared matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class MarkerPinView extends View
{
    private int state = -1;


    /**
     * цвет заливки
     */

    private int fillColor;


    /**
     * цвет контура
     */

    private int strokeColor;


    /**
     * границы
     */

    private Rect bounds;


    /**
     * перо контура
     */

    private Path strokePath;


    /**
     * кисть контура
     */

    private Paint strokePaint;


    /**
     * перо заливки
     */

    private Path fillPath;


    /**
     * кисть заливки
     */

    private Paint fillPaint;


    /**
     * конструктор
     * @param context - контекст
     * @param fillColor - цвет заливки
     * @param strokeColor - цвет контура
     * @param bounds - границы
     */

    public MarkerPinView(final Context context, final int fillColor, final int strokeColor, final Rect bounds)
    {
        super(context);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.bounds = bounds;

        // The path is parsed in its own units, where it spans about 2 to 24 across and 2 to 34
        // down.
        this.strokePath = INParser.bezierPathWithSVGString("M12.999,1.999 C10.088,1.999 7.431,2.979 5.516,4.759 C3.215,6.899 1.999,10.152 1.999,14.166 C1.999,22.910 11.642,33.155 12.052,33.588 C12.302,33.851 12.643,33.999 12.999,33.999 C13.354,33.999 13.695,33.851 13.945,33.588 C14.356,33.155 23.999,22.910 23.999,14.166 C23.999,10.152 22.782,6.899 20.482,4.759 C18.567,2.979 15.909,1.999 12.999,1.999 L12.999,1.999 Z");

        RectF originalBounds = new RectF();
        // Passing false makes computeBounds include control points. Here they lie within the same
        // 2..24 by 2..34 box.
        this.strokePath.computeBounds(originalBounds, false);
        // Padding by 5 units on each side gives a 32 by 42 box. After scaling, this leaves a
        // margin inside bounds for the outer half of the stroke.
        originalBounds.left -= 5f;
        originalBounds.top -= 5f;
        originalBounds.right += 5f;
        originalBounds.bottom += 5f;


        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio. For 100 by 100 bounds, the scale is 100/42, about 2.38,
        // so the pin is about 76 wide and centred horizontally.
        matrix.setRectToRect(originalBounds, new RectF(bounds), Matrix.ScaleToFit.CENTER);

        this.strokePath.transform(matrix);

        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(INUtils.dpToPx(2.0f));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(this.strokeColor);



        // A second Path is parsed so fill and stroke are separate objects. Both get the same
        // matrix so they line up exactly.
        this.fillPath = INParser.bezierPathWithSVGString("M12.999,1.999 C10.088,1.999 7.431,2.979 5.516,4.759 C3.215,6.899 1.999,10.152 1.999,14.166 C1.999,22.910 11.642,33.155 12.052,33.588 C12.302,33.851 12.643,33.999 12.999,33.999 C13.354,33.999 13.695,33.851 13.945,33.588 C14.356,33.155 23.999,22.910 23.999,14.166 C23.999,10.152 22.782,6.899 20.482,4.759 C18.567,2.979 15.909,1.999 12.999,1.999 L12.999,1.999 Z");
        this.fillPath.transform(matrix);

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStrokeWidth(0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.WHITE);
    }


    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The fill is drawn first so the outline sits on top of it.
        canvas.drawPath(this.fillPath, this.fillPaint);
        canvas.drawPath(this.strokePath, this.strokePaint);
    }
}
