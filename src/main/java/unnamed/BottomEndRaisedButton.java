/*
 * Adds a 40 dp LoadingCardView to the given FrameLayout at the bottom-end corner, 60 dp up from
 * the bottom. A BottomEndButton ends at 15 + 40 = 55 dp, so this one sits 5 dp above it. It starts
 * hidden until setHidden(false) is called.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.utils.INUtils;

@SuppressLint("AppCompatCustomView")
public final class BottomEndRaisedButton extends LoadingCardView {

    public BottomEndRaisedButton(@NonNull Context context, @NonNull FrameLayout parentContainer, OnClickListener clickListener, int image) {
        super(context, clickListener, image);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(INUtils.dpToPx(40), INUtils.dpToPx(40));
        layoutParams.gravity=Gravity.END | Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, INUtils.dpToPx(15), INUtils.dpToPx(60));
        parentContainer.addView(this, layoutParams);
    }
}
