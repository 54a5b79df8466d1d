/*
 * Wraps one room of a building as a selectable PolygonMesh. The constructor chooses the room's
 * selected, unselected and label colours, falling back to the building's defaults. It parses the
 * room's SVG outline and starts building the mesh asynchronously at twice the building's Mscale.
 * The mesh is first coloured as unselected when that build completes. After that, setSelected
 * switches the fill between the two stored colours.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.rajawali3d.Object3D;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INParser;

public final class RoomOverlay {

    //region Properties
    public Object3D mesh;
    public PolygonMesh shape;
    public INBuilding building;
    public INRoom room;
    public float scale;
    public TexturedPlane badge;
    @ColorInt
    public int labelColor;
    @ColorInt
    private int selectedColor;
    @ColorInt
    private int unselectedColor;
    /**
     * Holds the last value passed to setSelected; it is set to false when the asynchronous build
     * completes.
     */
    boolean selected;
    //endregion

    //region Life cycle
    public RoomOverlay(INBuilding building, INRoom room) {
        this.building = building;
        this.room = room;

        shape = new PolygonMesh();
        // The scale is Mscale times 2; for example, an Mscale of 10 gives 20, slightly below the
        // 2.1 factor used for plain polygons.
        scale = this.building.Mscale * 2;

        // A room colour is used only if it is a non-empty string; otherwise the building-wide
        // default applies. The room strings must not be null, because isEmpty is called on them
        // directly.
        selectedColor = HexColorParser.parse(this.room.SelectedColor.isEmpty() ? this.building.RoomSelectedColor : this.room.SelectedColor);
        unselectedColor = HexColorParser.parse(this.room.UnSelectedColor.isEmpty() ? this.building.RoomUnSelectedColor : this.room.UnSelectedColor);
        // labelColor is public and is only computed here; it is not applied to the shape.
        labelColor = HexColorParser.parse(this.room.LabelColor.isEmpty() ? this.building.RoomLabelColor : this.room.LabelColor);

        // Each subpath in the room's SVG becomes its own list of points.
        ArrayList<ArrayList<PointF>> polygons = INParser.pointsFromSVGString(this.room.Svg);
        shape.setPolylineAsync(polygons, scale, new INCompletionBlock() {
            @Override
            public void onComplete(@NonNull Object result) {
                // The unselected colour is applied only once the asynchronous build completes. The
                // colour fields above are assigned before the build starts.
                setSelected(false);
            }
        });
    }
    //endregion

    //region Public methods
    final void setSelected(boolean value) {
        selected = value;

        if (selected) {
            shape.setColor(selectedColor);
        } else {
            shape.setColor(unselectedColor);
        }
    }
    //endregion
}
