package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Network Channel Model
public class NetworkChannel {
    //MAC адрес
    @SerializedName("mac_address")
    @Expose
    public String MacAddress;

    //канал
    @SerializedName("channel")
    @Expose
    public String Channel;
}
