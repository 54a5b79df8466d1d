/*
 * A vertical column of floor-number rows, 24 dp wide, pinned to the end edge of the parent and
 * centered vertically; it adds itself to the parent and starts hidden. currentFloorIndex picks the
 * marked row. updateRows repaints every row and shows the column only while that index names an
 * existing row. notifyPositionUpdated resets the index to -1, which hides the column until
 * setCurrentFloorIndex marks a floor again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Column of floor numbers at the end edge that marks the floor holding the user. Each position
 * fix clears the mark (notifyPositionUpdated) and sets it again on the fix's floor; the column
 * shows only while a floor is marked.
 */
public final class FloorSelector extends LinearLayout {

    private Context context;
    private int tintColor = Color.BLACK;
    /**
     * -1 means no floor is marked; any value outside 0 to rows minus one hides the column.
     */
    private int currentFloorIndex = -1;

    public FloorSelector(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        this.setOrientation(VERTICAL);
        this.setElevation(INUtils.dpToPx(3));
        this.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(24), FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.setMargins(0, 0, INUtils.dpToPx(4), 0);
        this.setVisibility(View.GONE);
        parentView.addView(this, params);
    }

    /**
     * One row per floor, top to bottom in the order given.
     */
    public final void setFloorNumbers(ArrayList<String> floorNumbers) {
        this.removeAllViews();
        // null leaves no rows, so the column stays hidden whatever the index.
        if (floorNumbers == null) return;
        for (String number : floorNumbers) {
            TextView row = new TextView(this.context);
            row.setText(number);
            row.setTextSize(10);
            row.setGravity(Gravity.CENTER);
            this.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, INUtils.dpToPx(20)));
        }
        // New rows take the current tint and mark at once, so setFloorNumbers and
        // setCurrentFloorIndex can be called in either order.
        this.updateRows();
    }

    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        this.updateRows();
    }

    public final void setCurrentFloorIndex(int floorIndex) {
        this.currentFloorIndex = floorIndex;
        this.updateRows();
    }

    public final void notifyPositionUpdated() {
        this.currentFloorIndex = -1;
        this.updateRows();
    }

    /**
     * The marked row is filled with the tint and its number turns white; the others are tinted text.
     */
    private void updateRows() {
        for (int i = 0; i < this.getChildCount(); i++) {
            TextView row = (TextView) this.getChildAt(i);
            boolean marked = i == this.currentFloorIndex;
            row.setBackgroundColor(marked ? this.tintColor : Color.TRANSPARENT);
            row.setTextColor(marked ? Color.WHITE : this.tintColor);
        }
        // With three rows, index 1 marks the middle one and shows the column; index 3 or -1 hides
        // it.
        this.setVisibility(this.currentFloorIndex >= 0 && this.currentFloorIndex < this.getChildCount() ? VISIBLE : GONE);
    }
}
