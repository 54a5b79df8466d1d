package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Card in the middle of the map shown while a voice search records: a circle that grows with the
 * microphone level (0 to 1) under a "listening" label. It starts hidden.
 */
public final class VoiceSearchView extends CardView {

    private View levelView;
    private TextView labelView;
    private GradientDrawable levelShape;

    public VoiceSearchView(Context context, FrameLayout parentView) {
        super(context);
        this.setCardElevation(INUtils.dpToPx(7));
        this.setRadius(INUtils.dpToPx(10));
        this.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        View view = inflate(context, R.layout.view_voice_search, this);
        this.levelView = view.findViewById(R.id.voiceSearchLevel);
        this.labelView = view.findViewById(R.id.voiceSearchLabel);
        this.levelShape = new GradientDrawable();
        this.levelShape.setShape(GradientDrawable.OVAL);
        this.levelView.setBackground(this.levelShape);
        this.setAmplitude(0);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(160), INUtils.dpToPx(160));
        params.gravity = Gravity.CENTER;
        this.setVisibility(GONE);
        parentView.addView(this, params);
    }

    public final void setTintColor(int tintColor) {
        this.levelShape.setColor(tintColor);
        this.labelView.setTextColor(tintColor);
    }

    /**
     * The circle is a fifth of its size in silence and full size at level 1.
     */
    public final void setAmplitude(float amplitude) {
        float scale = 0.2f + 0.8f * Math.max(0f, Math.min(1f, amplitude));
        this.levelView.setScaleX(scale);
        this.levelView.setScaleY(scale);
    }

    public final void cleanup() {
        this.removeAllViews();
    }
}
