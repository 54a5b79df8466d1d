package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;

/**
 * Слой этажа здания
 */
public final class BuildingFloorLayer extends FrameLayout {
    /**
     * Контекст
     */
    public Context context;

    /**
     * Здание
     */
    private INBuilding building;

    /**
     * Этаж здания
     */
    public INFloor floor;

    /**
     * Конструктор
     * @param context Контекст
     * @param building Здание
     * @param floor Этаж здания
     */
    public BuildingFloorLayer(
            Context context,
            INBuilding building,
            INFloor floor
    ) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;
    }
}
