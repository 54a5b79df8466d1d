/*
 * Forwarding Okio source that counts the bytes read. After each read it reports the fraction of
 * the body's content length read so far to the owning body's progress block.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

final class ProgressSource extends ForwardingSource {

    final ProgressResponseBody progressResponseBody;

    long bytesRead = 0;

    ProgressSource(ProgressResponseBody progressResponseBody, Source delegate) {
        super(delegate);
        this.progressResponseBody = progressResponseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        final long bytesRead = super.read(sink, byteCount);
        // A read at the end of the stream returns -1, which adds nothing to the running total.
        this.bytesRead += bytesRead != -1 ? bytesRead : 0;
        // Reporting is skipped when the length is unknown (-1) or zero. For example, 512 of 2048
        // bytes read reports 0.25.
        if (progressResponseBody.delegate.contentLength() > 0) {
            progressResponseBody.progressBlock.onProgress((float) this.bytesRead / (float) progressResponseBody.delegate.contentLength());
        }
        return bytesRead;
    }
}
