package unnamed;

import android.support.annotation.NonNull;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

/**
 * Completion for the background geometry: once the mesh exists, it applies the building's
 * background colour.
 */
public final class MapScene$1 implements INCompletionBlock
{
    final MapScene scene;

    public MapScene$1( MapScene aParent )
    {
        scene = aParent;
    }

    @Override
    public final void onComplete(@NonNull Object object) {
        scene.floorBackground.setColor( HexColorParser.parse( scene.building.FloorBackgroundColor ) );
    }
}
