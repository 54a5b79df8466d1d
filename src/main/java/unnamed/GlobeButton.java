/*
 * Places a LoadingCardView with the given image and click listener in the parent's top-start
 * corner; the constructor sizes it 40 dp square with 15 dp margins and adds it to the parent
 * container.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * A 40x40 dp card at top start, 15 dp from the start and from the top, above the microphone and tour buttons.
 */
@SuppressLint("AppCompatCustomView")
public final class GlobeButton extends LoadingCardView {

    public GlobeButton(@NonNull Context context, @NonNull FrameLayout parentContainer, OnClickListener clickListener, int image) {
        super(context, clickListener, image);

        // Sizes go through INUtils.dpToPx, so the card keeps its size across screen densities.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(INUtils.dpToPx(40), INUtils.dpToPx(40));
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.setMargins(INUtils.dpToPx(15), INUtils.dpToPx(15), 0, 0);
        // Adds itself to the parent, so the caller must not add it again.
        parentContainer.addView(this, layoutParams);
    }
}
