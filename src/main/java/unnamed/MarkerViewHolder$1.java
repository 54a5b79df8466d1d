package unnamed;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INRoom;

/**
 * Image-load callback for a room picker marker row.
 */
final class MarkerViewHolder$1
    implements INCompletionBlock
{
    private final RoomMarker.MarkerViewHolder holder;
    private final INRoom room;

    MarkerViewHolder$1(final RoomMarker.MarkerViewHolder holder) {
        this.holder = holder;
        this.room = holder.room;
    }

    @Override
    public final void onComplete(final Object o) {
        // A null image, a picker already cleaned up (context null) or a row recycled for another
        // room is ignored, so late loads do nothing.
        if (o == null || this.holder.pickerView.context == null || this.holder.room != this.room) return;
        this.holder.imageView.setImageBitmap((Bitmap)o);
        // A transparent SRC_ATOP filter leaves the bitmap's own colours visible.
        this.holder.imageView.setColorFilter(ContextCompat.getColor(this.holder.pickerView.context, android.R.color.transparent), PorterDuff.Mode.SRC_ATOP);
    }
}
