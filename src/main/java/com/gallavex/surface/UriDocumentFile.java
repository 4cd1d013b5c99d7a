/*
 * DocumentFile backed by a content Uri and a Context. Every query forwards the current Uri to
 * DocumentFileUtils, so nothing is cached here, while creating, listing and renaming go through
 * UriUtils. Children made by createDirectory, createFile and listFiles get this object as their
 * parent and share its Context.
 */
package com.gallavex.surface;

import android.content.Context;
import android.net.Uri;

public class UriDocumentFile extends DocumentFile {
    public Context mContext;
    public Uri mUri;

    public UriDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        mContext = context;
        mUri = uri;
    }

    @Override
    public boolean canRead() {
        return DocumentFileUtils.canRead(mContext, mUri);
    }

    @Override
    public boolean canWrite() {
        return DocumentFileUtils.canWrite(mContext, mUri);
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        Uri uri = UriUtils.createDirectory(mContext, mUri, displayName);
        // A null Uri from UriUtils is passed on as null rather than wrapped.
        return uri != null ? new UriDocumentFile(this, mContext, uri) : null;
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        Uri uri = UriUtils.createFile(mContext, mUri, mimeType, displayName);
        return uri != null ? new UriDocumentFile(this, mContext, uri) : null;
    }

    @Override
    public boolean delete() {
        return DocumentFileUtils.delete(mContext, mUri);
    }

    @Override
    public boolean exists() {
        return DocumentFileUtils.exists(mContext, mUri);
    }

    @Override
    public String getName() {
        return DocumentFileUtils.getName(mContext, mUri);
    }

    @Override
    public String getType() {
        return DocumentFileUtils.getType(mContext, mUri);
    }

    @Override
    public Uri getUri() {
        // Reflects any Uri replaced by a successful renameTo.
        return mUri;
    }

    @Override
    public boolean isDirectory() {
        return DocumentFileUtils.isDirectory(mContext, mUri);
    }

    @Override
    public boolean isFile() {
        return DocumentFileUtils.isFile(mContext, mUri);
    }

    @Override
    public boolean isVirtual() {
        return DocumentFileUtils.isVirtual(mContext, mUri);
    }

    @Override
    public long lastModified() {
        return DocumentFileUtils.lastModified(mContext, mUri);
    }

    @Override
    public long length() {
        return DocumentFileUtils.length(mContext, mUri);
    }

    @Override
    public DocumentFile[] listFiles() {
        Uri[] uriList = UriUtils.listFiles(mContext, mUri);
        // One wrapper per returned Uri, in the same order, each with this object as parent.
        DocumentFile[] fileList = new DocumentFile[uriList.length];
        for (int i = 0; i < uriList.length; i++) {
            fileList[i] = new UriDocumentFile(this, mContext, uriList[i]);
        }
        return fileList;
    }

    @Override
    public boolean renameTo(String displayName) {
        Uri uri = UriUtils.renameTo(mContext, mUri, displayName);
        if (uri != null) {
            // The rename may yield a different Uri, so later calls use the returned one; on
            // failure the old Uri stays and false is returned.
            mUri = uri;
            return true;
        }
        return false;
    }
}
