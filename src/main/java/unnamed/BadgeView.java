/*
 * Shows a small white rounded card holding a numeric label near the parent FrameLayout's top-right
 * corner, hidden until a count is first set. The constructor builds the card and attaches it.
 * setBadgeCount hands the reveal and text update to INDispatch. cleanup drops the label, so any
 * later count update only changes visibility.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class BadgeView extends CardView {

    /**
     * Stored next to the label's text colour; nothing else in this class reads it.
     */
    private int tintColor;

    private TextView countText;

    public BadgeView(Context context, FrameLayout parentView) {
        super(context);

        setCardElevation(INUtils.dpToPx(5));
        setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        setRadius(INUtils.dpToPx(10));

        countText = new TextView(context);
        countText.setText("1");
        countText.setTextSize((float) 12);
        countText.setGravity(Gravity.CENTER);
        addView(countText);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(20), INUtils.dpToPx(20));
        // END|TOP gravity plus a top margin of 85 and an end margin of 10 (both through dpToPx)
        // place the 20x20 badge under the parent's top-right corner.
        params.gravity = Gravity.END | Gravity.TOP;
        params.setMargins(0, INUtils.dpToPx(85), INUtils.dpToPx(10), 0);

        setVisibility(View.GONE);
        parentView.addView(this, params);
    }

    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        countText.setTextColor(this.tintColor);
    }

    public final void setBadgeCount(int count) {
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public final void run() {
                // Only GONE is switched to VISIBLE; a badge set to INVISIBLE elsewhere stays
                // invisible.
                if (BadgeView.this.getVisibility() == View.GONE) {
                    BadgeView.this.setVisibility(View.VISIBLE);
                }

                // Null after cleanup, in which case only the visibility change applies.
                if (countText != null) {
                    countText.setText(String.valueOf(count));
                }
            }
        });
    }

    public final void cleanup() {
        countText = null;
        removeAllViews();
    }
}
