package com.gallavex.surface;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * StreamStore that returns null for both streams, so the copy helpers fail when they use them.
 */
public class NullStreamSource implements StreamStore {

    @Override
    public InputStream openInput(long position) throws Exception {
        return null;
    }

    @Override
    public OutputStream openOutput(long position) throws Exception {
        return null;
    }
}
