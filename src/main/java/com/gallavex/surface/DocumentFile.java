/*
 * Abstract handle on a document that is either a file on disk or a document-provider URI. Static
 * factories pick the concrete subclass and return null where the Android version lacks the needed
 * API. Subclasses supply every file operation; the base class only keeps the parent link given at
 * construction and builds findFile on top of listFiles. Documents made by the factories have no
 * parent, so getParentFile on them returns null.
 */
package com.gallavex.surface;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Representation of a document backed by either a document provider
 * or a raw file on disk.
 */
public abstract class DocumentFile {

    public static final String TAG = "DocumentFile";

    public final DocumentFile parent;

    public DocumentFile(DocumentFile parent) {
        this.parent = parent;
    }

    public static DocumentFile fromFile(File file) {
        return new FileDocumentFile(null, file);
    }

    public static DocumentFile fromSingleUri(Context context, Uri singleUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new SingleUriDocumentFile(null, context, singleUri);
        }

        return null;
    }

    /**
     * Resolves the tree URI to the URI of its root document before wrapping it; below Lollipop
     * null is returned, as fromSingleUri does below KitKat.
     */
    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String documentId = DocumentsContract
                    .getTreeDocumentId(treeUri);
            Uri documentUri = DocumentsContract
                    .buildDocumentUriUsingTree(treeUri, documentId);
            return new UriDocumentFile(null, context, documentUri);
        }

        return null;
    }

    public static boolean isTreeUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return DocumentFileUtils.isTreeUri(context, uri);
        }

        return false;
    }

    public abstract DocumentFile createFile(String mimeType, String displayName);

    public abstract DocumentFile createDirectory(String displayName);

    public abstract Uri getUri();

    public abstract String getName();

    public abstract String getType();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract boolean isVirtual();

    public abstract long lastModified();

    public abstract long length();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract boolean delete();

    public abstract boolean exists();

    public abstract DocumentFile[] listFiles();

    public abstract boolean renameTo(String displayName);

    public DocumentFile getParentFile() {
        return parent;
    }

    /**
     * Re-lists the children on every call and returns the first non-null one whose name matches
     * displayName by FileUtils.objectsEqual, or null when none does.
     */
    public DocumentFile findFile(String displayName) {
        for (DocumentFile doc : listFiles()) {
            if (doc != null && FileUtils.objectsEqual(displayName, doc.getName())) {
                return doc;
            }
        }
        return null;
    }
}
