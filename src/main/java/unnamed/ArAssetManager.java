/*
 * Keeps local copies of AR asset files for map and geo AR points. loadMapAssets and loadGeoAssets
 * set a busy flag and hand the work to INDispatch queue 1. The worker does nothing when
 * reachability reports no internet. Otherwise it updates the shared point list, runs downloadAsset
 * for each active point that has an asset, passes the list to the callback, then clears the flag.
 * downloadAsset keeps one directory per asset UUID under arCacheDir, with a ".ts" file holding the
 * UpdatedAt of the cached copy. It writes local paths back into the asset's *Path fields;
 * cancelAllRequests clears both flags and cancels HTTP calls through HttpClientHolder.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGeoARPoint;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.services.INReachability;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class ArAssetManager {
    private INCoreConfiguration _configuration;
    private INReachability reachability;
    /**
     * Set while a map job is queued or running, so repeated loadMapAssets calls are dropped;
     * cleared at the end of processMapAssets or by cancelAllRequests.
     */
    private boolean mapUpdating;
    private boolean geoUpdating;
    private HttpClientHolder httpService;

    /**
     * Points currently within range of the user; the callback receives this same list object, not
     * a copy.
     */
    public ArrayList<INMapARPoint> mapArPoints;
    public ArrayList<INGeoARPoint> geoArPoints;
    public File arCacheDir;

    public ArAssetManager(INCoreConfiguration configuration, INReachability reachability) {
        _configuration = configuration;
        this.reachability = reachability;
        httpService = new HttpClientHolder();
        mapArPoints = new ArrayList<>();
        geoArPoints = new ArrayList<>();
        // Needs _configuration already assigned, because the cache directory is derived from its
        // application context.
        createCacheDir();
    }

    /**
     * Returns at once; the result arrives later through callback on the dispatch worker, and a
     * call made while a previous map job is pending is ignored.
     */
    public final void loadMapAssets(final INBuilding building, final INGraphPoint position, final INCompletionBlock callback) {
        if (!mapUpdating) {
            mapUpdating = true;
            INDispatch.getInstance().executeOn(1, () -> processMapAssets(building, position, callback));
        }
    }

    private void processMapAssets(INBuilding building, INGraphPoint position, INCompletionBlock callback) {
        // When offline the callback is never invoked, but the busy flag below is still cleared so
        // a later call can retry.
        if (reachability.IsInternetReachable) {
            for (final INMapARPoint point : building.MapARPoints) {
                if (point.Active == 0) { continue; }

                final INARAsset asset = point.Asset;
                if (asset == null) { continue; }

                final double dx = position.X - point.X;
                final double dy = position.Y - point.Y;

                // Euclidean distance in map coordinates divided by Mscale; e.g. dx=30, dy=40 gives
                // 50, and with Mscale 10 the distance is 5.0, compared against point.Range.
                float distance = (float)(Math.sqrt(dx * dx + dy * dy) / building.Mscale);

                // Written as !(distance > Range) so a distance equal to Range counts as in range;
                // a NaN distance also passes because NaN comparisons are false.
                if (point.Floor == position.Floor && !(distance > point.Range)) {
                    downloadAsset(asset);
                    // contains relies on the point type's equality, so a point already listed is
                    // not added twice.
                    if (!mapArPoints.contains(point)) {
                        mapArPoints.add(point);
                    }
                } else {
                    // Out-of-range or other-floor points lose their local paths, but the cached
                    // files stay on disk for reuse.
                    asset.ImagePath = null;
                    asset.TargetImagePath = null;
                    asset.SFBPath = null;
                    asset.AssetBundlePath = null;
                    if (mapArPoints.contains(point)) {
                        mapArPoints.remove(point);
                    }
                }
            }

            if (callback != null) {
                callback.onComplete(mapArPoints);
            }
        }

        mapUpdating = false;
    }

    public final void loadGeoAssets(final ArrayList<INGeoARPoint> points, final INCompletionBlock callback) {
        if (!geoUpdating) {
            geoUpdating = true;
            INDispatch.getInstance().executeOn(1, () -> processGeoAssets(points, callback));
        }
    }

    /**
     * Merges the incoming list into geoArPoints by Id, then downloads assets for every active
     * point; there is no distance filter here.
     */
    private void processGeoAssets(final ArrayList points, final INCompletionBlock callback) {
        if (reachability.IsInternetReachable) {
            final ArrayList removeList = new ArrayList();

            // First pass drops stored points whose Id is absent from the new list; Ids are
            // compared as long values, so every Id must be non-null.
            for(int i = 0; i < geoArPoints.size(); i++) {
                INGeoARPoint point = geoArPoints.get(i);
                INGeoARPoint tmp = null;
                for(int j = 0; j < points.size(); j++) {
                    final INGeoARPoint newPoint = (INGeoARPoint)points.get(j);
                    if (point.Id.longValue() == newPoint.Id.longValue()) {
                        tmp = newPoint;
                    }
                }
                if (tmp == null) {
                    removeList.add(point);
                }
            }

            geoArPoints.removeAll(removeList);

            final ArrayList addList = new ArrayList();

            // Second pass appends new points whose Id is not stored yet; matching points keep the
            // old object. E.g. stored Ids {1,2} and incoming {2,3} give {2 (old object), 3}.
            for (int i = 0; i < points.size(); i++) {
                INGeoARPoint point = (INGeoARPoint)points.get(i);
                INGeoARPoint tmp = null;
                for (int j = 0; j < geoArPoints.size(); j++) {
                    final INGeoARPoint oldPoint = geoArPoints.get(j);
                    if (oldPoint.Id.longValue() == point.Id.longValue()) {
                        tmp = point;
                    }
                }
                if (tmp == null) {
                    addList.add(point);
                }
            }
            geoArPoints.addAll(addList);

            for(int i = 0; i < geoArPoints.size(); i++) {
                final INGeoARPoint point = geoArPoints.get(i);

                if (point.Active == 0) { continue; }

                final INARAsset asset = point.Asset;

                if (asset == null) { continue; }

                downloadAsset(asset);
            }

            if (callback != null) {
                callback.onComplete(geoArPoints);
            }
        }

        geoUpdating = false;
    }

    /**
     * Refreshes the cache directory of one asset when needed and sets the asset's four path fields
     * to files that exist; runs synchronously on the caller's thread.
     */
    private void downloadAsset(final INARAsset asset) {
        final File assetDir = new File(arCacheDir, asset.UUID);
        File timestampFile;
        try {
            // An existing directory is deleted when its timestamp file is missing or older than
            // asset.UpdatedAt (e.g. cached 100 vs UpdatedAt 120), so mkdir below succeeds and the
            // files are fetched again.
            if (assetDir.exists()) {
                timestampFile = new File(assetDir, asset.UUID + ".ts");
                if (timestampFile.exists()) {
                    final String timestamp = INUtils.readStringFromFile(_configuration.getApplicationContext(), timestampFile);
                    // Line breaks are stripped before parsing; text that is not a number throws,
                    // and the catch block then removes the directory.
                    long cacheUpdatedAt = Long.parseLong(timestamp.replace("\n", "").replace("\r", ""));
                    boolean shouldDownloadNewAsset = cacheUpdatedAt < asset.UpdatedAt;
                    if (shouldDownloadNewAsset) {
                        INUtils.deleteDirectory(assetDir);
                    }
                } else {
                    INUtils.deleteDirectory(assetDir);
                }
            }

            File imageFile = null;
            if (asset.Image != null) {
                // The local file name is the last '/'-separated segment of the remote path, e.g.
                // "img/x/photo.png" is stored as "photo.png".
                String[] arr = asset.Image.split("/");
                imageFile = new File(assetDir, arr[arr.length - 1]);
            }

            File targetImageFile = null;
            if (asset.TargetImage != null) {
                String[] arr = asset.TargetImage.split("/");
                targetImageFile = new File(assetDir, arr[arr.length - 1]);
            }

            File sfbFile = null;
            if (asset.SFB != null) {
                String[] arr = asset.SFB.split("/");
                sfbFile = new File(assetDir, arr[arr.length - 1]);
            }

            File assetBundleFile = null;
            if (asset.AssetBundleAndroid != null) {
                String[] arr = asset.AssetBundleAndroid.split("/");
                assetBundleFile = new File(assetDir, arr[arr.length - 1]);
            }

            // mkdir returns true only when it creates the directory, so downloads happen only for
            // a new or just-deleted directory; a current directory skips straight to the path
            // assignments.
            if (assetDir.mkdir()) {
                if (imageFile != null && !imageFile.exists()) {
                    // Full URL is the configured base plus the asset's relative path; execute()
                    // blocks, and a non-success response or empty body leaves the file unwritten.
                    final String url = _configuration.getArAssetImagesUrl() + asset.Image;
                    final Request request = new Request.Builder().url(url).method("GET", null).build();
                    final Response response = this.httpService.client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        final byte[] responseBody = response.body().bytes();
                        if (responseBody.length > 0) {
                            INUtils.writeBytesToFile(imageFile, responseBody);
                        }
                    }
                }

                if (targetImageFile != null && !targetImageFile.exists()) {
                    final String url = _configuration.getTargetImagesUrl() + asset.TargetImage;
                    final Request request = new Request.Builder().url(url).method("GET", null).build();
                    final Response response = this.httpService.client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        final byte[] responseBody = response.body().bytes();
                        if (responseBody.length > 0) {
                            INUtils.writeBytesToFile(targetImageFile, responseBody);
                        }
                    }
                }

                if (sfbFile != null && !sfbFile.exists()) {
                    final String url = _configuration.getARAssetsUrl() + asset.SFB;
                    final Request request = new Request.Builder().url(url).method("GET", null).build();
                    final Response response = this.httpService.client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        final byte[] responseBody = response.body().bytes();
                        if (responseBody.length > 0) {
                            INUtils.writeBytesToFile(sfbFile, responseBody);
                        }
                    }
                }

                if (assetBundleFile != null && !assetBundleFile.exists()) {
                    final String url = _configuration.getARAssetsUrl() + asset.AssetBundleAndroid;
                    final Request request = new Request.Builder().url(url).method("GET", null).build();
                    final Response response = this.httpService.client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        final byte[] responseBody = response.body().bytes();
                        if (responseBody.length > 0) {
                            INUtils.writeBytesToFile(assetBundleFile, responseBody);
                        }
                    }
                }

                // Written after all four download attempts, whatever their outcome, so later calls
                // treat this directory as current until UpdatedAt grows.
                timestampFile = new File(assetDir, asset.UUID + ".ts");
                INUtils.writeStringToFile(_configuration.getApplicationContext(), Long.toString(asset.UpdatedAt), timestampFile);
            }

            // A path is set only when the file exists as a regular file; otherwise it becomes
            // null.
            asset.ImagePath = imageFile == null || !imageFile.isFile() ? null : imageFile.getPath();
            asset.TargetImagePath = targetImageFile == null || !targetImageFile.isFile() ? null : targetImageFile.getPath();
            asset.SFBPath = sfbFile == null || !sfbFile.isFile() ? null : sfbFile.getPath();
            asset.AssetBundlePath = assetBundleFile == null || !assetBundleFile.isFile() ? null : assetBundleFile.getPath();

        } catch (Exception e) {
            // Any failure (parse, network, write) removes the whole asset directory so the next
            // call starts over; the path fields keep their previous values.
            INUtils.deleteDirectory(assetDir);
            String errorMessage = e.getMessage();
        }
    }

    public final void createCacheDir() {
        // Stored as "arassets" under the application cache directory; mkdir's result is ignored,
        // so an existing directory is fine.
        arCacheDir = new File(_configuration.getApplicationContext().getCacheDir().getPath(), "arassets");
        arCacheDir.mkdir();
    }

    /**
     * Clearing both flags lets the next load call queue new work at once.
     */
    public final void cancelAllRequests() {
        mapUpdating = false;
        geoUpdating = false;
        httpService.cancelAllRequests();
    }
}
