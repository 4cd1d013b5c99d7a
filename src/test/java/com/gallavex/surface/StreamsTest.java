/*
 * Exercises the StreamUtils copies, the FileUtils readers and the HttpUtil requests under
 * Robolectric. Each copy direction runs through Store, whose first stream fails once with a chosen
 * message. The offsets Store records then show whether the copy resumed or rethrew. The HTTP test
 * fires requests at the content server and runs the main looper until their callbacks arrive. It
 * then stops the server to see failures reported, and restarts it in a finally block so later
 * tests still find it.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Streams over data at any offset; the first one fails with the given message on its second call. */
    private static class Store implements StreamStore {
        /**
         * data is 10000 random bytes from a fixed seed, so runs repeat exactly; written collects
         * what the outputs receive, at the offsets they were opened for.
         */
        final byte[] data = new byte[10000], written = new byte[10000];
        /**
         * Every open appends its offset, so a copy that never fails leaves one entry and a resumed
         * copy leaves two.
         */
        final List<Long> offsets = new ArrayList<>();
        final String failure;
        boolean inFlush; // the output fails in flush, after its write went through

        Store(String failure) {
            this.failure = failure;
            new Random(7).nextBytes(data);
        }

        /**
         * Fails only while a single stream has been opened, and only on that stream's second call,
         * so the reopened stream never fails; calls[0] counts one stream's calls.
         */
        void check(int[] calls) throws IOException {
            if (offsets.size() == 1 && ++calls[0] == 2) throw new IOException(failure);
        }

        @Override
        public OutputStream openOutput(final long offset) {
            offsets.add(offset);
            // calls[1] is the next write position into written, starting at the opened offset.
            final int[] calls = {0, (int) offset};
            return new OutputStream() {
                @Override
                public void write(int b) {
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    if (!inFlush) check(calls);
                    // Reached only when check did not throw, so a failed chunk stays missing from
                    // written until a reopened stream writes it.
                    System.arraycopy(b, off, written, calls[1], len);
                    calls[1] += len;
                }

                @Override
                public void flush() throws IOException {
                    if (inFlush) check(calls);
                }
            };
        }

        @Override
        public InputStream openInput(long offset) {
            offsets.add(offset);
            final int[] calls = {0};
            // ByteArrayInputStream clamps the length to the end of data, so a stream opened at
            // 4096 yields the 5904 bytes after it.
            return new FilterInputStream(new ByteArrayInputStream(data, (int) offset, data.length)) {
                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    check(calls);
                    return super.read(b, off, len);
                }
            };
        }
    }

    /**
     * Both directions use a 4096-byte buffer, so a failure on the second call lands after exactly
     * one chunk.
     */
    private static byte[] copy(Store store, boolean toSink) throws Exception {
        if (toSink) {
            StreamUtils.copyToSink(new ByteArrayInputStream(store.data), new byte[4096], store);
            return store.written;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.copyFromSource(out, new byte[4096], store);
        return out.toByteArray();
    }

    @Test
    public void copiesReopenAtTheOffsetAfterABadFileDescriptorAndRethrowOtherFailures() throws Exception {
        for (boolean toSink : new boolean[]{true, false}) {
            Store store = new Store("write failed: EBADF (Bad file descriptor)");
            assertArrayEquals(store.data, copy(store, toSink));
            // The first stream passed one 4096-byte chunk and failed on the second, so the copy
            // reopened once, at the offset of the failed chunk.
            assertEquals("[0, 4096]", store.offsets.toString());
            try {
                // A message without the bad-descriptor text is not retried; it surfaces unchanged.
                copy(new Store("No space left on device"), toSink);
                fail();
            } catch (IOException e) {
                assertEquals("No space left on device", e.getMessage());
            }
        }
        Store flushed = new Store("flush failed: EBADF (Bad file descriptor)");
        // Here the second flush fails after its write went through; the reopen still lands at 4096
        // and the bytes come out whole.
        flushed.inFlush = true;
        assertArrayEquals(flushed.data, copy(flushed, true));
        assertEquals("[0, 4096]", flushed.offsets.toString());
        // A failed write to the output is thrown, not taken for a failed read of the input.
        try {
            // OutputStream's array write falls back to write(int) byte by byte, so this output
            // fails on the first byte, before Store(null) reaches its failing second read.
            StreamUtils.copyFromSource(new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    throw new IOException("write failed: EBADF (Bad file descriptor)");
                }
            }, new byte[4096], new Store(null));
            fail();
        } catch (IOException e) {
            assertEquals("write failed: EBADF (Bad file descriptor)", e.getMessage());
        }
    }

    @Test
    public void fileReadersJoinLinesAndGiveEmptyForMissingFiles() throws Exception {
        File file = new File(context.getFilesDir(), "lines.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("a\r\nb".getBytes());
        out.close();
        // The CR is dropped and every line, the last one too, ends in a newline.
        assertEquals("a\nb\n", FileUtils.readFile(file.getPath()));
        assertEquals("", FileUtils.readFile(new File(context.getFilesDir(), "missing.txt")));
        assertEquals("", FileUtils.readAssetFile(context, "missing.txt"));
    }

    @Test
    public void downloadsAndFetchesReportTheirOutcome() throws Exception {
        // Synchronized so callbacks can add from whatever thread they run on while the test thread
        // reads the size.
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        MediaListener listener = new MediaListener() {
            @Override
            public void onFailure() {
                events.add("stop");
            }

            @Override
            public void onProgress(long position, long duration, boolean completed) {
                // Only the completed call is recorded; for the download its position equals the
                // zip's length.
                if (completed) events.add("done " + position);
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        };
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String str) {
                events.add(str);
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }
        };
        byte[] zip = Files.readAllBytes(new File("stubs/server/content/zip/beach.zip").toPath());
        File file = new File(context.getCacheDir(), "zips/beach.zip");
        HttpUtil.downloadFile("https://content.example/zip/beach.zip", file, listener);
        HttpUtil.fetchString("https://app-config.example/config.json", callback);
        HttpUtil.downloadFile("", file, listener);
        HttpUtil.fetchString("", callback);
        HttpUtil.fetchString("https://content.example/missing.json", callback);
        // Five events: the beach download completes, the config fetch succeeds, and the two empty
        // addresses and the missing file fail.
        waitForEvents(events, 5);
        assertArrayEquals(zip, Files.readAllBytes(file.toPath()));
        ContentServer.stop();
        try {
            // With the server stopped, the download reports stop and the fetch reports failure,
            // bringing the count to seven.
            HttpUtil.downloadFile("https://content.example/zip/snow.zip", file, listener);
            HttpUtil.fetchString("https://app-config.example/config.json", callback);
            waitForEvents(events, 7);
        } finally {
            ContentServer.start();
        }
        // Sorting removes the dependence on completion order; the expected list is written in that
        // sorted order.
        Collections.sort(events);
        String config = new String(Files.readAllBytes(new File("stubs/server/content/config.json").toPath()));
        assertEquals("[done " + zip.length + ", failure, failure, failure, stop, stop, " + config + "]", events.toString());
    }

    private static void waitForEvents(final List<String> events, final int count) throws Exception {
        // Reaching at least count ends the wait, so any extra events show only in the final
        // comparison.
        TestSupport.waitFor(() -> events.size() >= count);
    }
}
