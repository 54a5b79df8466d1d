package unnamed;

import android.support.annotation.NonNull;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

/**
 * Completion for the foreground geometry: it applies the building's foreground colour after the
 * build.
 */
public final class MapScene$2 implements INCompletionBlock
{
    final MapScene scene;

    public MapScene$2( MapScene aParent )
    {
        scene = aParent;
    }

    @Override
    public final void onComplete(@NonNull Object object) {
        scene.floorForeground.setColor( HexColorParser.parse( scene.building.FloorForegroundColor ) );
    }
}
