/*
 * Holds the SDK's single process-wide core. initializeWithConfiguration builds it once from a
 * configuration. That creates the service, the location engine (which receives that service), a
 * permissions manager and a data manager. It then hooks the core into the application's activity
 * and component callbacks and registers a broadcast receiver. getInstance works only after that
 * and throws otherwise. Activity callbacks keep the current resumed activity and a background flag
 * up to date, and stop the notifier service whenever an activity is created or started.
 */
package pro.melvilio.indoorssdk.core;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.mapbox.mapboxsdk.Mapbox;

import java.util.List;

import pro.melvilio.indoorssdk.messenger.INMessengerActivity;
import pro.melvilio.indoorssdk.services.INService;

import unnamed.DataManager;
import unnamed.IndoorLocationEngine;
import unnamed.PermissionsManager;

public class INCore implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    /**
     * Volatile so a core created on one thread is visible to getInstance on other threads; it
     * stays null until initializeWithConfiguration succeeds.
     */
    private static volatile INCore instance = null;

    private INCoreConfiguration _configuration;
    private IndoorLocationEngine navigation;
    private INService service;
    private PermissionsManager permissionsManager;
    private DataManager dataManager;
    private Activity currentActivity;
    private boolean inBackground;
    private INNotifyReceiver notifyReceiver;

    /**
     * Throws IllegalStateException rather than returning null, so callers must initialize first;
     * isInitialized lets them check without catching it.
     */
    public static INCore getInstance() {
        if (INCore.instance == null) {
            throw new IllegalStateException("Must Initialize INCore before using getInstance()");
        }
        return INCore.instance;
    }

    /**
     * Only the first call builds the core; later calls, even with a different configuration, keep
     * the existing instance and its original configuration.
     */
    public static void initializeWithConfiguration(INCoreConfiguration configuration) {
        if (INCore.instance == null) {
            INCore.instance = new INCore(configuration);
        }
    }

    public static boolean isInitialized() {
        return INCore.instance == null ? false : true;
    }

    private INCore(INCoreConfiguration configuration) {
        _configuration = configuration;

        inBackground = false;

        // create service instance
        service = new INService(_configuration);

        // create navigation instance
        navigation = new IndoorLocationEngine(_configuration, service);

        // create permissions manager
        permissionsManager = new PermissionsManager();

        // create data manager
        dataManager = new DataManager(_configuration);

        // The configuration's context must be the Application object itself, or this cast throws
        // ClassCastException and no instance is stored.
        Application app = (Application) _configuration.getApplicationContext();
        app.registerActivityLifecycleCallbacks(this);
        app.registerComponentCallbacks(this);

        // prepare notifier
        notifyReceiver = new INNotifyReceiver();
        // The receiver listens for connectivity, boot, screen on/off, Bluetooth state and Wi-Fi
        // network changes, plus the SDK's own START and SCHEDULE notifier actions.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("pro.melvilio.indoorssdk.core.INNotifier.START");
        intentFilter.addAction("pro.melvilio.indoorssdk.core.INNotifier.SCHEDULE");
        _configuration.getApplicationContext().registerReceiver(notifyReceiver, intentFilter);

        // init mapbox
        Mapbox.getInstance(app, "pk.");
    }

    public INCoreConfiguration getConfiguration() {
        return _configuration;
    }

    public INService getService() {
        return service;
    }

    public IndoorLocationEngine getNavigation() {
        return navigation;
    }

    /**
     * Reads the engine's running field directly, so the result reflects the engine's own state
     * rather than anything tracked in this class.
     */
    public boolean getIsNavigationEnabled() {
        return navigation.running;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The same manager is returned on every call, and each call overwrites its fragment, so it
     * holds whichever fragment was passed last.
     */
    public PermissionsManager getPermissionsManager(Fragment fragment) {
        this.permissionsManager.fragment = fragment;
        return this.permissionsManager;
    }

    public String getApplicationName() {
        return (String) _configuration.getApplicationContext().getApplicationInfo().loadLabel(_configuration.getApplicationContext().getPackageManager());
    }

    /**
     * Set true when any activity pauses and false when one resumes; moving from activity A to B is
     * true after A's pause, then false after B's resume.
     */
    public Boolean isInBackground() {
        return instance.inBackground;
    }


    @Override
    public void onActivityCreated(Activity activityCreated, Bundle bundle) {
        stopNotifierService();
    }

    @Override
    public void onActivityStarted(Activity activityStarted) {
        stopNotifierService();
    }

    @Override
    public void onActivityResumed(Activity activityResumed) {
        // Keeps the last resumed activity, which nothing here clears on pause or destroy; every
        // resumed activity also gets the keep-screen-on window flag.
        currentActivity = activityResumed;
        if (currentActivity != null) {
            currentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        instance.inBackground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        instance.inBackground = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outstate) { }

    /**
     * Stops the INNotifier service only when IndoorLocationEngine.isBluetoothEnabled() reports
     * true; otherwise the service is left running.
     */
    private void stopNotifierService() {
        if (IndoorLocationEngine.isBluetoothEnabled()) {
            Intent notifierIntent = new Intent(instance._configuration.getApplicationContext(), INNotifier.class);
            instance._configuration.getApplicationContext().stopService(notifierIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {

    }



    /**
     * Extras are attached only for a non-null serviceUrl, with name set to the URL and logo to
     * serviceId; for example ("u", 7) gives name=u, logo=7. With a null URL, serviceId is dropped.
     */
    public void startMessengerActivity(Context context, @Nullable String serviceUrl, int serviceId) {
        Intent messageActivity = new Intent(context, INMessengerActivity.class);
        Bundle bundle = new Bundle();
        if (serviceUrl != null) {
            bundle.putString("name", serviceUrl);
            bundle.putInt("logo", serviceId);
            messageActivity.putExtra("authorization_data", bundle);
        }
        context.startActivity(messageActivity);
    }

    /**
     * Chooses a vendor auto-start settings screen by a case-insensitive match of the device
     * manufacturer against five names, and sets no component for any other maker. The screen is
     * launched only when the package manager resolves at least one activity.
     */
    public void addAutoStartup() {

        try {

            Intent intent = new Intent();
            String manufacturer = android.os.Build.MANUFACTURER;
            if("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            }

            else if("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            }

            else if("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            }

            else if("Letv".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            }

            else if("Honor".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }

            List<ResolveInfo> list = _configuration.getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if  (list.size() > 0) {
                // Started from the application context with FLAG_ACTIVITY_NEW_TASK, and
                // any exception is swallowed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _configuration.getApplicationContext().startActivity(intent);
            }
        } catch (Exception e) { String.valueOf(e); }
    }

    /**
     * True from API level 24 upward.
     */
    public boolean isSceneformSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
