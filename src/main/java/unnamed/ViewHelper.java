package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws views that are not attached to a window into bitmaps (marker icons).
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * The view at the size it wants.
     */
    public static Bitmap toBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only the area of the view within bounds, at the size of bounds.
     */
    public static Bitmap toBitmapInBounds(View view, Rect bounds) {
        view.measure(View.MeasureSpec.makeMeasureSpec(bounds.right, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bounds.bottom, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, bounds.right, bounds.bottom);
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-bounds.left, -bounds.top);
        view.draw(canvas);
        return bitmap;
    }
}
