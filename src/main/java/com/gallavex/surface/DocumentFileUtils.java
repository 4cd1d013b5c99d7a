/*
 * Answers questions about one document Uri by asking its content provider for a single Document
 * column per call, through two helpers that read the first row and fall back to a default when the
 * query fails, returns no row or holds null. Type-based checks build on the raw MIME type: an
 * empty one means no document, the directory MIME type means a folder. Permission checks run
 * before any query.
 */
package com.gallavex.surface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.text.TextUtils;

/**
 * Answers questions about a single document Uri by querying its provider's Document columns.
 */
public class DocumentFileUtils {

    /**
     * The context is not used; only a content Uri whose path is a tree qualifies.
     */
    public static boolean isTreeUri(Context context, Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && DocumentsContract.isTreeUri(uri);
    }

    public static boolean canRead(Context context, Uri self) {
        if (context.checkCallingOrSelfUriPermission(self, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // A document without a MIME type cannot be opened.
        return !TextUtils.isEmpty(getRawType(context, self));
    }

    /**
     * Writable means granted write permission, an existing document, and one of: deletable; a
     * folder that allows creating children; or a file that allows writing. Example: a folder whose
     * flags lack both delete and create returns false even though permission was granted.
     */
    public static boolean canWrite(Context context, Uri self) {
        if (context.checkCallingOrSelfUriPermission(self, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String type = getRawType(context, self);
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // A failed query gives 0, so no flag is set and the method falls through to false.
        int flags = (int) queryForLong(context, self, Document.COLUMN_FLAGS, 0);
        if ((flags & Document.FLAG_SUPPORTS_DELETE) != 0) {
            return true;
        }
        if (Document.MIME_TYPE_DIR.equals(type)) {
            return (flags & Document.FLAG_DIR_SUPPORTS_CREATE) != 0;
        }
        return (flags & Document.FLAG_SUPPORTS_WRITE) != 0;
    }

    public static boolean delete(Context context, Uri self) {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), self);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean exists(Context context, Uri self) {
        // Every row has a document id, so a null one means there was no row.
        return queryForString(context, self, Document.COLUMN_DOCUMENT_ID, null) != null;
    }

    public static String getName(Context context, Uri self) {
        return queryForString(context, self, Document.COLUMN_DISPLAY_NAME, null);
    }

    // Directories report no type, like plain files do.
    public static String getType(Context context, Uri self) {
        String type = getRawType(context, self);
        return Document.MIME_TYPE_DIR.equals(type) ? null : type;
    }

    public static boolean isDirectory(Context context, Uri self) {
        return Document.MIME_TYPE_DIR.equals(getRawType(context, self));
    }

    /**
     * An empty or missing type means no document, so it is neither a file nor a folder.
     */
    public static boolean isFile(Context context, Uri self) {
        String type = getRawType(context, self);
        return !TextUtils.isEmpty(type) && !Document.MIME_TYPE_DIR.equals(type);
    }

    /**
     * Missing rows and failed queries read as flags 0, so not virtual.
     */
    public static boolean isVirtual(Context context, Uri self) {
        long flags = queryForLong(context, self, Document.COLUMN_FLAGS, 0);
        return (flags & Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }

    /**
     * Unknown time, like failure, reads as 0.
     */
    public static long lastModified(Context context, Uri self) {
        return queryForLong(context, self, Document.COLUMN_LAST_MODIFIED, 0);
    }

    public static long length(Context context, Uri self) {
        return queryForLong(context, self, Document.COLUMN_SIZE, 0);
    }

    private static String getRawType(Context context, Uri self) {
        return queryForString(context, self, Document.COLUMN_MIME_TYPE, null);
    }

    /**
     * Only the first row's column 0 is read; the cursor is closed in finally on every path,
     * including the early return and any exception.
     */
    private static String queryForString(Context context, Uri self, String column,
            String defaultValue) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(self, new String[]{column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Mirrors queryForString but reads the column as a long.
     */
    private static long queryForLong(Context context, Uri self, String column,
            long defaultValue) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(self, new String[]{column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getLong(0);
            }
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
