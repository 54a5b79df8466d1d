/*
 * Draws an icon type's SVG background and foreground shapes as filled paths scaled to a given
 * rectangle, and loadImage hands the drawn view on as an image. Both shapes are parsed once in the
 * constructor and share one scale, so they keep their places relative to each other.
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

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INIconType;
import pro.melvilio.indoorssdk.utils.INParser;

final class IconShapeView extends View {
    Rect bounds;
    private Context context;
    private INIconType iconType;

    private Path backgroundPath;
    private Integer backgroundColor;

    private Paint backgroundPaint;

    private Path foregroundPath;
    private Integer foregroundColor;

    private Paint foregroundPaint;

    IconShapeView(Context context, INIconType iconType, Rect bounds) {
        super(context);
        this.context = context;

        this.iconType = iconType;
        this.bounds = bounds;

        backgroundPath = new Path(INParser.bezierPathWithSVGString(this.iconType.SvgBackground));
        RectF boundsF = new RectF();
        backgroundPath.computeBounds(boundsF, true);
        float scale;
        Matrix matrix = new Matrix();
        // The scale fits the background's longer side to the matching side of bounds: a 20 by 10
        // path in 40 by 40 bounds scales by 2 to 40 by 20. Scaling is about the origin, so any
        // offset of the path grows as well.
        if (boundsF.width() > boundsF.height()) {
            scale = this.bounds.width() / boundsF.width();
        } else {
            scale = this.bounds.height() / boundsF.height();
        }
        matrix.setScale(scale, scale, 0, 0);
        backgroundPath.transform(matrix);

        // A shape without a color gets no paint, and onDraw then skips it; Color.parseColor throws
        // IllegalArgumentException for a color string it cannot read.
        if (this.iconType.SvgBackgroundColor != null) {
            backgroundColor = Color.parseColor(this.iconType.SvgBackgroundColor);

            backgroundPaint = new Paint();
            backgroundPaint.setStrokeWidth(0);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(backgroundColor);
        }

        foregroundPath = new Path(INParser.bezierPathWithSVGString(this.iconType.SvgForeground));
        // The foreground reuses the background's matrix rather than fitting its own bounds, so the
        // two shapes stay aligned.
        foregroundPath.transform(matrix);
        if (this.iconType.SvgForegroundColor != null) {
            foregroundColor = Color.parseColor(this.iconType.SvgForegroundColor);

            foregroundPaint = new Paint();
            foregroundPaint.setStrokeWidth(0);
            foregroundPaint.setStyle(Paint.Style.FILL);
            foregroundPaint.setColor(foregroundColor);
        }
    }

    /**
     * Hands the icon drawn at the size of its bounds to the block.
     */
    final void loadImage(INCompletionBlock completionBlock) {
        completionBlock.onComplete(ViewHelper.toBitmapInBounds(this, bounds));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundPath == null) return;
        if (backgroundPaint != null) canvas.drawPath(backgroundPath, backgroundPaint);
        if (foregroundPath == null) return;
        if (foregroundPaint != null) canvas.drawPath(foregroundPath, foregroundPaint);
    }
}
