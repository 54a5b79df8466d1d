package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INGraphPoint;

/**
 * Точки графа
 */
public final class GraphPointView extends FrameLayout {
    /**
     * Точка на графе
     */
    INGraphPoint point;

    /**
     * Контекст
     */
    private Context context;

    /**
     * Представление точек пути
     */
    public ShapeView2 pointView;

    /**
     * Состояние выделения точки на графе
     */
    boolean selected;

    /**
     * Конструктор
     * @param context Контекст
     * @param point Точка
     */
    public GraphPointView(
            Context context,
            INGraphPoint point
    ) {
        super(context);
        this.setClipChildren(false);
        this.context = context;
        this.point = point;
        // установка фона
        pointView = new ShapeView2(this.context, null, this.point.Floor.Building.PathPointColor, null);
        addView(pointView);
        // построение пути
        Path path = new Path();
        Matrix transform = new Matrix();
        RectF pathBounds = new RectF();
        RectF toRect = new RectF();
        float Mscale = this.point.Floor.Building.Mscale;
        path.addCircle(0, 0, 0.2f * Mscale, Path.Direction.CW);
        pointView.setPath(path, null, null);
        pointView.setFillColor(this.point.Floor.Building.PathPointColor);
    }

    /**
     * Назначить выделение для представления точки пути
     * @param state Состояние
     */
    final void setShapeSelected(boolean state) {
        selected = state;
    }

    /**
     * Перекомпоновка
     * @param changed Измененный
     * @param l Левая сторона
     * @param t Верхняя сторона
     * @param r Правая сторона
     * @param b Нижняя сторона
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            view.layout(l, t, r, b);
        }
    }
}
