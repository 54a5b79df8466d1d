package pro.melvilio.indoorssdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;

import java.util.Objects;

public class INCoreConfiguration {
    private static INCoreConfiguration defaultInstance;

    private Context context;
    private String serviceUrl, apiUrl, mediaUrl, arAssetsUrl, targetImagesUrl, arAssetImagesUrl, webSocketUrl, host;
    private Integer apiVersion;
    private FrameLayout arView;
    private SharedPreferences preferences;
    private String databaseName;
    private boolean isTool, sameAppVersion;

    public INCoreConfiguration(Context context, String serviceUrl, Integer apiVersion, String databaseName) {
        this.context = context;

        // initialize base host url for all servers
        this.serviceUrl = serviceUrl;
        host = this.serviceUrl.replace("https://", "");
        host = host.replace("http://", "");
        // store api version
        this.apiVersion = apiVersion;
        // initialize api base url
        apiUrl = this.serviceUrl + "/api";
        // initialize web socket base url
        webSocketUrl = "wss://" + this.serviceUrl.replace("https://", "").replace("http://", "") + "/ws";
        // initialize media base url
        mediaUrl = this.serviceUrl + "/media";
        // initialize AR assets base url
        arAssetsUrl = this.serviceUrl + "/ar/assets/";
        // initialize target images base url
        targetImagesUrl = this.serviceUrl + "/ar/targetimages/";
        // initialize AR asset images base url
        arAssetImagesUrl = this.serviceUrl + "/ar/images/";

        preferences = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
        // Runs in tool mode only when the host package name matches exactly.
        isTool = this.context.getApplicationInfo().packageName.equals("pro.melvilio.inapp");

        this.databaseName = databaseName;

        SharedPreferences.Editor editor = preferences.edit();
        String versionName = "";
        int versionCode = -1;

        try {
            PackageInfo pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        }
        catch (Exception e) { e.printStackTrace(); }

        String cashedVersionName = preferences.getString("appVersionName","");
        int cashedVersionCode = preferences.getInt("appVersionCode",-1);

        // if we don't have saved version info before then save new data and exit
        if(Objects.equals(cashedVersionName, "") || Objects.equals(cashedVersionCode, -1)) {
            editor.putString("appVersionName", versionName);
            editor.putInt("appVersionCode", versionCode);
            editor.apply();
            sameAppVersion = false;
            return;
        }

        // else check version info
        if (!cashedVersionName.equalsIgnoreCase(versionName) || cashedVersionCode != versionCode) {
            editor.putString("appVersionName", versionName);
            editor.putInt("appVersionCode", versionCode);
            editor.apply();
            sameAppVersion = false;
        }

        else sameAppVersion = true;
    }

    /**
     * Built once with the first context; later contexts are ignored. The service URL is the
     * system property indoors.serviceUrl when set (the tests and the start command point it at this
     * machine), else https://service.example.
     */
    public static INCoreConfiguration defaultConfiguration(Context context) {
        if (defaultInstance == null) {
            String prod = "service.example";
            defaultInstance = new INCoreConfiguration(context, System.getProperty("indoors.serviceUrl", "https://" + prod), 1, prod);
        }
        return defaultInstance;
    }

    public void setARView(FrameLayout view) {
        this.arView = view;
    }

    public FrameLayout getARView() {
        return arView;
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getHost() { return host; }

    public String getServiceUrl() {
        return this.serviceUrl;
    }

    public String getApiUrl() {
        return this.apiUrl;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public String getARAssetsUrl() { return this.arAssetsUrl; }

    public String getTargetImagesUrl() { return this.targetImagesUrl; }

    public String getArAssetImagesUrl() { return this.arAssetImagesUrl; }

    public String getWebSocketUrl() {
        return webSocketUrl;
    }

    public String getDatabaseName() { return this.databaseName; }

    public SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    public Boolean isTool() {
        return this.isTool;
    }

    public Boolean isSameAppVersion() {
        return this.sameAppVersion;
    }
}
