package unnamed;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

/**
 * Image-load callback for a room picker marker row.
 */
final class MarkerViewHolder$1
    implements INCompletionBlock
{
    private final RoomMarker.MarkerViewHolder holder;

    MarkerViewHolder$1(final RoomMarker.MarkerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete(final Object o) {
        // A null image or a picker already cleaned up (context null) is ignored, so late loads
        // after cleanup do nothing.
        if (o == null || this.holder.pickerView.context == null ) return;
        this.holder.imageView.setImageBitmap((Bitmap)o);
        // A transparent SRC_ATOP filter leaves the bitmap's own colours visible.
        this.holder.imageView.setColorFilter(ContextCompat.getColor(this.holder.pickerView.context, android.R.color.transparent), PorterDuff.Mode.SRC_ATOP);
    }
}
