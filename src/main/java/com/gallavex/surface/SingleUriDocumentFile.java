package com.gallavex.surface;

import android.content.Context;
import android.net.Uri;

/**
 * A single document Uri (not part of a tree): it is queried and deleted as UriDocumentFile does,
 * but has no children and cannot be renamed.
 */
public class SingleUriDocumentFile extends UriDocumentFile {

    public SingleUriDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent, context, uri);
    }

    /**
     * A single document Uri has no tree, so creating, listing and renaming throw an unchecked
     * exception.
     */
    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile[] listFiles() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean renameTo(String displayName) {
        throw new UnsupportedOperationException();
    }
}
