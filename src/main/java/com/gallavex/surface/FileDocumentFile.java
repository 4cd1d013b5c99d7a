/*
 * Implements DocumentFile on top of a java.io.File kept in mFile, answering each query straight
 * from the file system. Children made by createFile, createDirectory and listFiles are wrapped
 * with this object as their parent, and renameTo repoints mFile so the wrapper follows the moved
 * file.
 */
package com.gallavex.surface;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * A DocumentFile over a plain java.io.File.
 */
public class FileDocumentFile extends DocumentFile {
    public File mFile;

    public FileDocumentFile(DocumentFile parent, File file) {
        super(parent);
        mFile = file;
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        // Add the MIME type's extension when the name has none and the type is known.
        String extension = mimeType == null ? null
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // Only a name with no dot gets the suffix: text/plain turns notes into notes.txt, while
        // notes.md stays as is.
        if (extension != null && displayName.lastIndexOf('.') < 0) {
            displayName += "." + extension;
        }
        File target = new File(mFile, displayName);
        try {
            // An existing file counts as a failure, as nothing was created.
            return target.createNewFile() ? new FileDocumentFile(this, target) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        File target = new File(mFile, displayName);
        // The mkdir result is ignored and success is judged by isDirectory, so a folder that
        // already exists is returned too.
        target.mkdir();
        return target.isDirectory() ? new FileDocumentFile(this, target) : null;
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(mFile);
    }

    @Override
    public String getName() {
        return mFile.getName();
    }

    @Override
    public String getType() {
        if (mFile.isDirectory()) {
            return null;
        }
        String name = mFile.getName();
        int dot = name.lastIndexOf('.');
        // The extension is lower-cased before lookup, so Photo.JPG resolves like photo.jpg; no dot
        // or an unknown extension gives application/octet-stream.
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public boolean isDirectory() {
        return mFile.isDirectory();
    }

    @Override
    public boolean isFile() {
        return mFile.isFile();
    }

    @Override
    public boolean isVirtual() {
        return false;
    }

    @Override
    public long lastModified() {
        return mFile.lastModified();
    }

    @Override
    public long length() {
        return mFile.length();
    }

    @Override
    public boolean canRead() {
        return mFile.canRead();
    }

    @Override
    public boolean canWrite() {
        return mFile.canWrite();
    }

    @Override
    public boolean delete() {
        // A folder must be emptied before delete can succeed; the result reflects only the last
        // delete of mFile itself.
        deleteContents(mFile);
        return mFile.delete();
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a plain file or on an I/O error, which ends the recursion.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    @Override
    public boolean exists() {
        return mFile.exists();
    }

    @Override
    public DocumentFile[] listFiles() {
        File[] files = mFile.listFiles();
        // A plain file or unreadable folder lists as an empty array, never null.
        if (files == null) {
            return new DocumentFile[0];
        }
        DocumentFile[] results = new DocumentFile[files.length];
        for (int i = 0; i < files.length; i++) {
            results[i] = new FileDocumentFile(this, files[i]);
        }
        return results;
    }

    @Override
    public boolean renameTo(String displayName) {
        // The new name stays in the same parent folder; mFile changes only on success.
        File target = new File(mFile.getParentFile(), displayName);
        if (mFile.renameTo(target)) {
            mFile = target;
            return true;
        }
        return false;
    }
}
