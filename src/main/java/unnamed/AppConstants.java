/*
 * Integer modes shared by the map views and used as switch labels.
 */
package unnamed;

/**
 * Modes shared by the map views, used as switch labels.
 */
public final class AppConstants {
    /**
     * Which floors a tap is looked up on: the current one, or every floor in turn.
     */
    public static final int CURRENT_FLOOR = 0;
    public static final int ALL_FLOORS = 1;
    /**
     * Aliases carrying the same values, so either name matches the same switch label.
     */
    public static final int SELECTION_CURRENT_FLOOR = CURRENT_FLOOR;
    public static final int SELECTION_ALL_FLOORS = ALL_FLOORS;

    /**
     * How a floor is drawn.
     */
    public static final int MODE_DEFAULT = 0;
    /**
     * MODE_DEFAULT, MODE_2D and MODE_3D must stay distinct, since a switch can't have two equal
     * labels.
     */
    public static final int MODE_2D = 1;
    public static final int MODE_3D = 2;

    private AppConstants() {
    }
}
