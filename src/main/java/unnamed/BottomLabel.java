/*
 * A text label with centred, black, 20 dp text that adds itself to the given FrameLayout while it
 * is being constructed. The label is pinned to the bottom centre of the parent. Its size and
 * margin go through INUtils.dpToPx, so it keeps the same physical size on different screen
 * densities.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

@SuppressLint("AppCompatCustomView")
public final class BottomLabel extends TextView {

    //region Properties
    public FrameLayout parent;
    //endregion

    //region Life cycle
    public BottomLabel(Context context, FrameLayout parent) {
        super(context);

        this.parent = parent;

        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setGravity(Gravity.CENTER);

        // The box is 200 dp wide and 22 dp high, converted to pixels.
        FrameLayout.LayoutParams bottomLabelLayout = new FrameLayout.LayoutParams(INUtils.dpToPx(200), INUtils.dpToPx(22));
        bottomLabelLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Only the bottom margin is set, which lifts the label 15 dp above the parent's bottom
        // edge.
        bottomLabelLayout.setMargins(0, 0, 0, INUtils.dpToPx(15));

        // Because the label attaches itself here, it already has a parent when the caller gets it.
        // Adding it to another layout without first removing it throws an IllegalStateException.
        this.parent.addView(BottomLabel.this, bottomLabelLayout);
    }
    //endregion
}
