/*
 * A FrameLayout that draws an optional Path over its children, filled first and then stroked, and
 * keeps Region as the path's area clipped to the path's bounds. The fill color comes from the
 * constructor or from setFillColor, which also accepts #RRGGBBAA. setShape replaces the path and
 * rebuilds the paints. containsScreenPoint tests a point against this view's rectangle within its
 * parent, and that parent must itself be a ShapeView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.widget.FrameLayout;

public final class ShapeView extends FrameLayout {
    public Path path;
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Integer strokeColor;
    private Integer fillColor;
    public Region Region = new Region();

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView( Context context, Path path, String hexFillColor )
    {
        this(context);

        if (hexFillColor != null) {
            fillColor = Color.parseColor( hexFillColor );
        }

        setShape(path, null);
    }

    protected final void setShape( Path path, Paint strokePaint )
    {
        this.path = path;

        if( this.path != null )
        {
            // computeBounds with exact=true measures the curve itself; Region.setPath needs a clip
            // region, so the bounds rectangle, truncated to ints, is used.
            RectF bounds = new RectF();
            this.path.computeBounds( bounds, true);
            Region.setPath( this.path, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
        }

        setPaint(strokePaint);
    }

    private void setPaint( Paint strokePaint )
    {
        // The fill paint is always rebuilt from fillColor, so no fillColor means no fill. A passed
        // strokePaint is used as is; otherwise one is built only when strokeColor is set.
        this.fillPaint = null;
        this.strokePaint = strokePaint;

        if (this.fillPaint == null && fillColor != null ) {
            this.fillPaint = new Paint();

            this.fillPaint.setStrokeWidth( 0.0f );
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(fillColor);
            this.fillPaint.setAntiAlias(true);
        }

        if (this.strokePaint == null && strokeColor != null) {
            this.strokePaint = new Paint();

            this.strokePaint.setStrokeWidth( 1.0f );
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(strokeColor);
            this.fillPaint.setAntiAlias(true);
        }

        invalidate();
    }

    protected final void setFillColor( String hexFillColor )
    {
        if (hexFillColor.isEmpty()) {
            return;
        }

        // "#RRGGBBAA" -> "#AARRGGBB"
        if( hexFillColor.length() == 9 )
        {
            String rgb = hexFillColor.substring(1, 7);
            String a = hexFillColor.substring(7, 9);
            hexFillColor = "#" + a + rgb;
        }

        fillColor = Color.parseColor( hexFillColor );

        // When there is no fill paint yet, only fillColor is stored, and the paint picks it up on
        // the next setShape.
        if (this.fillPaint != null)
        {
            this.fillPaint.setColor(fillColor);
        }

        invalidate();
    }

    /**
     * x and y are taken relative to the parent's on-screen origin, and left and top are this
     * view's offset inside the parent. With the parent at (0,100), this view at (40,160) and width
     * 20, x must be 40..60 and y must start at 60, edges included.
     */
    protected final boolean containsScreenPoint(int x, int y)
    {
        int[] loc1 = new int[2];
        ShapeView rootView = (ShapeView) getParent();
        rootView.getLocationOnScreen(loc1);

        int[] loc2 = new int[2];
        getLocationOnScreen(loc2);

        int left = loc2[0] - loc1[0];
        int top = loc2[1] - loc1[1];

        int width = getWidth();
        int height = getHeight();

        if (x >= left && x <= left + width) {
            if (y >= top && y <= top + height) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas)
    {
        // Children are drawn first, so the path sits on top of them; the stroke follows the fill
        // so the outline stays visible.
        super.dispatchDraw(canvas);

        if (path != null )
        {
            if( fillPaint != null )
            {
                canvas.drawPath( path, fillPaint );
            }

            if( strokePaint != null )
            {
                canvas.drawPath( path, strokePaint );
            }
        }
    }

    public final void removeFromParent() {
        FrameLayout parentView = (FrameLayout)getParent();
        if (parentView != null) {
            parentView.removeView(this);
        }
    }

    @Override
    protected final FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
