/*
 * Carries one package's data-access request across a Parcel: a package name, an existence flag, a
 * path, two optional Uris and an optional PermissionCheckListener. writeToParcel writes
 * packageName, isExists as a byte, path, each Uri as a string (null when absent), then the
 * listener binder. The Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.solrovex.subway.bean;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gallavex.surface.PermissionCheckListener;

public class AndroidDataPermissionBean implements Parcelable {

    public String packageName;
    public boolean isExists;

    public String path;
    public Uri uri;
    public Uri requestUri;
    /**
     * This is not a plain value: it crosses the parcel as a binder and comes back as an interface
     * proxy built by PermissionCheckListenerStub.asInterface.
     */
    public PermissionCheckListener mListener;


    public AndroidDataPermissionBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeByte(isExists ? (byte) 1 : (byte) 0);
        dest.writeString(path);
        if (uri == null) dest.writeString(null);
        else dest.writeString(uri.toString());
        if (requestUri == null) dest.writeString(null);
        else dest.writeString(requestUri.toString());
        if (mListener != null) {
            // The listener is sent as a binder so the receiving process gets a live
            // PermissionCheckListener proxy.
            dest.writeStrongBinder(mListener.asBinder());
        }
        else dest.writeStrongBinder(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AndroidDataPermissionBean(Parcel in) {
        packageName = in.readString();
        isExists = in.readByte() != 0;
        path = in.readString();
        // A local that shadows the path field, which the line above has already filled, and serves
        // as scratch for both Uri strings; a null or empty string leaves the matching Uri null.
        String path = in.readString();
        if (!TextUtils.isEmpty(path)) uri = Uri.parse(path);
        path = in.readString();
        if (!TextUtils.isEmpty(path)) requestUri = Uri.parse(path);
        IBinder iBinder = in.readStrongBinder();
        if (iBinder != null) {
            mListener = PermissionCheckListener.PermissionCheckListenerStub.asInterface(iBinder);
        }
    }

    public static final Creator<AndroidDataPermissionBean> CREATOR = new Creator<AndroidDataPermissionBean>() {
        @Override
        public AndroidDataPermissionBean createFromParcel(Parcel in) {
            return new AndroidDataPermissionBean(in);
        }

        @Override
        public AndroidDataPermissionBean[] newArray(int size) {
            return new AndroidDataPermissionBean[size];
        }
    };

}
