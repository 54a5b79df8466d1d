/*
 * Turns a room's SVG outline into a path, its bounds and a region, storing all three back on the
 * room model, and shows it as a filled shape plus an empty label shape. Colours come from the
 * room, with the building's defaults used where the room's strings are empty; setSelected switches
 * the fill between the two.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Region;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INParser;

public final class RoomView extends FrameLayout {
    RectF bounds;

    public INRoom room;
    public ShapeView2 shapeView;

    public ShapeView2 labelView;
    public String unselectedColor;
    public boolean Selected;
    String selectedColor;
    String labelColor;

    private INBuilding building;

    public RoomView(Context context, INBuilding building, INRoom room) {
        super(context);

        this.building = building;
        this.room = room;

        this.room.SvgBezierPath = INParser.bezierPathWithSVGString(this.room.Svg);

        this.bounds = new RectF();
        this.room.SvgBezierPath.computeBounds(this.bounds, true);
        // room.Bounds refers to the same RectF object as this.bounds.
        this.room.Bounds = this.bounds;

        this.room.Region = new Region();
        // Clip edges are truncated to ints, e.g. a right edge of 99.6 becomes 99, so path area
        // beyond the truncated edge falls outside the region.
        Region clipRegion = new Region((int) this.bounds.left, (int) this.bounds.top, (int) this.bounds.right, (int) this.bounds.bottom);
        this.room.Region.setPath(this.room.SvgBezierPath, clipRegion);

        this.selectedColor = (this.room.SelectedColor.isEmpty()) ? this.building.RoomSelectedColor : this.room.SelectedColor;
        this.unselectedColor = (this.room.UnSelectedColor.isEmpty()) ? this.building.RoomUnSelectedColor : this.room.UnSelectedColor;
        this.labelColor = (this.room.LabelColor.isEmpty()) ? this.building.RoomLabelColor : this.room.LabelColor;

        // The room starts drawn with its unselected colour.
        this.shapeView = new ShapeView2(context, this.room.SvgBezierPath, this.unselectedColor, null);
        this.addView(this.shapeView);

        this.labelView = new ShapeView2(context, null, this.labelColor, null);
        this.addView(this.labelView);
    }

    final RectF getRoomBounds() {

        return this.bounds;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.Selected = selected;
        if (this.Selected) this.shapeView.setFillColor(this.selectedColor);
        else this.shapeView.setFillColor(this.unselectedColor);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.getChildAt(i).layout(l, t, r, b);
        }
    }
}
