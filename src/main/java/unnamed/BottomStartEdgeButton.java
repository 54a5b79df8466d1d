/*
 * Adds a hidden 40 dp LoadingCardView to the given FrameLayout at the bottom-start corner, 15 dp
 * from the start edge. Its distance from the bottom comes from bottomInset, given in dp and passed
 * through INUtils.dpToPx like the fixed margins; setHidden(false) shows it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.utils.INUtils;

@SuppressLint("AppCompatCustomView")
public final class BottomStartEdgeButton extends LoadingCardView {

    public BottomStartEdgeButton(@NonNull Context context, @NonNull FrameLayout parentContainer, OnClickListener clickListener, int image, int bottomInset) {
        super(context, clickListener, image);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(INUtils.dpToPx(40), INUtils.dpToPx(40));
        layoutParams.gravity=Gravity.START | Gravity.BOTTOM;
        layoutParams.setMargins(INUtils.dpToPx(15), 0, 0, INUtils.dpToPx(bottomInset));
        parentContainer.addView(this, layoutParams);
    }
}
