/*
 * Adds a 40 dp LoadingCardView to the given FrameLayout at the top-end corner, 60 dp down and 15
 * dp in from the end. A TopEndButton ends at 15 + 40 = 55 dp, so this one sits 5 dp below it. It
 * starts hidden.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.utils.INUtils;

@SuppressLint("AppCompatCustomView")
public final class TopEndLoweredButton extends LoadingCardView {

    public TopEndLoweredButton(@NonNull Context context, @NonNull FrameLayout parentContainer, OnClickListener clickListener, int image) {
        super(context, clickListener, image);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(INUtils.dpToPx(40), INUtils.dpToPx(40));
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.setMargins(0, INUtils.dpToPx(60),INUtils.dpToPx(15), 0);
        parentContainer.addView(this, layoutParams);
    }
}
