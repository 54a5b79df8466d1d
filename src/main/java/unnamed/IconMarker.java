/*
 * Builds the marker for a map icon whose appearance comes entirely from the icon's data. The
 * icon's IconType supplies an SVG background and an SVG foreground; each is parsed into a Path,
 * rescaled to 60 by 60 and given its own colour. The two layers are stacked in one container
 * ShapeView. When the icon has no description or no type, the container stays empty and both layer
 * fields remain null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.utils.INParser;

public final class IconMarker {

    //region Properties
    public ShapeView container;
    public INBuilding building;
    public INIcon icon;
    public IndoorMapOverlay listener;
    private ShapeView foreground;
    private ShapeView background;
    private Context context;
    //endregion

    //region Life cycle
    public IconMarker(Context context, INBuilding building, INIcon icon, IndoorMapOverlay listener) {
        this.context = context;
        this.building = building;
        this.icon = icon;
        this.listener = listener;

        container = new ShapeView(this.context);

        // Both null checks are needed because every SVG string and colour is read through
        // IconDescription.IconType. A missing level would otherwise throw a NullPointerException.
        if (this.icon.IconDescription != null && this.icon.IconDescription.IconType != null) {
            Path bg = INParser.bezierPathWithSVGString(this.icon.IconDescription.IconType.SvgBackground);
            bg = INParser.fillBounds(bg, 60, 60);
            background = new ShapeView(this.context, bg, this.icon.IconDescription.IconType.SvgBackgroundColor);
            // The background is added first, so the foreground added after it is drawn on top.
            this.container.addView(background);

            Path fg = INParser.bezierPathWithSVGString(this.icon.IconDescription.IconType.SvgForeground);
            // Both layers use the same 60 by 60 target, so their shapes line up within the
            // container.
            fg = INParser.fillBounds(fg, 60, 60);
            foreground = new ShapeView(this.context, fg, this.icon.IconDescription.IconType.SvgForegroundColor);
            this.container.addView(foreground);
        }

        this.container.requestLayout();
    }
    //endregion
}
