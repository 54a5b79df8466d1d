/*
 * Draws one Path with an optional fill and an optional stroke, each a Paint either passed in or
 * built from a colour string. Colours are parsed to ints in the constructor and the setters.
 * setPath and setPaints rebuild any missing paint from those ints, while the colour setters change
 * existing paints in place. The path is also turned into the public Region bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import java.util.Objects;

public final class ShapeView2 extends View {

    private Path path;
    public Region bounds = new Region();

    private Paint fillPaint = new Paint(), strokePaint = new Paint();
    private String fillColor, strokeColor;
    private Integer fillColorInt, strokeColorInt;

    public ShapeView2(Context context, Path path, String fillColor, String strokeColor) {
        super(context);

        if (fillColor != null) this.fillColorInt = Color.parseColor(fillColor);
        if (strokeColor != null) this.strokeColorInt = Color.parseColor(strokeColor);

        setPath(path, null, null);
    }

    public final void setPath(Path path, Paint fillPaint, Paint strokePaint) {
        this.path = path;

        if (this.path != null) {
            RectF rectF = new RectF();
            this.path.computeBounds(rectF, true);
            // The clip region uses the bounding box cast to int, which truncates toward zero, so
            // -49.7 becomes -49 and 49.7 becomes 49.
            this.bounds.setPath(this.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        }

        // Passing null paints rebuilds them from the stored colours with stroke width 1, which
        // drops any earlier shadow or width, so those must be set after setPath.
        setPaints(fillPaint, strokePaint, 1);
    }

    final void setPaints(Paint fillPaint, Paint strokePaint, float strokeWidth) {
        this.fillPaint = fillPaint;
        this.strokePaint = strokePaint;

        if (this.fillPaint != null) this.fillPaint.setAntiAlias(true);
        if (this.strokePaint != null) this.strokePaint.setAntiAlias(true);

        // A fill or stroke paint is created only when a colour was given for it, so a shape with
        // no colours draws nothing.
        if (this.fillPaint == null && this.fillColorInt != null) {
            this.fillPaint = new Paint();
            this.fillPaint.setStrokeWidth(0);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(this.fillColorInt);
        }

        if (this.strokePaint == null && this.strokeColorInt != null) {
            this.strokePaint = new Paint();
            this.strokePaint.setStrokeWidth(strokeWidth);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(this.strokeColorInt);
        }

        invalidate();
    }

    public final void setFillColor(String color) {
        if (!Objects.equals(this.fillColor, color)) {
            this.fillColor = color;

            // Null or empty input is stored in fillColor but keeps the previous colour int and
            // paint.
            if (this.fillColor != null && !this.fillColor.isEmpty()) {
                // #RRGGBBAA -> #AARRGGBB
                if (this.fillColor.length() == 9) {
                    // For "#253B8080", the colour part is "253B80" and the alpha is "80", which
                    // gives "#80253B80".
                    String _r2 = this.fillColor.substring(1, 7);
                    String _al = this.fillColor.substring(7, 9);

                    this.fillColor = "#" + _al + _r2;
                }

                this.fillColorInt = Color.parseColor(this.fillColor);

                // Without a fill paint, the new colour waits in fillColorInt until the next
                // setPath or setPaints call.
                if (this.fillPaint != null) this.fillPaint.setColor(this.fillColorInt);

                invalidate();
            }
        }
    }

    public final void setShadowRadius(float size) {
        // The shadow offset is a fifth of the radius, so size 10 shifts it by 2 right and 2 down;
        // only the fill paint gets the shadow.
        if (this.fillPaint != null) this.fillPaint.setShadowLayer(size, size * 0.2f, size * 0.2f, 0xFF888888);
    }

    public final void setStrokeColor(String color, float strokeWidth) {
        // color must not be null, and an empty string changes nothing.
        if (!color.isEmpty()) {
            boolean toUpdate = false;

            if (!Objects.equals(this.strokeColor, color)) {
                this.strokeColor = color;
                this.strokeColorInt = Color.parseColor(this.strokeColor);

                if (this.strokePaint != null) {
                    this.strokePaint.setColor(this.strokeColorInt);
                    toUpdate = true;
                }
            }

            // The width is applied whenever a stroke paint exists, even when the colour is
            // unchanged.
            if (this.strokePaint != null) {
                this.strokePaint.setStrokeWidth(strokeWidth);
                toUpdate = true;
            }

            if (toUpdate) {
                invalidate();
            }
        }
    }

    final void setStrokeWidth(float strokeWidth) {
        boolean toUpdate = false;

        if (this.strokePaint != null) {
            this.strokePaint.setStrokeWidth(strokeWidth);
            toUpdate = true;
        }

        if (toUpdate) {
            invalidate();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.path == null) return;

        // The fill is drawn first so that the stroke lies on top of it.
        if (this.fillPaint != null) {
            canvas.drawPath(this.path, this.fillPaint);
        }

        if (this.strokePaint != null) {
            canvas.drawPath(this.path, this.strokePaint);
        }
    }

}
