/*
 * Checks the DocumentFile wrapper against two backends: plain files in the app's files directory,
 * and a FolderDocumentsProvider reached through tree and single-document URIs. Both tests run the
 * same steps, which are create, find, type, length, rename and delete. File contents are written
 * straight to disk and then read back through DocumentFile. In the provider test, resolver queries
 * go through the Robolectric shadow named in the class's @Config, so the provider receives the
 * Bundle form of query.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.nio.file.Files;

import provider.FolderDocumentsProvider;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DocumentsTest.ShadowDocumentsProvider.class)
public class DocumentsTest {
    /** Robolectric's resolver calls the five-argument query, which DocumentsProvider rejects; devices use the Bundle form. */
    @Implements(DocumentsProvider.class)
    public static class ShadowDocumentsProvider {
        @RealObject
        private DocumentsProvider provider;

        @Implementation
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The selection, its arguments and the sort order are dropped here: the empty Bundle
            // carries no query arguments, and no cancellation signal is passed.
            return provider.query(uri, projection, new Bundle(), null);
        }
    }

    private static final String AUTHORITY = "com.gallavex.surface.test.documents";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Joins the names with single spaces and trims the trailing one, so an empty array gives ""
     * and a single file gives its bare name, which keeps listing checks as plain string
     * comparisons.
     */
    private static String names(DocumentFile[] files) {
        StringBuilder sb = new StringBuilder();
        for (DocumentFile file : files) sb.append(file.getName()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void fileDocumentsCreateFindRenameAndDelete() throws Exception {
        // The result of mkdirs is ignored, so the test goes on whether or not the directory was
        // just created.
        File dir = new File(context.getFilesDir(), "docs");
        dir.mkdirs();
        DocumentFile root = DocumentFile.fromFile(dir);
        DocumentFile maps = root.createDirectory("maps");
        // Asking for "notes" as text/plain gives notes.txt, so the extension comes from the MIME
        // type; the next line shows that a second request for that existing name returns null.
        DocumentFile notes = maps.createFile("text/plain", "notes");
        assertEquals("notes.txt", notes.getName());
        assertNull(maps.createFile("text/plain", "notes.txt"));
        assertEquals("text/plain", notes.getType());
        // A directory reports a null type, while a file reports its MIME type.
        assertNull(maps.getType());
        // The content is written with java.nio straight to the backing path, so length() below
        // must read the real file size, which is five bytes for "hello".
        Files.write(new File(dir, "maps/notes.txt").toPath(), "hello".getBytes());
        assertEquals(5, root.findFile("maps").findFile("notes.txt").length());
        // findFile looks only at direct children: the file sits under maps, so searching the root
        // finds nothing.
        assertNull(root.findFile("notes.txt"));
        assertTrue(notes.renameTo("old.txt"));
        assertEquals("old.txt", names(maps.listFiles()));
        // Deleting maps succeeds with old.txt still inside it, so delete removes a non-empty
        // directory and the root is left with no children.
        assertTrue(maps.delete());
        assertFalse(maps.exists());
        assertEquals(0, root.listFiles().length);
    }

    @Test
    public void treeAndSingleUrisGoThroughTheDocumentsProvider() throws Exception {
        // The provider is registered under the test authority with URI grants enabled and
        // MANAGE_DOCUMENTS for both read and write, as a documents provider is declared in a
        // manifest.
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        FolderDocumentsProvider provider = Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(info).get();
        // The tree URI is built on the provider's ROOT_ID; isTreeUri accepts it but rejects a
        // single-document URI on the same authority and a file URI.
        Uri treeUri = DocumentsContract.buildTreeDocumentUri(AUTHORITY, FolderDocumentsProvider.ROOT_ID);
        assertTrue(DocumentFile.isTreeUri(context, treeUri));
        assertFalse(DocumentFile.isTreeUri(context, DocumentsContract.buildDocumentUri(AUTHORITY, "root")));
        assertFalse(DocumentFile.isTreeUri(context, Uri.fromFile(provider.folder)));

        DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
        assertTrue(root.isDirectory());
        assertTrue(root.canWrite());
        DocumentFile maps = root.createDirectory("maps");
        DocumentFile notes = maps.createFile("text/plain", "notes.txt");
        // provider.folder is the directory behind the provider, so bytes written there show up in
        // later length queries.
        Files.write(new File(provider.folder, "maps/notes.txt").toPath(), "hello".getBytes());
        assertEquals("maps", names(root.listFiles()));
        DocumentFile found = root.findFile("maps").findFile("notes.txt");
        assertEquals(5, found.length());
        assertEquals("text/plain", found.getType());
        assertTrue(found.isFile());
        assertTrue(found.canRead() && found.canWrite());
        assertNull(maps.getType());
        assertTrue(notes.renameTo("old.txt"));
        assertEquals("old.txt", notes.getName());
        assertTrue(new File(provider.folder, "maps/old.txt").isFile());

        // The document id "root/maps/old.txt" names the renamed file by its path under the root,
        // so this single URI reaches the same file that the tree handle renamed.
        DocumentFile single = DocumentFile.fromSingleUri(context, DocumentsContract.buildDocumentUri(AUTHORITY, "root/maps/old.txt"));
        assertEquals("old.txt", single.getName());
        assertTrue(single.exists());
        assertTrue(single.delete());
        // Once the document is deleted, every probe returns false rather than throwing.
        assertFalse(single.exists() || single.canRead() || single.canWrite());
        assertTrue(maps.delete());
        // maps was deleted with nothing left inside, so the backing folder is empty.
        assertArrayEquals(new String[0], provider.folder.list());
        // A display name containing a slash is refused with null, so createFile does not create
        // into a subdirectory.
        assertNull(root.createFile("text/plain", "maps/x.txt"));
    }
}
