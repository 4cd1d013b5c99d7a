package com.gallavex.surface;

import android.content.Context;
import android.net.Uri;

/**
 * A single document Uri (not part of a tree): it can be queried and deleted, but has no children
 * and cannot be renamed.
 */
public class SingleUriDocumentFile extends DocumentFile {
    public Context mContext;
    public Uri mUri;

    public SingleUriDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        mContext = context;
        mUri = uri;
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        return mUri;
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
    public boolean canRead() {
        return DocumentFileUtils.canRead(mContext, mUri);
    }

    @Override
    public boolean canWrite() {
        return DocumentFileUtils.canWrite(mContext, mUri);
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
    public DocumentFile[] listFiles() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean renameTo(String displayName) {
        throw new UnsupportedOperationException();
    }
}
