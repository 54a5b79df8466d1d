package pro.melvilio.indoorssdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGeoARPoint;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.OnMessageListener;
import unnamed.ZipExtractor;

/**
 * Drives the external AR activity and talks to its messenger service through Messenger IPC; the
 * engine classes are looked up by name at runtime, so this class works only when they are on the
 * classpath.
 */
@SuppressLint("PrivateApi")
public class INARController {
    private final HandlerThread handlerThread;
    private final ControllerHandler handler;
    private static Class<Activity> activityClass;
    /**
     * Static, so every controller shares one service link and the last constructed controller's
     * reply messenger; sendCommand relies on this because it is static too.
     */
    private static Messenger serviceMessenger, replyMessenger;
    /**
     * The flags are read and written from the handler thread, the dispatch worker and the caller
     * without synchronization.
     */
    private boolean isStarted, isServiceBound, isMapUpdating, isGeoUpdating;

    private Context context;
    private INBuilding building;
    private ArrayList<INARAsset> mapAssets, geoAssets;
    private ArrayList<INMapARPoint> mapPoints;
    private ArrayList<INGeoARPoint> geoPoints;
    private Gson gson;
    private OnMessageListener callback;


    /**
     * The constructor starts a handler thread that runs until destroy() is called.
     */
    public INARController(Context context, INBuilding building, OnMessageListener onMessageListener) {
        this.context = context;
        this.building = building;
        this.callback = onMessageListener;

        // prepare Gson to parsing custom objects to string
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();

        // prepare list for storing ARAssets and ARPoints
        mapAssets = new ArrayList<>();
        mapPoints = new ArrayList<>();
        geoAssets = new ArrayList<>();
        geoPoints = new ArrayList<>();

        // prepare handler thread for incoming messages
        handlerThread = new HandlerThread("INARIPChandlerThread");
        handlerThread.start();
        // Replies from the service are handled on this background looper, not on the main thread.
        handler = new ControllerHandler(handlerThread);

        // prepare reply Messenger to interact with INARMessengerService
        replyMessenger = new Messenger(handler);
    }

    /**
     * Returns true only when the AR activity class can be loaded; any lookup failure counts as
     * unavailable.
     */
    public static boolean isAvailable() {
        Class c = null;
        // try to get a class with activity
        try { c = Class.forName("pro.melvilio.indoors3dengine.INARActivity"); } catch (Exception e) { e.getMessage(); }

        // if class was detected return true else false
        return c != null;
    }

    /**
     * Launches the AR activity and binds to its service; isStarted stays false until the service
     * sends back "Started", so updates made before then are skipped.
     */
    public void start() {
        try {
            // get activity class
            activityClass = (Class<Activity>) Class.forName("pro.melvilio.indoors3dengine.INARActivity");
            // prepare intent
            Intent intent = new Intent(context, activityClass);
            // start activity
            context.startActivity(intent);

            // get service class
            Class s = Class.forName("pro.melvilio.indoors3dengine.INARMessengerService");
            // prepare service intent
            Intent serviceIntent = new Intent(context, s);
            // bind to service
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e) { e.getMessage(); }
    }

    /**
     * Leaves the handler thread running, so start() can be called again; destroy() is what ends
     * the thread.
     */
    public void stop() {
        // unset started active
        isStarted = false;
        // unbind from the serviceMessenger
        if(isServiceBound) {
            // unbindService throws if the connection is not bound, hence the isServiceBound guard.
            context.unbindService(serviceConnection);
            isServiceBound = false;
        }
        // clear old data sets
        if(mapAssets != null) mapAssets.clear();
        if(mapPoints != null) mapPoints = new ArrayList<>();
        if(geoAssets != null) geoAssets.clear();
        if(geoPoints != null) geoPoints = new ArrayList<>();
    }

    public void reset() {
        sendCommand("Reset", "reset");
    }

    /**
     * After this the static messengers are null, so any later sendCommand throws inside its own
     * catch and is dropped.
     */
    public void destroy() {
        stop();
        serviceMessenger = null;
        replyMessenger = null;
        handlerThread.quit();
    }


    final class ControllerHandler extends Handler {
        ControllerHandler(HandlerThread handlerThread) {
            super(handlerThread.getLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // What 3 is the service's status message; only the "Started" payload is acted on,
                // and anything else in it is ignored.
                case 3:
                    Bundle bundle = msg.getData();
                    String data = bundle.getString("Data");

                    if(Objects.equals(data, "Started")) {
                        isStarted = true;
                        // The building is pushed as soon as the engine reports ready, so the
                        // engine always gets the building first.
                        if(isStarted && building != null) sendCommand("UpdateBuilding", gson.toJson(building));
                    }
                break;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * On connect, message what 1 carries replyTo so the service can answer on the handler thread.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName n, IBinder s) {
            serviceMessenger = new Messenger(s);
            Message message = Message.obtain(null, 1, 0, 0);
            message.replyTo = replyMessenger;
            try { serviceMessenger.send(message); } catch (RemoteException e) { e.printStackTrace(); }

            // Set only after the registration send is attempted; the flag becomes true even if
            // that send failed.
            isServiceBound = true;
        }

        @Override
        public final void onServiceDisconnected(ComponentName n) {
            serviceMessenger = null;
            isServiceBound = false;
        }
    };

    /**
     * Every command is what 4 with Class/Method/Data keys, and the payload string is encoded as
     * bytes. Failures, including a null serviceMessenger before binding, are swallowed, so
     * commands are fire-and-forget.
     */
    private static void sendCommand(String key, String value) {
        try {
            // prepare bundle for AREngine
            Bundle bundle = new Bundle();
            bundle.putString("Class", "Controller");
            bundle.putString("Method", key);
            bundle.putByteArray("Data", ZipExtractor.encode(value));

            // prepare message for AREngine
            Message message = new Message();
            message.setData(bundle);
            message.what = 4;
            serviceMessenger.send(message);
        }
        catch (Exception e) { e.getMessage(); }
    }


    /**
     * Calls made before start or during an update in progress are not queued: the completion runs
     * at once with the same points and nothing is sent.
     */
    public void updateMapARPointsAndARAssets(final ArrayList<INMapARPoint> aPoints, final INCompletionBlock completionHandler) {
        // if engine has not started yet then skip processing
        if(!isStarted) {
            if(completionHandler != null) completionHandler.onComplete(aPoints);
            return;
        }

        // if engine is currently updating data then skip processing
        if(isMapUpdating) {
            if(completionHandler != null) completionHandler.onComplete(aPoints);
            return;
        }

        // set updating data processor
        isMapUpdating = true;

        INARController controller = this;

        // processing points
        INDispatch.getInstance().executeOn(1, () -> controller.processMapPoints(aPoints, completionHandler));
    }

    /**
     * Runs on dispatch queue 1. The points list is stored without copying, so the caller must not
     * change it afterwards.
     */
    private void processMapPoints(ArrayList aPoints, INCompletionBlock completionHandler) {
        try {
            // assign new data source
            mapPoints = aPoints;
            // get all assets from aPoints
            ArrayList<INARAsset> uniqueARAssets = new ArrayList<>();
            for(INMapARPoint point : mapPoints) {
                INARAsset arAsset = point.Asset;
                // contains() relies on INARAsset.equals, so points sharing an equal asset give one
                // entry.
                if(!uniqueARAssets.contains(arAsset)) uniqueARAssets.add(arAsset);
            }

            // if current arAssets and uniqueARAssets are not equal then processing update
            if(!INUtils.isTwoCollectionsWithSameObjects(mapAssets, uniqueARAssets)) {
                // clear old data
                mapAssets.clear();

                // sorting assets
                for(INMapARPoint point : mapPoints) {
                    // Rebuilt only when the asset set changed; the same assets in a new order do
                    // not reset IsTracking.
                    INARAsset arAsset = point.Asset;
                    arAsset.IsTracking = false;
                    // An asset is kept only if it has at least one of a model, bundle or video
                    // path; the contains checks stop an asset with several paths being added more
                    // than once.
                    if(arAsset.SFBPath != null && !arAsset.SFBPath.isEmpty() && !mapAssets.contains(arAsset)) mapAssets.add(arAsset);
                    if(arAsset.AssetBundlePath != null && !arAsset.AssetBundlePath.isEmpty() && !mapAssets.contains(arAsset)) mapAssets.add(arAsset);
                    if(arAsset.VideoURL != null && !arAsset.VideoURL.isEmpty() && !mapAssets.contains(arAsset)) mapAssets.add(arAsset);
                }
            }
        }
        catch (Exception e) { e.getMessage(); }

        // back on main thread after async data processing
        INARController controller = this;
        // Queue 0 is the notify step. It always runs, even after an exception, so isMapUpdating is
        // cleared and the completion still fires.
        INDispatch.getInstance().executeOn(0, () -> controller.notifyMapUpdated(completionHandler, aPoints));
    }

    private void notifyMapUpdated(final INCompletionBlock completionHandler, final ArrayList aPoints) {
        // if assets exists then send data to AR engine
        if(mapAssets != null) {
            // Going through a HashSet drops duplicates again, but the order sent to the engine is
            // not fixed.
            HashSet<INARAsset> aSet = new HashSet<>(mapAssets);
            INARAsset[] assets = aSet.toArray(new INARAsset[aSet.size()]);
            sendCommand("UpdateMapARAssets", gson.toJson(assets));
        }
        // if points exists then send data to AR engine
        if(mapPoints != null) sendCommand("UpdateMapARPoints", gson.toJson(mapPoints));
        // unset updating data processor
        isMapUpdating = false;
        // execute completion handler
        if(completionHandler != null) completionHandler.onComplete(aPoints);
    }


    /**
     * Dropped silently before the engine is started.
     */
    public void updateUserPosition(final INGraphPoint point) {
        if(!isStarted) return;
        sendCommand("UpdateUserPosition", gson.toJson(point));
    }

    public void updateRouteInfoPoints(final ArrayList IRIPs) {
        if(!isStarted) return;
        sendCommand("UpdateRouteInfoPoints", gson.toJson(IRIPs));
    }

    public void updateGeoARPointsAndARAssets(final ArrayList<INGeoARPoint> GARs, final INCompletionBlock completionHandler) {
        // if engine has not started yet then skip processing
        if(!isStarted) {
            if(completionHandler != null) completionHandler.onComplete(GARs);
            return;
        }

        // if engine is currently updating data then skip processing
        if(isGeoUpdating) {
            if(completionHandler != null) completionHandler.onComplete(GARs);
            return;
        }

        // set updating data processor
        isGeoUpdating = true;

        INARController controller = this;

        // processing points
        INDispatch.getInstance().executeOn(1, () -> controller.processGeoPoints(GARs, completionHandler));
    }

    /**
     * Mirrors processMapPoints for geo points, using the separate geo flag and lists, so map and
     * geo updates can run at the same time.
     */
    private void processGeoPoints(ArrayList GARs, INCompletionBlock completionHandler) {
        try {
            // assign new data source
            geoPoints = GARs;
            // get all assets from GARs
            ArrayList<INARAsset> uniqueARAssets = new ArrayList<>();
            for(INGeoARPoint point : geoPoints) {
                INARAsset arAsset = point.Asset;
                if(!uniqueARAssets.contains(arAsset)) uniqueARAssets.add(arAsset);
            }

            // if current geoAssets and uniqueARAssets are not equal then processing update
            if(!INUtils.isTwoCollectionsWithSameObjects(geoAssets, uniqueARAssets)) {
                // clear old data
                geoAssets.clear();

                // sorting assets
                for(INGeoARPoint point : geoPoints) {
                    INARAsset arAsset = point.Asset;
                    arAsset.IsTracking = false;
                    if(arAsset.SFBPath != null && !arAsset.SFBPath.isEmpty() && !geoAssets.contains(arAsset)) geoAssets.add(arAsset);
                    if(arAsset.AssetBundlePath != null && !arAsset.AssetBundlePath.isEmpty() && !geoAssets.contains(arAsset)) geoAssets.add(arAsset);
                    if(arAsset.VideoURL != null && !arAsset.VideoURL.isEmpty() && !geoAssets.contains(arAsset)) geoAssets.add(arAsset);
                }
            }
        }
        catch (Exception e) { e.getMessage(); }

        // back on main thread after async data processing
        INARController controller = this;
        INDispatch.getInstance().executeOn(0, () -> controller.notifyGeoUpdated(completionHandler, GARs));
    }

    /**
     * Always clears isGeoUpdating, so a later geo update is accepted.
     */
    private void notifyGeoUpdated(final INCompletionBlock completionHandler, final ArrayList GARs) {
        // if assets exists then send data to AR engine
        if(geoAssets != null) {
            HashSet<INARAsset> aSet = new HashSet<>(geoAssets);
            INARAsset[] assets = aSet.toArray(new INARAsset[aSet.size()]);
            sendCommand("UpdateGeoARAssets", gson.toJson(assets));
        }
        // if points exists then send data to AR engine
        if(geoPoints != null) sendCommand("UpdateGeoARPoints", gson.toJson(geoPoints));
        // unset updating data processor
        isGeoUpdating = false;
        // execute completion handler
        if(completionHandler != null) completionHandler.onComplete(GARs);
    }
}
