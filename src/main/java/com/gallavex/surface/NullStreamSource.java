package com.gallavex.surface;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * StreamSource that returns null for both streams, so the copy helpers fail when they use them.
 */
public class NullStreamSource implements StreamSource {

    @Override
    public InputStream openInput(long position) throws Exception {
        return null;
    }

    @Override
    public OutputStream openOutput(long position) throws Exception {
        return null;
    }
}
