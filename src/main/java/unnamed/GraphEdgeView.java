package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INGraphPoint;

/**
 * Ребра графа
 */
public final class GraphEdgeView extends FrameLayout {
    /**
     * Контекст
     */
    private Context context;

    /**
     * Начальная точка пути
     */
    INGraphPoint startPoint;

    /**
     * Конечная точка пути
     */
    INGraphPoint endPoint;

    /**
     * Представление пути
     */
    ShapeView2 pathView;

    /**
     * Конструктор
     * @param context Контекст
     * @param startPoint Стартовая точка пути
     * @param endPoint Конечная точка пути
     */
    public GraphEdgeView(
            Context context,
            INGraphPoint startPoint,
            INGraphPoint endPoint
    ) {
        super(context);
        this.setClipChildren(false);
        this.context = context;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        Path path = new Path();
        float scale = 0.0f;
        String strokeColor = "#FF0000";

        // With one endpoint missing, a dot of radius 0.2 Mscale is drawn in red. With both
        // present, a line is drawn in the building's path color. With neither, the path is empty
        // and the stroke width is 0.
        if ((this.startPoint == null) && (this.endPoint != null)) {
            scale = this.endPoint.Floor.Building.Mscale;
            path.addCircle(this.endPoint.X, this.endPoint.Y, 0.2f * scale, Path.Direction.CW);
        }
        else if ((this.startPoint != null) && (this.endPoint == null)) {
            scale = this.startPoint.Floor.Building.Mscale;
            path.addCircle(this.startPoint.X, this.startPoint.Y, 0.2f * scale, Path.Direction.CW);
        }
        else if ((this.startPoint != null) && (this.endPoint != null))
        {
            scale = this.startPoint.Floor.Building.Mscale;
            path.moveTo(this.startPoint.X, this.startPoint.Y);
            path.lineTo(this.endPoint.X, this.endPoint.Y);
            strokeColor = this.startPoint.Floor.Building.PathLineColor;
        }
        pathView = new ShapeView2(this.context, path, null, strokeColor);
        pathView.setPaints(null, null, 0.2f * scale);
        addView(pathView);
    }

    /**
     * Перекомпоновка
     * @param changed Признак изменения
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
