/*
 * Adds a hidden 40 dp LoadingCardView to the given FrameLayout at the bottom-start corner,
 * bottomInset dp from the bottom. It differs from BottomStartEdgeButton only in setting a 15 dp
 * end margin alongside the 15 dp start margin.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.utils.INUtils;

@SuppressLint("AppCompatCustomView")
public final class BottomStartInsetButton extends LoadingCardView {

    public BottomStartInsetButton(@NonNull Context context, @NonNull FrameLayout parentContainer, OnClickListener clickListener, int image, int bottomInset) {
        super(context, clickListener, image);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(INUtils.dpToPx(40), INUtils.dpToPx(40));
        layoutParams.gravity=Gravity.START | Gravity.BOTTOM;
        layoutParams.setMargins(INUtils.dpToPx(15), 0, INUtils.dpToPx(15), INUtils.dpToPx(bottomInset));
        parentContainer.addView(this, layoutParams);
    }
}
