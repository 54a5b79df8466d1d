/*
 * Supplies the twelve keypad labels in row order, so at three to a row they read 1 2 3, 4 5 6, 7 8
 * 9, C 0 OK.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The keys of the infomat binding panel: the digits of the code shown on the infomat's screen,
 * a key that erases the code and one that sends it.
 */
public final class InfomatDefaults {

    public static final String CLEAR = "C";
    public static final String SEND = "OK";

    public static ArrayList<String> defaults() {
        // Each call returns a new list, so a caller may change it without affecting other callers.
        return new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", CLEAR, "0", SEND));
    }

    private InfomatDefaults() {
    }
}
