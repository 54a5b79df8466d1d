/*
 * Holds client credentials, a building and floor position and an optional profile for a location
 * request. The profile is kept twice: once as an object and once as JSON text in Params. A Gson
 * instance that keeps only @Expose fields therefore carries the profile through Params, and
 * restoreProfile turns it back into an object.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.model.INProcedure;
import pro.melvilio.indoorssdk.model.INProfile;

public class LocationRequest {

    @Expose
    @SerializedName("client_id")
    public String ClientId;

    @Expose
    @SerializedName("client_secret")
    public String ClientSecret;

    @Expose
    @SerializedName("building")
    public Long buildingId;

    @Expose
    @SerializedName("floor")
    public Long floorId;

    @Expose
    @SerializedName("x")
    public Float x;

    @Expose
    @SerializedName("y")
    public Float y;

    public INProfile profile;

    @Expose
    @SerializedName("params")
    public String Params;

    public INProcedure procedure;

    public LocationRequest(String clientId, String clientSecret, Long buildingId, Long floorId, Float x, Float y, INProfile profile) {
        this.ClientId = clientId;
        this.ClientSecret = clientSecret;
        this.buildingId = buildingId;
        this.floorId = floorId;
        this.x = x;
        this.y = y;
        // With a null profile, both profile and Params stay null, so restoreProfile later changes
        // nothing.
        if (profile != null) {
            this.profile = profile;
            this.Params = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create().toJson(profile, INProfile.class);
        }
    }

    public void restoreProfile() {
        if (this.Params != null) {
            this.profile = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create().fromJson(this.Params, INProfile.class);
        }
    }
}
