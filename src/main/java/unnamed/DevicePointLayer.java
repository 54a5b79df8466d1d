package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * Отрисовка точек устройства
 * Отрисовка состоит из дочерних представлений DevicePointView
 */
public final class DevicePointLayer extends FrameLayout {
    /**
     * Контекст
     */
    public Context context;

    /**
     * Этаж, на котором происходит отображение
     */
    public INFloor floor;

    /**
     * Конструктор
     * @param context Контекст
     * @param floor Этаж, на котором расположен объект
     */
    public DevicePointLayer(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
        this.setClipChildren(false);
    }

    /**
     * Снимаем все выделения
     */
    final void clearSelection() {
        for (int i = 0; i < getChildCount(); ++i) {
            DevicePointView view = (DevicePointView) getChildAt(i);
            view.setShapeSelected(false);
        }
    }
}
