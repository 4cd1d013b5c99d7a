/*
 * Bundles a binder and an integer index into a Parcelable; writeToParcel writes the binder and
 * then the index, and the Parcel constructor reads them in the same order.
 */
package com.solrovex.subway.bean;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class IntentBean implements Parcelable {

    public IBinder mIBinder;
    /**
     * Stays -1 until a caller sets it, and that value survives a trip through the parcel
     * unchanged.
     */
    public int index = -1;

    public IntentBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(mIBinder);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public IntentBean(Parcel in) {
        mIBinder = in.readStrongBinder();
        index = in.readInt();
    }

    public static final Creator<IntentBean> CREATOR = new Creator<IntentBean>() {
        @Override
        public IntentBean createFromParcel(Parcel in) {
            return new IntentBean(in);
        }

        @Override
        public IntentBean[] newArray(int size) {
            return new IntentBean[size];
        }
    };

}
