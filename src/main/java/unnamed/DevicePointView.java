/*
 * Draws one device point as a stack of child shapes centred on (0, 0) and sized in multiples of
 * the building's Mscale. The stack is a filled circle, a white pictogram fitted into its upper
 * half and, when the point has a Device, white MAC and name text plus a ring of the same radius.
 * Each placed path is fitted by a Matrix that maps the path's computed bounds onto a target rect.
 * onLayout gives every child the same bounds so their shared origin lines up. FloorView hit-tests
 * this view with a square of side Mscale and sets the selected flag, which DevicePointLayer
 * clears.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Отрисовка точки устройства
 * Слой рисования точек устройства представлен DevicePointLayer
 * Данный класс описывает отображение одной точки устройства
 */

public final class DevicePointView extends FrameLayout {
    /**
     *  Точка устройства
     */
    public INDevicePoint devicePoint;

    /**
     * Контекст
     */
    private Context context;


    /**
     * Цвета для фона
     */
    public String[] colors;

    /**
     * Круглый фон для точки устройства
     */
    public ShapeView2 backgroundView;

    /**
     *  Признак выделения точки
     */
    boolean selected;

    /**
     * Кольцо выделения
     */
    public ShapeView2 ringView;

    /**
     * Конструктор
     * @param context Контекст
     * @param devicePoint Точка устройства
     */

    public DevicePointView(Context context, INDevicePoint devicePoint) {
        super(context);
        this.setClipChildren(false);
        this.context = context;
        this.devicePoint = devicePoint;
        // список цветов
        colors = new String[]{
                "#253B80", "#2AC61F", "#FFA500"
        };
        // установка фона
        backgroundView = new ShapeView2(this.context, null, colors[0], null);
        // Added first, so the circle is drawn beneath the pictogram, text and ring added after it.
        addView(backgroundView);
        // построение фона
        Path backgroundPath = new Path();
        Matrix backgroundMatrix = new Matrix();
        RectF pathBounds = new RectF();
        RectF rect = new RectF();
        // All sizes scale with Mscale: with 40 the circle has radius 20, the pictogram fits
        // -16..16 across and -16..0 down, and the MAC text fits -16..16 across and -4..16 down.
        float Mscale = this.devicePoint.Floor.Building.Mscale;
        backgroundPath.addCircle(0f, 0f, 0.5f * Mscale, Path.Direction.CW);
        backgroundView.setPath(backgroundPath, null, null);
        backgroundView.setFillColor(colors[0]);
        // построение пиктограммы устройства из SVG-пути
        String str = "M1546,987.9a2.9,2.9,0,1,1,2.91-2.9A2.9,2.9,0,0,1,1546,987.9Zm0-4.027a1.129,1.129,0,1,0,1.13,1.129A1.127,1.127,0,0,0,1546,983.87Zm4.29,6.291a0.885,0.885,0,0,1-.63-1.51v0a5.142,5.142,0,0,0,0-7.29,0.876,0.876,0,0,1,0-1.251,0.9,0.9,0,0,1,1.26,0,6.913,6.913,0,0,1,0,9.792v0A0.9,0.9,0,0,1,1550.29,990.161Zm-8.58-.01a0.9,0.9,0,0,1-.63-0.258,6.913,6.913,0,0,1,0-9.792V980.1a0.9,0.9,0,0,1,1.26,0,0.876,0.876,0,0,1,0,1.251v0a5.13,5.13,0,0,0,0,7.29A0.885,0.885,0,0,1,1541.71,990.151ZM1553.15,993a0.9,0.9,0,0,1-.63-0.259,0.876,0.876,0,0,1,0-1.251,9.152,9.152,0,0,0,0-12.982,0.876,0.876,0,0,1,0-1.251,0.894,0.894,0,0,1,1.26,0,10.917,10.917,0,0,1,0,15.484A0.9,0.9,0,0,1,1553.15,993Zm-14.3,0a0.88,0.88,0,0,1-.63-0.259,10.917,10.917,0,0,1,0-15.484,0.894,0.894,0,0,1,1.26,0,0.885,0.885,0,0,1,0,1.251,9.152,9.152,0,0,0,0,12.982,0.885,0.885,0,0,1,0,1.251A0.9,0.9,0,0,1,1538.85,993Z"
                ;
        Path path = new Path(INParser.bezierPathWithSVGString(str));
        ShapeView2 shapeView = new ShapeView2(this.context, null, "#ffffff", null);
        // вписываем пиктограмму в верхнюю половину круга
        pathBounds = new RectF();
        // A bottom edge of y = 0 keeps the pictogram in the circle's upper half; CENTER keeps the
        // path's aspect ratio and centres it, leaving spare room on the longer side.
        rect = new RectF(-0.4f * Mscale, -0.4f * Mscale, 0.4f * Mscale, -0.0f * Mscale);
        path.computeBounds(pathBounds, true);
        // The shared matrix is reset before each fit so an earlier mapping does not compound with
        // this one.
        backgroundMatrix.reset();
        backgroundMatrix.setRectToRect(pathBounds, rect, Matrix.ScaleToFit.CENTER);
        path.transform(backgroundMatrix, null);
        shapeView.setPath(path, null, null);
        addView(shapeView);
        // добавление mac адреса и имени
        if (this.devicePoint.Device != null) {
            {
                // текст mac адреса
                String text = String.format("%s", this.devicePoint.Device.MacAddress);
                // String.format with %s writes a null MacAddress as the text null.
                ShapeView2 textView = new ShapeView2(this.context, null, "#ffffff", "#ffffff");
                Paint paint = new Paint();
                paint.setStrokeWidth(INUtils.dpToPx(1));
                path = new Path();
                pathBounds = new RectF();
                rect = new RectF(
                        -0.4f * Mscale, -0.1f * Mscale, 0.4f * Mscale, 0.4f * Mscale
                );
                // The text is laid out at the origin with the default paint size and then
                // stretched to the target rect, so font size does not matter and a longer string
                // comes out smaller.
                paint.getTextPath(text, 0, text.length(), 0, 0, path);
                path.computeBounds(pathBounds, true);
                backgroundMatrix.reset();
                backgroundMatrix.setRectToRect(pathBounds, rect, Matrix.ScaleToFit.CENTER);
                path.transform(backgroundMatrix, null);
                textView.setPath(path, null, paint);
                textView.setStrokeColor("#ffffff", INUtils.dpToPx(1));
                textView.setFillColor("#ffffff");
                addView(textView);
            }
            {
                // текст имени устройства
                String text = String.format("%s", this.devicePoint.Device.Name);
                ShapeView2 textView = new ShapeView2(this.context, null, "#ffffff", "#ffffff");
                Paint paint = new Paint();
                paint.setStrokeWidth(INUtils.dpToPx(1));
                path = new Path();
                backgroundMatrix = new Matrix();
                pathBounds = new RectF();
                rect = new RectF(
                        -0.3f * Mscale, 0.25f * Mscale, 0.3f * Mscale, 0.55f * Mscale
                );
                paint.getTextPath(text, 0, text.length(), 0, 0, path);
                path.computeBounds(pathBounds, true);
                backgroundMatrix.reset();
                // START keeps the aspect ratio but aligns the name to the rect's left and top
                // instead of centring it; this rect, y 0.25..0.55 Mscale, overlaps the lower part
                // of the MAC rect.
                backgroundMatrix.setRectToRect(pathBounds, rect, Matrix.ScaleToFit.START);
                path.transform(backgroundMatrix, null);
                textView.setPath(path, null, paint);
                textView.setFillColor("#ffffff");
                textView.setStrokeColor("#ffffff", INUtils.dpToPx(1));
                addView(textView);
            }
            // кольцо выделения
            {
                Path circlePath = new Path();
                // Same radius as the background, so the ring outlines it; it is created only when
                // Device is set, otherwise ringView stays null.
                circlePath.addCircle(0,0,0.5f * Mscale, Path.Direction.CW);
                ringView = new ShapeView2(this.context, circlePath, null, null);
                addView(ringView);
            }
        }
    }
    /*
     * Установка признака выделения
     * @param state -признак выбора
     */
    final void setShapeSelected(boolean state) {
        // Only stores the flag; nothing here redraws or touches ringView.
        selected = state;
    }
    /**
     *  Перекомпоновка: все дочерние представления занимают всю область
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is laid out with the same l, t, r, b, so all shapes share one frame and
        // their (0, 0)-centred paths line up.
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            view.layout(l, t, r, b);
        }
    }
}
