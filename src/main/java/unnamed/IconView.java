/*
 * Builds an icon from the background and foreground SVG paths of its icon type. Each path is
 * parsed, scaled by icon.Scale about the origin and filled with the type's matching color. The
 * background, which also gets a shadow, is added first so the foreground draws over it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.utils.INParser;

public final class IconView extends FrameLayout {
    /**
     * Контекст
     */
    private Context context;

    /**
     * Иконка
     */
    private INIcon icon;

    /**
     * Фон
     */
    public ShapeView2 backgroundView;

    /**
     * Передний план
     */
    public ShapeView2 foregroundView;

    /**
     * Конструктор
     * @param context Контекст
     * @param icon Иконка
     */
    public IconView(Context context, INIcon icon) {
        super(context);
        this.context = context;
        this.icon = icon;
        this.setClipChildren(false);
        // масштабирование путей иконки
        Matrix matrix = new Matrix();
        // One matrix scales both paths, so they stay aligned: a Scale of 20 enlarges each
        // twentyfold and gives a shadow radius of 2.
        matrix.setScale(this.icon.Scale, this.icon.Scale, 0, 0);
        // создание фона
        Path backgroundPath = new Path(INParser.bezierPathWithSVGString(this.icon.IconDescription.IconType.SvgBackground));
        backgroundPath.transform(matrix);
        // задание для фона цвета
        backgroundView = new ShapeView2(this.context,
                backgroundPath, this.icon.IconDescription.IconType.SvgBackgroundColor, null);
        // задание для фона параметров тени
        float shadowRadius = (float) (this.icon.Scale * 0.1);
        backgroundView.setShadowRadius(shadowRadius);
        // The layout size is read from backgroundView right after it is created, and the same
        // frameParams is shared by both children.
        int height = backgroundView.getHeight();
        int width = backgroundView.getWidth();
        LayoutParams frameParams =     new LayoutParams(height, width);
        addView(backgroundView, frameParams);

        // создание переднего плана
        Path foregroundPath = new Path(INParser.bezierPathWithSVGString(this.icon.IconDescription.IconType.SvgForeground));
        foregroundPath.transform(matrix);
        // задание для переднего плана цвета
        foregroundView = new ShapeView2(this.context,
                foregroundPath, this.icon.IconDescription.IconType.SvgForegroundColor, null);
        addView(foregroundView, frameParams);
    }
}
