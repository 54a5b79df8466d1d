/*
 * Inflates the view_shared_user_route layout into this frame and keeps the view with id
 * close_image_view from it, along with the color passed in.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pro.melvilio.indoorssdk.R;

final class SharedUserRouteView extends FrameLayout {
    private int color;

    private ImageView closeImageView;

    SharedUserRouteView(Context context, int color) {
        super(context);

        this.color = color;

        closeImageView = inflate(context, R.layout.view_shared_user_route, this).findViewById(R.id.close_image_view);
    }
}
