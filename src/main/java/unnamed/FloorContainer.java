package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * Контейнер, в котором должно происходить рисование
 */
public final class FloorContainer extends FrameLayout {
    /**
     * Контекст
     */
    public Context context;

    /**
     * Этаж, для которого создан контейнер
     */
    public INFloor floor;


    /**
     * Конструктор
     * @param context Контекст
     * @param floor Этаж, для которого создан контейнер
     */
    public FloorContainer(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
        setClipChildren(false);
    }
}
