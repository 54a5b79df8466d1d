/*
 * Inflates a card showing a shared user's name, image and the time of their request, and positions
 * itself near that user's map point. When the request or its profile is null, the profile section
 * is removed instead. The image arrives asynchronously through the core service and is set when
 * the callback runs; the close card removes the whole marker from its parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class LocationMarkerView extends FrameLayout {
    public LocationRequest user;
    float scaleFactor;
    private LinearLayout cardContentLayout;
    private CardView closeCardView;
    private TextView createdDayView;
    private TextView createdHourView;
    private LinearLayout profileDataLayout;
    private ImageView profileImageView;
    private CardView routeCardView;
    private TextView firstNameView;
    private TextView lastNameView;
    private int textColor;

    public LocationMarkerView(Context context, LocationRequest user, int textColor) {
        super(context);
        this.user = user;
        this.textColor = textColor;

        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this container and the lookups below search within it.
        View content = inflate(context, R.layout.view_shared_user_2d, this);

        this.profileDataLayout = (LinearLayout) content.findViewById(R.id.profile_data_layout);
        this.profileImageView = (ImageView) content.findViewById(R.id.profile_image_view);
        this.firstNameView = (TextView) content.findViewById(R.id.first_name_text_view);
        this.lastNameView = (TextView) content.findViewById(R.id.last_name_text_view);
        this.createdHourView = (TextView) content.findViewById(R.id.created_at_hour_text_view);
        this.createdDayView = (TextView) content.findViewById(R.id.created_at_day_text_view);
        this.cardContentLayout = (LinearLayout) content.findViewById(R.id.view_shared_user_2d_card);
        this.closeCardView = (CardView) content.findViewById(R.id.close_card_view);
        this.closeCardView.setOnClickListener(view -> {
            onCloseClicked(view);
        });
        this.routeCardView = (CardView) content.findViewById(R.id.route_card_view);

        if (this.user != null && this.user.profile != null) {
            if (this.user.profile.FirstName != null) {
                this.firstNameView.setTextColor(this.textColor);
                this.firstNameView.setText(this.user.profile.FirstName);
            }
            if (this.user.profile.LastName != null) {
                this.lastNameView.setTextColor(this.textColor);
                this.lastNameView.setText(this.user.profile.LastName);
            }
            // Checked only inside the profile branch, so a procedure without a profile shows no
            // time.
            if (this.user.procedure != null) {
                // CreatedAt is read as seconds and multiplied by the long 1000L into milliseconds,
                // e.g. 60 becomes 60000; both formats use the device's default time zone.
                Date date = new Date(this.user.procedure.CreatedAt * 1000L);
                this.createdHourView.setText(new SimpleDateFormat("HH:mm", Locale.US).format(date));
                this.createdDayView.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date));
            }
            if (this.user.profile.Image != null) {
                INCore.getInstance().getService().loadImageUrl(this.user.profile.Image, image -> onImageLoaded(image));
            }

            // Puts the user's point 70 dp right of and below the view's top-left corner.
            this.setX(this.user.x - INUtils.dpToPx(70f));
            this.setY(this.user.y - INUtils.dpToPx(70f));
        } else {
            this.profileDataLayout.setVisibility(GONE);
            this.removeView(this.profileDataLayout);
        }
    }

    /**
     * Requires the view to be attached to a ViewGroup parent at click time.
     */
    private void onCloseClicked(View view) {
        ((ViewGroup) this.getParent()).removeView(this);
    }

    /**
     * The loader result must be a Bitmap, or the cast throws.
     */
    private void onImageLoaded(Object image) {
        Bitmap bitmap = (Bitmap) image;
        this.profileImageView.setImageBitmap(bitmap);
    }
}
