/*
 * Shows an owner's name and, when its category has an image, that image, then hands a bitmap
 * snapshot of the whole view to a completion block. loadImage either takes the snapshot at once or
 * waits for the image service callback, which fills the image view before the snapshot is taken.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INOwner;

final class OwnerView extends LinearLayout {
    private Context context;
    private INOwner owner;
    private Rect bounds;

    private TextView nameView;
    private ImageView imageView;

    OwnerView(Context context, INOwner owner, Rect bounds) {
        super(context);

        this.context = context;
        this.owner = owner;
        this.bounds = bounds;

        // inflate attaches the layout to this view, so the lookups below find its children.
        View view = inflate(context, R.layout.view_owner, this);

        nameView = view.findViewById(R.id.ownerNameView);
        nameView.setTextColor(Color.parseColor("#656565"));
        nameView.setTypeface(null, Typeface.BOLD);
        nameView.setShadowLayer(1, 0, 0, Color.WHITE);
        nameView.setText(owner.Name);
        nameView.setTextAlignment(TEXT_ALIGNMENT_CENTER);

        imageView = view.findViewById(R.id.ownerImageView);
    }

    final void loadImage(final INCompletionBlock completionBlock) {
        if (owner.Category == null || owner.Category.Image == null) {
            // There is no image to wait for; completionBlock is called without a check here, so it
            // must not be null on this path.
            completionBlock.onComplete(ViewHelper.toBitmap(this));
            return;
        }

        final OwnerView self = this;

        INCompletionBlock loadImageCompletionBlock = new INCompletionBlock() {
            @Override
            public void onComplete(Object object) {
                self.onImageLoaded(completionBlock, object);
            }
        };

        INCore.getInstance().getService().loadImageNamed(owner.Category.Image, 90, 90, 1, 45, loadImageCompletionBlock);
    }

    private void onImageLoaded(INCompletionBlock completionBlock, final Object object) {
        if (completionBlock != null) {
            // The loaded object is cast to Bitmap, so the service must deliver one; the snapshot
            // is taken only after the image is set.
            Bitmap image = (Bitmap) object;

            imageView.setImageBitmap(image);

            completionBlock.onComplete(ViewHelper.toBitmap(this));
        }
    }
}
