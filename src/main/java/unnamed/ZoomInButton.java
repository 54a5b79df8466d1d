/*
 * A text view showing "+" in black, centred 18 dp text, which adds itself to the given FrameLayout
 * while it is being constructed.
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
public final class ZoomInButton extends TextView {

    //region Properties
    public FrameLayout parent;
    //endregion

    //region Life cycle
    public ZoomInButton(Context context, FrameLayout parent) {
        super(context);

        this.parent = parent;

        this.setText("+");
        // The text size is given in dp units, so the "+" keeps the same physical size across
        // screen densities.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams buttonLayout = new FrameLayout.LayoutParams(INUtils.dpToPx(18), INUtils.dpToPx(18));
        buttonLayout.gravity = Gravity.CENTER;

        // The view is attached in the constructor, so it already has a parent when the caller
        // receives it. Adding it elsewhere requires removing it from this parent first.
        this.parent.addView(ZoomInButton.this);
    }
    //endregion
}
