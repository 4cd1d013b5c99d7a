package com.gallavex.surface;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers that tolerate a "Bad file descriptor" IOException by reopening the stream at the
 * current byte offset and carrying on.
 */
public class StreamUtils {

    /**
     * Null is ignored, and any exception from close is printed rather than thrown, so this is
     * usable in cleanup paths.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies all of in into the sink, reopening the sink at the byte offset already written when a
     * write fails with a bad file descriptor.
     */
    public static void copyToSink(InputStream in, byte[] buffer, StreamStore sink) throws Exception {
        int count;
        long current = 0;
        OutputStream os = null;
        // Each chunk read here is written fully before the next read, so a reopen never loses or
        // repeats bytes.
        while ((count = in.read(buffer)) != -1) {
            // retry the same chunk after reopening the sink on a bad file descriptor
            while (true) {
                try {
                    if (os == null) {
                        os = sink.openOutput(current);
                    }
                    os.write(buffer, 0, count);
                    os.flush();
                    // The offset advances only after the write and flush return, so a failed one
                    // is retried from the same position.
                    current += count;
                    break;
                } catch (Exception e) {
                    // Close the broken stream before deciding whether to retry or rethrow.
                    closeQuietly(os);
                    if (e instanceof IOException) {
                        String message = e.getMessage();
                        if (message != null && message.contains("Bad file descriptor")) {
                            // Clearing os makes the next pass reopen at current; other failures
                            // propagate.
                            os = null;
                        } else {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
            }
        }
        closeQuietly(os);
    }

    /**
     * Reads the source into os, reopening the input at the offset already copied when a read fails
     * with a bad file descriptor; closes both streams at the end.
     */
    public static void copyFromSource(OutputStream os, byte[] buffer, StreamStore stream) throws Exception {
        int count;
        long current = 0;
        boolean opened = false;
        InputStream is = null;
        while (true) {
            try {
                if (!opened) {
                    is = stream.openInput(current);
                    opened = true;
                }
                count = is.read(buffer);
                if (count == -1) {
                    break;
                }
            } catch (Exception e) {
                closeQuietly(is);
                if (e instanceof IOException) {
                    String message = e.getMessage();
                    if (message != null && message.contains("Bad file descriptor")) {
                        opened = false;
                        is = null;
                        continue;
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
            // Only a failed read reopens the input; a failed write goes to the caller. For
            // example, after chunks of 4096 and 1000 bytes, a reopen resumes at offset 5096.
            current += count;
            os.write(buffer, 0, count);
            os.flush();
        }
        closeQuietly(is);
        closeQuietly(os);
    }
}
