/*
 * Builds a small centred text label with the no-connection message and attaches it to the given
 * FrameLayout, centred along the bottom edge. It starts hidden, so the caller must make it
 * visible.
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
public final class NoInternetLabel extends TextView
{
    /**
     * контейнер
     */

    public FrameLayout parent;


    /**
     * конструктор
     * @param context - контекст
     * @param parent - контейнер
     */

    public NoInternetLabel(final Context context, final FrameLayout parent)
    {
        super(context);
        this.parent = parent;

        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setText(R.string.no_internet_connection);
        this.setGravity(Gravity.CENTER);

        // The label is 200 by 18 dp with a 1 dp bottom margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(200.0f), INUtils.dpToPx(18.0f));
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.setMargins(0, 0, 0, INUtils.dpToPx(1.0f));
        // Because it adds itself in the constructor, each new instance adds another label to the
        // container.
        this.parent.addView(this, params);

        // GONE keeps the label from taking space until it is shown.
        this.setVisibility(GONE);
    }
}
