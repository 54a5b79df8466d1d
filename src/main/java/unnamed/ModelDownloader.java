/*
 * Downloads zipped 3D building models into a models3d folder in the app cache, unpacks them and
 * reports the path of the first .sfb file found. The caller sets zipPath and modelPath, then calls
 * downloadModelArchive. That call downloads synchronously with progress reported by a network
 * interceptor, saves the archive, extracts it beside itself and deletes it. fetchContentLength can
 * learn the archive size first with a HEAD request. cancelAllRequests cancels the current call and
 * deletes both paths.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.core.INProgressBlock;
import pro.melvilio.indoorssdk.model.INBuildingModel3D;
import pro.melvilio.indoorssdk.services.INReachability;

public final class ModelDownloader {

    public INCoreConfiguration configuration;
    public INReachability reachability;

    /**
     * Cache subdirectory for models. The result of mkdir is ignored, so a directory that already
     * exists is fine.
     */
    public File modelsDir;

    /**
     * Set by the caller before downloading. zipPath is where the archive is saved; in this class
     * modelPath is only used as a file to delete on cancel.
     */
    public String zipPath, modelPath;

    // Holds the OkHttp client used for the HEAD and download requests
    private HttpClientHolder httpSession;
    /**
     * The call started by the latest downloadModelArchive. The read loop checks it so a cancel
     * stops the copy.
     */
    private Call currentCall;
    private boolean ready = false;

    public ModelDownloader(INCoreConfiguration configuration, INReachability reachability) {
        this.configuration = configuration;
        this.reachability = reachability;

        this.httpSession = new HttpClientHolder();
        this.ready = false;

        this.modelsDir = new File(this.configuration.getApplicationContext().getCacheDir().getPath() + "/models3d");
        this.modelsDir.mkdir();
    }

    /**
     * Returns size of 3D model archive for {@code model} in bytes performing HEAD request
     * @param model 3D model object
     * @return size of 3D model archive in bytes (0 if the HEAD request fails or returns no Content-Length)
     */
    public final long fetchContentLength(final INBuildingModel3D model) {

        // Model3d is appended under models3d/ of the media URL, so a value of m.zip gives <media
        // URL>/models3d/m.zip.
        final String modelUrl = this.configuration.getMediaUrl() + "/models3d/" + model.Model3d;
        final Request headRequest = new Request.Builder()
                .url(modelUrl)
                .method("HEAD", null)
                .build();

        final OkHttpClient client = this.httpSession.client;

        try {
            final Response response = client.newCall(headRequest).execute();
            if (response.isSuccessful()) {
                final Headers headers = response.headers();
                for( int i = 0; i < headers.size(); i++) {
                    final String key = headers.name(i);
                    // Header names are compared case-insensitively, so a server sending
                    // "content-length" in lower case is matched too.
                    if (key.equalsIgnoreCase("Content-Length")) {
                        return Long.parseLong(headers.value(i));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void cancelAllRequests() {
        if (this.httpSession == null) {
            return;
        }

        if (this.currentCall != null) {
            this.currentCall.cancel();
            // A cancelled download leaves partial files, so both paths are removed.
            new File(this.zipPath).delete();
            new File(this.modelPath).delete();
        }
    }

    public final void downloadModelArchive(final String archiveUrl,
                                     final INProgressBlock progressBlock,
                                     final INCompletionBlock completionBlock) {

        // Without a save path, the completion block is called with null and no request is made.
        if (zipPath == null || zipPath.isEmpty()) {
            completionBlock.onComplete(null);
            return;
        }

        final File saveFile = new File(this.zipPath);
        
        final Request request = new Request.Builder().url(archiveUrl).build();
        // Replaces the client in the holder with one that has longer timeouts and a
        // ProgressInterceptor. Later HEAD requests from fetchContentLength also use this client,
        // because they read the same holder.
        this.httpSession.client = new OkHttpClient.Builder()
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .addNetworkInterceptor(new HttpClientHolder.ProgressInterceptor(this.httpSession, progressBlock))
                .build();

        final OkHttpClient client = this.httpSession.client;

        try {

            this.currentCall = client.newCall(request);
            // execute blocks the calling thread until the response headers arrive. The body is
            // then streamed below.
            final Response httpResponse = this.currentCall.execute();

            if (!httpResponse.isSuccessful()) {
                completionBlock.onComplete(null);
                return;
            }

            final InputStream inputStream = httpResponse.body().byteStream();
            final OutputStream outputStream = new FileOutputStream(saveFile);

            final byte[] buffer = new byte[4096];
            int nBytes = 0;

            // Copies at most 4096 bytes per read until read returns -1 at the end of the body.
            while ((nBytes = inputStream.read(buffer)) != -1) {

                // Cancellation is checked once per chunk. The completion block then gets null and
                // the copy stops.
                if (this.currentCall.isCanceled()) {
                    inputStream.close();
                    completionBlock.onComplete(null);
                    return;
                }

                outputStream.write(buffer, 0, nBytes);
            }

            try {
                // Reached only after the whole body is written. The completion block gets the .sfb
                // path, or null if extraction or the search throws.
                final String pathToModel = this.unzipAndFindSfb(this.zipPath);
                completionBlock.onComplete(pathToModel);

            } catch (Exception e) {
                e.printStackTrace();
                completionBlock.onComplete(null);
            } finally {
                outputStream.close();
                inputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            completionBlock.onComplete(null);
            return;
        }
    }

    private String unzipAndFindSfb(String zipFilePath) throws Exception {
        if (zipFilePath == null) {
            throw new Exception("input zip file path is null string");
        }

        if (zipFilePath.isEmpty()) {
            throw new Exception("input zip file path is empty string");
        }

        final File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            throw new Exception("zip file doesn't exist");
        }

        if (!zipFile.isFile()) {
            throw new Exception("item under the path { " + zipFilePath + " } is not a file");
        }

        int size = (int)zipFile.length();
        byte[] bytes = new byte[size];
        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(zipFile));
        try {
            buf.read(bytes, 0, bytes.length);
        } catch (IOException e) {
            throw e;
        } finally {
            buf.close();
        }

        final File file = new File(zipFilePath);

        // The parent directory of the archive, that is the text before its last '/'. For example,
        // /cache/models3d/a.zip is extracted into /cache/models3d.
        final File modelDirectory = new File(zipFile.getAbsolutePath().substring(0, zipFile.getAbsolutePath().lastIndexOf('/')));
        ZipExtractor.extract(file, modelDirectory);

        zipFile.delete();

        final File unzippedDir = new File(modelDirectory.getAbsolutePath());
        // Accepts only regular files whose names end in .sfb, so a directory with that suffix is
        // skipped. The match is case-sensitive.
        FilenameFilter sfbFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                final File file = new File(dir.getAbsolutePath() + "/" + name);
                if (name.endsWith(".sfb") && file.isFile()) {
                    return true;
                }
                return false;
            }
        };

        // Lists only the top level of the extraction directory, not its subfolders.
        final String[] files = unzippedDir.list(sfbFilter);

        if (files.length == 0)
            throw new Exception("unable to found *.sfb files under unzip directory");

        // File.list gives no fixed order, so when there are several .sfb files, which one is
        // returned is not determined.
        return modelDirectory + "/" + files[0];
    }
}
