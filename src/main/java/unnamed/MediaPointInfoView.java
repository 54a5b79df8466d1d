/*
 * A bottom sheet for one media point, built from an inflated layout and a MediaControls player,
 * and added hidden at the bottom of the parent. setMediaPoint fills in the title and description
 * and a placeholder picture. It then starts an image load that may finish later, prepares the
 * video when the asset has a file, and collapses the sheet. setState alone decides what is
 * visible: the details show only when expanded, and the sheet is gone, with playback reset, when
 * hidden or when no point is set. The header toggles between expanded and collapsed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INMediaAsset;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Bottom sheet for a media point: its asset's picture, title and description, and a player for
 * the asset's file, read from mediaUrl. States as in BottomSheetBehavior (3 expanded, 4 collapsed
 * to the header, 5 hidden); hiding stops playback. The picture opens the asset's gallery in the
 * parent's image slider. The parent must implement MediaPointListener and ImageSliderListener.
 */
public final class MediaPointInfoView extends LinearLayout {

    private Context context;
    private String mediaUrl;
    private MediaPointListener listener;
    private INMediaPoint mediaPoint;
    /**
     * Holds BottomSheetBehavior constants; setState turns the value into the visibility of the
     * sheet and its details.
     */
    private int state = BottomSheetBehavior.STATE_HIDDEN;

    private View detailsView;
    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private Button closeButton;
    private MediaControls mediaControls;

    public MediaPointInfoView(Context context, String mediaUrl, FrameLayout parentView) {
        super(context);
        this.context = context;
        this.mediaUrl = mediaUrl;
        // The parent view must implement MediaPointListener, or this cast throws
        // ClassCastException.
        this.listener = (MediaPointListener) parentView;
        this.setOrientation(VERTICAL);
        this.setElevation(INUtils.dpToPx(8));

        View view = inflate(context, R.layout.view_media_point_info, this);
        this.detailsView = view.findViewById(R.id.mediaPointDetails);
        this.imageView = view.findViewById(R.id.mediaPointImage);
        this.titleView = view.findViewById(R.id.mediaPointTitle);
        this.descriptionView = view.findViewById(R.id.mediaPointDescription);
        this.closeButton = view.findViewById(R.id.mediaPointCloseButton);
        this.mediaControls = new MediaControls((VideoView) view.findViewById(R.id.mediaVideo), (SeekBar) view.findViewById(R.id.mediaSeekBar),
                (FloatingActionButton) view.findViewById(R.id.mediaPlayButton), (FloatingActionButton) view.findViewById(R.id.mediaSecondaryButton));

        view.findViewById(R.id.mediaPointHeader).setOnClickListener(v -> setState(this.state == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED));
        this.closeButton.setOnClickListener(v -> onCloseClick());
        this.imageView.setOnClickListener(v -> onImageClick());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // Called before addView and before any point is set, so the sheet starts gone with its
        // player reset.
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
        parentView.addView(this, params);
    }

    public final void setTintColor(int tintColor) {
        this.titleView.setTextColor(tintColor);
        this.closeButton.setTextColor(tintColor);
    }

    /**
     * Shows the point collapsed and loads its file into the player without starting it; null
     * hides the sheet.
     */
    public final void setMediaPoint(INMediaPoint mediaPoint) {
        this.mediaPoint = mediaPoint;
        // A point whose MediaAsset is null hides the sheet just as a null point does.
        INMediaAsset asset = mediaPoint != null ? mediaPoint.MediaAsset : null;
        if (asset == null) {
            this.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        this.titleView.setText(asset.Title);
        this.descriptionView.setText(asset.Description);
        // The placeholder replaces the previous point's picture at once, because the new one may
        // arrive later or not at all.
        this.imageView.setImageResource(R.drawable.icon_placeholder);
        // The callback is given the point it was started for, so onImageLoaded can drop a late
        // picture of a point no longer shown.
        if (asset.Image != null)
            INCore.getInstance().getService().loadImageNamed(asset.Image, o -> onImageLoaded(mediaPoint, o));
        // The video path is mediaUrl, a slash and the file name: "base" and "clip.mp4" give
        // "base/clip.mp4".
        if (asset.File != null)
            this.mediaControls.setVideoSource(this.mediaUrl + "/" + asset.File, false);
        else {
            this.mediaControls.reset();
            // Forget the previous point's video, or the player opens it again when the sheet expands.
            this.mediaControls.videoView.setVideoURI(null);
        }
        // The sheet always opens collapsed, even if the previous point was expanded.
        this.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
        // The details show only in the expanded state; collapsing or hiding hides them.
        this.detailsView.setVisibility(state == BottomSheetBehavior.STATE_EXPANDED ? VISIBLE : GONE);
        // A null point hides the sheet whatever state is asked for, but the value is still stored,
        // so getState can report collapsed while the sheet is gone.
        boolean hidden = state == BottomSheetBehavior.STATE_HIDDEN || this.mediaPoint == null;
        // Hiding resets the player, so no video keeps playing in a sheet that is gone.
        if (hidden)
            this.mediaControls.reset();
        this.setVisibility(hidden ? GONE : VISIBLE);
    }

    public final void cleanup() {
        // The player is reset before the views are removed, so playback stops with them.
        this.mediaControls.reset();
        this.removeAllViews();
        this.context = null;
        this.listener = null;
    }

    private void onImageLoaded(INMediaPoint mediaPoint, Object o) {
        // Drops the bitmap when loading gave nothing, after cleanup (context null), or when
        // another point was set meanwhile: if a load starts for A and then setMediaPoint(B) runs,
        // A's picture is ignored.
        if (o != null && this.context != null && this.mediaPoint == mediaPoint)
            this.imageView.setImageBitmap((Bitmap) o);
    }

    private void onImageClick() {
        // Works only when the direct parent implements ImageSliderListener; otherwise the tap is
        // ignored.
        if (this.mediaPoint == null || this.mediaPoint.MediaAsset == null || !(this.getParent() instanceof ImageSliderListener)) return;
        INMediaAsset asset = this.mediaPoint.MediaAsset;
        // A gallery with at least one image wins over the single Image; an empty or missing
        // gallery falls back to Image, and with neither nothing opens.
        Object source = asset.ImageGallery != null && asset.ImageGallery.ImageAssets != null && asset.ImageGallery.ImageAssets.size() > 0
                ? asset.ImageGallery : asset.Image;
        // The slider is given index 0, so it opens on the first image.
        if (source != null)
            ((ImageSliderListener) this.getParent()).onFullScreen(null, source, 0);
    }

    private void onCloseClick() {
        // Hidden before the listener hears of it, so the listener already sees getState() as
        // hidden.
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (this.listener != null)
            this.listener.onClose(this);
    }
}
