/*
 * Shows a shared user's profile names and the date and time of the procedure, then offers a bitmap
 * snapshot of itself through loadImage. The constructor fills the text fields from the
 * LocationRequest when they are present. loadImage either takes the snapshot at once or fetches
 * the profile image by URL and takes it after setting the image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;

final class SharedUserView extends LinearLayout {
    private LocationRequest sharedUser;
    private int color;

    private ImageView profileImageView;
    private TextView firstNameView;
    private TextView lastNameView;
    private TextView hourView;
    private TextView dayView;
    private LinearLayout profileDataLayout;

    SharedUserView(Context context, LocationRequest sharedUser, int color) {
        super(context);

        this.sharedUser = sharedUser;
        this.color = color;

        View inflatedView = inflate(context, R.layout.view_shared_user, this);
        profileImageView = inflatedView.findViewById(R.id.profile_image_view);
        firstNameView = inflatedView.findViewById(R.id.first_name_text_view);
        lastNameView = inflatedView.findViewById(R.id.last_name_text_view);
        hourView = inflatedView.findViewById(R.id.created_at_hour_text_view);
        dayView = inflatedView.findViewById(R.id.created_at_day_text_view);

        // Without a profile, the profile data block is hidden and removed, and the constructor
        // returns before any name or date is set.
        if (this.sharedUser == null || this.sharedUser.profile == null) {
            profileDataLayout = inflatedView.findViewById(R.id.profile_data_layout);
            profileDataLayout.setVisibility(GONE);
            removeView(profileDataLayout);
            return;
        }

        // Each name is colored and set only if present; a missing one keeps whatever the layout
        // defines.
        if (this.sharedUser.profile.FirstName != null) {
            firstNameView.setTextColor(this.color);
            firstNameView.setText(this.sharedUser.profile.FirstName);
        }
        if (this.sharedUser.profile.LastName != null) {
            lastNameView.setTextColor(this.color);
            lastNameView.setText(this.sharedUser.profile.LastName);
        }

        if (this.sharedUser.procedure != null) {
            // CreatedAt is treated as seconds. Multiplying by 1000L makes the product a long, so
            // 3,000,000 s becomes 3,000,000,000 ms without wrapping past the int range.
            Date date = new Date(this.sharedUser.procedure.CreatedAt * 1000L);
            // Locale.US fixes the digits; the device's default time zone decides the hour and day
            // shown.
            hourView.setText(new SimpleDateFormat("HH:mm", Locale.US).format(date));
            dayView.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date));
        }
    }

    final void loadImage(final INCompletionBlock completionBlock) {
        if (sharedUser == null || sharedUser.profile == null || sharedUser.profile.Image == null) {
            if (completionBlock != null) {
                completionBlock.onComplete(ViewHelper.toBitmap(this));
            }
            return;
        }

        final SharedUserView self = this;
        INCompletionBlock loadImageCompletionBlock = new INCompletionBlock() {
            @Override
            public void onComplete(Object object) {
                self.onImageLoaded(completionBlock, object);
            }
        };

        // The snapshot waits for the service callback, which sets the image first in
        // onImageLoaded.
        INCore.getInstance().getService().loadImageUrl(sharedUser.profile.Image, loadImageCompletionBlock);
    }

    private void onImageLoaded(INCompletionBlock completionBlock, final Object object) {
        if (completionBlock != null) {
            Bitmap image = (Bitmap) object;

            profileImageView.setImageBitmap(image);

            completionBlock.onComplete(ViewHelper.toBitmap(this));
        }
    }
}
