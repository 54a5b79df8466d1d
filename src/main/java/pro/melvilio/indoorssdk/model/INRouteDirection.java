package pro.melvilio.indoorssdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Перечисление. Направление поворота маршрута.
 * RIGHT => направо
 * LEFT => налево
 * FORWARD => прямо
 * BACKWARD => назад
 * UP => вверх
 * DOWN => вниз
 * TURN => разворот
 * TARGET => приехали
 */
public enum INRouteDirection {
    /**
     * Gson reads and writes these exact names; renaming a constant without its annotation keeps
     * the wire value.
     */
    @SerializedName("RIGHT")
    RIGHT,
    @SerializedName("LEFT")
    LEFT,
    @SerializedName("FORWARD")
    FORWARD,
    @SerializedName("BACKWARD")
    BACKWARD,
    @SerializedName("UP")
    UP,
    @SerializedName("DOWN")
    DOWN,
    @SerializedName("TURN")
    TURN,
    @SerializedName("TARGET")
    TARGET
}
