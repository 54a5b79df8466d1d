/*
 * Gson-mapped message carrying an app label, a model name, a method and an untyped payload under
 * the JSON key "object".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteCall {
    @SerializedName("app_label")
    @Expose
    public String appLabel;

    @SerializedName("model_name")
    @Expose
    public String modelName;

    @SerializedName("method")
    @Expose
    public String Method;

    @SerializedName("object")
    @Expose
    public Object payload;
}
