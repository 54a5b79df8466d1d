/*
 * Shows one panorama asset full screen over a parent FrameLayout. The constructor inflates the
 * layout, hides the view and adds it at full size to the parent. setPanoramaAsset fills the texts,
 * puts a placeholder in the image and starts an asynchronous load. The loaded image is kept only
 * if the same asset is still shown and cleanup has not run. The close button hides the view and
 * then calls the delegate, which may be unset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INPanoramaAsset;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Full-screen viewer of a panorama asset: its image at the screen's height, scrolled sideways to
 * look around, with the title and description over it. It starts hidden; the close button hides
 * it and tells the delegate. (PanoramaView is the panorama point's marker on the 2D map.)
 */
public final class PanoramaViewer extends FrameLayout {

    /**
     * Set to null by cleanup, which turns off any image load that completes afterwards.
     */
    private Context context;
    private PanoramaViewListener delegate;
    /**
     * The asset now shown; onImageLoaded compares against it by identity to drop loads started for
     * an earlier asset.
     */
    private INPanoramaAsset panoramaAsset;

    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;

    public PanoramaViewer(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        // The elevation makes the viewer draw above siblings of lower elevation in the parent.
        this.setElevation(INUtils.dpToPx(7));

        View view = inflate(context, R.layout.view_panorama_viewer, this);
        this.imageView = view.findViewById(R.id.panoramaImage);
        this.titleView = view.findViewById(R.id.panoramaTitle);
        this.descriptionView = view.findViewById(R.id.panoramaDescription);
        ((Button) view.findViewById(R.id.panoramaCloseButton)).setOnClickListener(v -> onCloseClick());

        // Hidden before being added, so it never appears until a caller shows it.
        this.setHidden(true);
        parentView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public final void setDelegate(PanoramaViewListener delegate) {
        this.delegate = delegate;
    }

    /**
     * panoramaAsset must not be null, since its Title is read at once.
     */
    public final void setPanoramaAsset(INPanoramaAsset panoramaAsset) {
        this.panoramaAsset = panoramaAsset;
        this.titleView.setText(panoramaAsset.Title);
        this.descriptionView.setText(panoramaAsset.Description);
        // The placeholder goes in first, so the previous asset's bitmap is not left visible while
        // the new image loads, or at all when Image is null.
        this.imageView.setImageResource(R.drawable.icon_placeholder);
        if (panoramaAsset.Image != null)
            INCore.getInstance().getService().loadImageNamed(panoramaAsset.Image, o -> onImageLoaded(panoramaAsset, o));
    }

    public final void setHidden(boolean hidden) {
        this.setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * True for GONE and also for INVISIBLE, since anything other than VISIBLE counts as hidden.
     */
    public final boolean getHidden() {
        return this.getVisibility() != VISIBLE;
    }

    /**
     * Removes the inflated children and drops context and delegate; any image load finishing later
     * is ignored through the context check.
     */
    public final void cleanup() {
        this.removeAllViews();
        this.context = null;
        this.delegate = null;
    }

    private void onImageLoaded(INPanoramaAsset panoramaAsset, Object o) {
        // Example: asset A starts loading, then asset B is set; when A's bitmap arrives
        // panoramaAsset is B, so the bitmap is dropped.
        if (o != null && this.context != null && this.panoramaAsset == panoramaAsset)
            this.imageView.setImageBitmap((Bitmap) o);
    }

    private void onCloseClick() {
        // Hides before notifying, so the delegate already sees getHidden() return true.
        this.setHidden(true);
        if (this.delegate != null)
            this.delegate.onClose(this);
    }
}
