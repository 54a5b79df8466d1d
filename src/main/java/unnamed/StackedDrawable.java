/*
 * Tiles up to four drawables over this drawable's bounds. Drawables beyond the fourth are not
 * drawn, but they still get the alpha and colour filter, which are passed on to every drawable in
 * the list.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Up to four drawables in one square: one fills it, two split it into halves, three give a left
 * half and two right quarters, four give quarters. Each is cropped to its part, not squeezed.
 */
public final class StackedDrawable extends Drawable {
    private final List<Drawable> drawables;

    public StackedDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int count = Math.min(drawables.size(), 4);
        int columns = count > 1 ? 2 : 1;
        for (int i = 0; i < count; i++) {
            int column = i, row = 0, rows = 1;
            if (count == 4) {
                column = i % 2;
                row = i / 2;
                rows = 2;
            } else if (count == 3 && i > 0) {
                column = 1;
                row = i - 1;
                rows = 2;
            }
            // Integer maths on the bounds: in a 100 by 100 square with three drawables, the third
            // gets column 1 and row 1, so its part is (50, 50, 100, 100).
            Rect part = new Rect(bounds.left + bounds.width() * column / columns, bounds.top + bounds.height() * row / rows,
                    bounds.left + bounds.width() * (column + 1) / columns, bounds.top + bounds.height() * (row + 1) / rows);
            // A square that covers the part: a 50 by 100 left half gives a 100 by 100 square
            // centred on it, and the clip below keeps only its middle.
            int size = Math.max(part.width(), part.height());
            Drawable drawable = drawables.get(i);
            drawable.setBounds(part.centerX() - size / 2, part.centerY() - size / 2,
                    part.centerX() - size / 2 + size, part.centerY() - size / 2 + size);
            // Saving and restoring the canvas keeps each clip from limiting the next drawable.
            canvas.save();
            canvas.clipRect(part);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable drawable : drawables) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : drawables) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
