package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * Marker for a building: a logo over an image, turned into a bitmap for the map.
 */
public final class BuildingMarkerView extends LinearLayout
{
    /**
     * контекст
     */

    private Context context;


    /**
     * изображение
     */

    private ImageView imageView;


    /**
     * лого
     */

    private ImageView logoView;


    /**
     * экземпляр здания
     */

    private INBuilding building;


    /**
     * границы
     */

    private Rect bounds;


    /**
     * конструктор
     * @param context - контекст
     * @param building - экземпляр здания
     * @param bounds - границы
     */

    public BuildingMarkerView(Context context, INBuilding building, Rect bounds)
    {
        super(context);
        this.context = context;
        this.building = building;
        this.bounds = bounds;

        // Inflates into this view, so the ImageViews below are children of the marker.
        View view = inflate(context, R.layout.view_building_marker, this);
        this.logoView = (ImageView)view.findViewById(R.id.logo);
        this.imageView = (ImageView)view.findViewById(R.id.image);
    }


    /**
     * растрирует представлении в изображение
     * @return - изображение
     */

    final Bitmap getBitmap()
    {
        return ViewHelper.toBitmap(this);
    }

    /**
     * подгружает лого здания
     * @param resultBlock - блок завершения
     */

    public final void loadLogo(final INCompletionBlock resultBlock)
    {
        // Fetches the logo at 90 by 90; the bitmap is produced only after the image arrives.
        INCore.getInstance().getService().loadImageNamed(this.building.Logo, 90, 90, 1, 45, image -> this.onLogoLoaded(resultBlock, image));
    }

    /**
     * событие загрузки лого здания
     * @param resultBlock - блок завершения
     * @param image - объект изображения
     */

    private void onLogoLoaded(final INCompletionBlock resultBlock, Object image)
    {
        // Without a completion block the logo is neither shown nor rendered.
        if (resultBlock != null)
        {
            Bitmap logoImage = (Bitmap)image;
            this.logoView.setImageBitmap(logoImage);
            // Renders the whole marker again, now with the logo, and hands it to the caller.
            resultBlock.onComplete(ViewHelper.toBitmap(this));
        }
    }
}
