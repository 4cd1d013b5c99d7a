/*
 * Pair of factory methods that open an output or an input stream from a caller-given offset.
 * Either may throw any exception.
 */
package com.gallavex.surface;

import java.io.InputStream;
import java.io.OutputStream;

public interface StreamStore {
	OutputStream openOutput(long offset) throws Exception;

	InputStream openInput(long offset) throws Exception;
}
