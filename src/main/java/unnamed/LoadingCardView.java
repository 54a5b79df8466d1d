/*
 * Builds a rounded, raised card that holds an image button and a small spinner, and switches
 * between a clickable image and a loading state. The card starts hidden. setHidden(false) shows
 * the image with its click listener, and startLoading shows the spinner and removes both image and
 * listener. setHidden is the only way out of loading. The image resource is kept in a field so it
 * can be put back after loading or hiding.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

public class LoadingCardView extends CardView {

    private Context context;
    private int image;
    private int tintColor;

    private ProgressBar progressBar;
    private ImageView contentImageView;
    private OnClickListener clickListener;

    public LoadingCardView(@NonNull Context context, OnClickListener clickListener, int image) {
        super(context);

        this.context=context;

        // Card styles
        this.setCardElevation(INUtils.dpToPx(4));
        this.setRadius(INUtils.dpToPx(20));

        // Contents
        this.clickListener = clickListener;

        // The inflated layout's root must be an ImageView for this cast to succeed; clicks are
        // handled by the image, not by the card.
        this.contentImageView = (ImageView) View.inflate(this.context, R.layout.button_loading, null);
        this.contentImageView.setOnClickListener(this.clickListener);
        this.addView(this.contentImageView);

        this.progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyle);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(INUtils.dpToPx(20), INUtils.dpToPx(20));
        layoutParams.gravity = Gravity.CENTER;
        this.progressBar.setLayoutParams(layoutParams);
        this.progressBar.setVisibility(View.GONE);

        this.addView(this.progressBar);
        // The card stays hidden until setHidden(false) is called.
        this.setVisibility(View.GONE);
        this.setImageResource(image);
    }

    public final void startLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
        // Resource 0 clears the image, and removing the listener makes taps do nothing while
        // loading.
        this.contentImageView.setImageResource(0);

        this.contentImageView.setOnClickListener(null);
        this.contentImageView.setVisibility(VISIBLE);
    }

    public final void setHidden(boolean isHidden) {
        this.progressBar.setVisibility(View.GONE);
        if (isHidden) {
            contentImageView.setImageResource(0);
            contentImageView.setOnClickListener(null);
            contentImageView.setVisibility(View.GONE);
            this.setVisibility(View.GONE);
        }
        else {
            contentImageView.setImageResource(this.image);
            contentImageView.setOnClickListener(this.clickListener);
            contentImageView.setVisibility(View.VISIBLE);
            this.setVisibility(View.VISIBLE);
        }
    }

    public void setTintColor(int color)
    {
        this.tintColor = color;
        // MULTIPLY tints the spinner, and SRC_ATOP paints the colour over the image's opaque
        // pixels.
        this.progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        this.contentImageView.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP);
    }

    public void setImageResource(int image)
    {
        this.image = image;

        // While loading, the image stays cleared until the loading ends
        if (this.contentImageView != null && this.progressBar.getVisibility() != VISIBLE) {
            this.contentImageView.setImageResource(this.image);
        }
    }

    public final void cleanup() {
        // After cleanup, only setImageResource may still be called; the other methods read the
        // fields cleared here.
        this.removeAllViews();

        this.context=null;
        this.progressBar = null;
        this.contentImageView = null;
        this.clickListener = null;
    }

}
