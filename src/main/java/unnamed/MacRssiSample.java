/*
 * Gson-mapped sample pairing a MAC address with its RSSI under snake_case JSON keys.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MacRssiSample {
    //MAC адрес
    @SerializedName("mac_address")
    @Expose
    public String MacAddress;

    @SerializedName("rssi")
    @Expose
    public float RSSI;
}
