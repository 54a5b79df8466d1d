/*
 * Turns a "#RRGGBB" or "#RRGGBBAA" string into an Android color int, falling back to red for any
 * other shape.
 */
package unnamed;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public final class HexColorParser {
    /**
     * Разбор цвета из строки "#RRGGBB" или "#RRGGBBAA"
     * @param hex Строка с цветом
     * @return Цвет; красный, если формат не распознан
     */
    @ColorInt
    public static int parse(String hex) {
        final int defaultColor = Color.RED;
        // A null hex throws NullPointerException here, before the # check.
        int length = hex.length();
        StringBuilder stringBuilder;
        // Any string without a leading # returns red, whatever its length.
        if (!hex.startsWith("#"))
            return defaultColor;
        else if (length == 7) {
            String r16 = hex.substring(1, 3);
            String g16 = hex.substring(3, 5);
            String b16 = hex.substring(5, 7);
            stringBuilder = new StringBuilder()
                    .append(r16)
                    .append(g16)
                    .append(b16);
            // The hex digits are upper-cased and passed on, so "#1a2b3c" becomes "#1A2B3C"; a
            // non-hex digit makes Color.parseColor throw IllegalArgumentException.
            return Color.parseColor("#" + stringBuilder.toString().toUpperCase());
        } else if (length == 9) {
            // альфа-канал переносится в начало: #RRGGBBAA -> #AARRGGBB
            String r16 = hex.substring(1, 3);
            String g16 = hex.substring(3, 5);
            String b16 = hex.substring(5, 7);
            String a16 = hex.substring(7, 9);
            stringBuilder = new StringBuilder()
                    .append(a16)
                    .append(r16)
                    .append(g16)
                    .append(b16);
            // Example: "#FF000080" becomes "#80FF0000", red at about half opacity.
            return Color.parseColor("#" + stringBuilder.toString().toUpperCase());
        } else
            return defaultColor;
    }
}
