/*
 * Wraps a response body so each read reports the running byte total and the content length to the
 * listener.
 */
package com.gallavex.surface;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Response body that reports the bytes read so far, and the content length, to the listener as
 * it is read; completion is reported by the reader.
 */
public class ProgressResponseBody extends ResponseBody {
    public ResponseBody body;
    public MediaListener listener;
    public BufferedSource source;

    /**
     * The listener must be non-null, since every positive read calls it.
     */
    public ProgressResponseBody(ResponseBody body, MediaListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one counting stream and the
        // total is not restarted.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A read returns -1 at the end of the stream, so only positive counts are
                    // added. For reads of 8192 and 4000 bytes with a length of 12192, the listener
                    // gets (8192, 12192, false) and then (12192, 12192, false).
                    if (read > 0) {
                        total += read;
                        // contentLength comes from the wrapped body and can be -1 when the length
                        // is unknown.
                        listener.onProgress(total, contentLength(), false);
                    }
                    return read;
                }
            });
        }
        return source;
    }
}
