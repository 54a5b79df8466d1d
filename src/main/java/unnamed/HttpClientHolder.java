/*
 * Keeps a replaceable OkHttp client for one service and cancels its calls on request. The nested
 * interceptor proceeds with each request and rebuilds the response with a ProgressResponseBody
 * around the original body, passing its progress block along.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import pro.melvilio.indoorssdk.core.INProgressBlock;

/**
 * Holds the OkHttp client of one service. The client may be replaced, as ModelDownloader does to
 * add its progress interceptor.
 */
public final class HttpClientHolder {

    public OkHttpClient client;

    public HttpClientHolder() {
        // Starts with a default OkHttpClient; the field is public so callers can swap it.
        this.client = new OkHttpClient();
    }

    /**
     * Cancels the queued and running calls of the current client.
     */
    public final void cancelAllRequests() {
        this.client.dispatcher().cancelAll();
    }

    /**
     * Network interceptor that hands each response body to ProgressResponseBody, so reading it
     * reports the fraction downloaded to the progress block.
     */
    public static final class ProgressInterceptor implements Interceptor {

        final HttpClientHolder holder;
        final INProgressBlock progressBlock;

        public ProgressInterceptor(HttpClientHolder holder, INProgressBlock progressBlock) {
            this.holder = holder;
            this.progressBlock = progressBlock;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Response response = chain.proceed(chain.request());
            // Only the body is swapped and the rest of the response is copied by newBuilder, so
            // progress is reported while the caller reads the body.
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), this.progressBlock))
                    .build();
        }
    }
}
