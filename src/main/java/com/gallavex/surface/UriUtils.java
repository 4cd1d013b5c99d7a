/*
 * Creates, lists and renames documents under a tree Uri through the content resolver. Each call
 * stands alone and shares no state; every exception is printed and turned into null, or into an
 * empty array when listing.
 */
package com.gallavex.surface;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.util.ArrayList;

/**
 * Changes documents under a tree Uri through DocumentsContract; failures give null or an empty
 * array.
 */
public class UriUtils {

    public static Uri createFile(Context context, Uri self, String mimeType, String displayName) {
        try {
            return DocumentsContract.createDocument(context.getContentResolver(), self, mimeType,
                    displayName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri createDirectory(Context context, Uri self, String displayName) {
        // A directory is created as a document with the directory MIME type, so it fails the same
        // way, with null.
        return createFile(context, self, Document.MIME_TYPE_DIR, displayName);
    }

    public static Uri[] listFiles(Context context, Uri self) {
        ArrayList<Uri> results = new ArrayList<Uri>();
        Cursor c = null;
        try {
            // The children Uri is built from the tree and the document id of self, so self must be
            // a tree-based document Uri; otherwise getDocumentId throws and the empty array is
            // returned.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(self,
                    DocumentsContract.getDocumentId(self));
            // Only the id column is requested, since each child Uri is rebuilt from the tree and
            // that id.
            c = context.getContentResolver().query(childrenUri,
                    new String[]{Document.COLUMN_DOCUMENT_ID}, null, null, null);
            while (c != null && c.moveToNext()) {
                results.add(DocumentsContract.buildDocumentUriUsingTree(self, c.getString(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Uri[0];
        } finally {
            // Closed in finally so the cursor is released on both the normal and the failing path.
            if (c != null) {
                c.close();
            }
        }
        return results.toArray(new Uri[results.size()]);
    }

    public static Uri renameTo(Context context, Uri self, String displayName) {
        try {
            // Returns the Uri the provider gives for the renamed document, which may differ from
            // self.
            return DocumentsContract.renameDocument(context.getContentResolver(), self,
                    displayName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
