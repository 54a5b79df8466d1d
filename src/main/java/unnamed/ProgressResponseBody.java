/*
 * ResponseBody wrapper that reports download progress. Content type and length come from the
 * wrapped body, and source() wraps the wrapped body's source in a ProgressSource that calls the
 * progress block as bytes are read.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import pro.melvilio.indoorssdk.core.INProgressBlock;

final public class ProgressResponseBody extends ResponseBody {

    final ResponseBody delegate;
    final INProgressBlock progressBlock;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody delegate, INProgressBlock progressBlock) {
        this.delegate = delegate;
        this.progressBlock = progressBlock;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one buffered stream and one byte
        // counter.
        if (bufferedSource == null) {

            final BufferedSource source = delegate.source();
            final Source progressSource = new ProgressSource(this, source);
            bufferedSource = Okio.buffer(progressSource);
        }
        return bufferedSource;
    }
}
