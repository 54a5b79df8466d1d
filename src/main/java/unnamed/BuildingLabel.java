/*
 * A text label with centred, black, 20 dp text that places itself near the top centre of the given
 * FrameLayout and starts hidden. It is attached inside the constructor, so creating it is enough
 * to put it in the view tree. It stays invisible until its visibility is changed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

@SuppressLint("AppCompatCustomView")
public final class BuildingLabel extends TextView {

    //region Properties
    public FrameLayout parent;
    //endregion

    //region Life cycle
    public BuildingLabel(Context context, FrameLayout parent) {
        super(context);

        this.parent = parent;

        this.setGravity(Gravity.CENTER);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));

        // The box is 200 by 30 dp, converted to pixels so the size stays the same across
        // densities.
        FrameLayout.LayoutParams buildingLabelLayout = new FrameLayout.LayoutParams(INUtils.dpToPx(200), INUtils.dpToPx(30));
        buildingLabelLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The 65 dp top margin keeps the label clear of the parent's top edge.
        buildingLabelLayout.setMargins(0, INUtils.dpToPx(65), 0, 0);

        // GONE is used rather than INVISIBLE, so the hidden label takes up no space in layout
        // until it is shown.
        this.setVisibility(View.GONE);

        this.parent.addView(BuildingLabel.this, buildingLabelLayout);
    }
    //endregion
}
