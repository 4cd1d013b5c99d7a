/*
 * Checks that AndroidDataPermissionBean and IntentBean survive a Parcel round trip, and that the
 * listener proxy forwards both callbacks. The listener is a PermissionCheckListenerStub that logs
 * each callback into calls. Each bean carries that listener through the parcel, and the round trip
 * must hand back the very same object.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.solrovex.subway.bean.AndroidDataPermissionBean;
import com.solrovex.subway.bean.IntentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    private final List<String> calls = new ArrayList<>();
    private final PermissionCheckListener.PermissionCheckListenerStub listener = new PermissionCheckListener.PermissionCheckListenerStub() {
        @Override
        public void onFailure() {
            calls.add("failure");
        }

        @Override
        public void onSuccess() {
            calls.add("success");
        }
    };

    /**
     * Writing leaves the data position at the end, so it is rewound to 0 before the creator reads;
     * the parcel is recycled only after the copy is built.
     */
    private static <T> T roundTrip(Parcelable bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void beansSurviveAParcelFieldForField() {
        AndroidDataPermissionBean bean = new AndroidDataPermissionBean();
        bean.packageName = "com.kiloo.subwaysurf";
        bean.isExists = true;
        bean.path = "/Android/data";
        bean.uri = Uri.parse("content://storage/tree/primary");
        bean.requestUri = Uri.parse("content://storage/document/primary");
        bean.mListener = listener;
        AndroidDataPermissionBean copy = roundTrip(bean, AndroidDataPermissionBean.CREATOR);
        assertEquals("com.kiloo.subwaysurf /Android/data true", copy.packageName + " " + copy.path + " " + copy.isExists);
        assertEquals(bean.uri, copy.uri);
        assertEquals(bean.requestUri, copy.requestUri);
        // Within one process the listener comes back as the object that was written, not as a
        // copy.
        assertSame(listener, copy.mListener);

        // A default bean keeps its nulls and its false flag through the parcel.
        copy = roundTrip(new AndroidDataPermissionBean(), AndroidDataPermissionBean.CREATOR);
        assertEquals("null null false null null null", copy.packageName + " " + copy.path + " " + copy.isExists
                + " " + copy.uri + " " + copy.requestUri + " " + copy.mListener);

        IntentBean intent = new IntentBean();
        intent.mIBinder = listener;
        intent.index = 3;
        IntentBean intentCopy = roundTrip(intent, IntentBean.CREATOR);
        assertSame(listener, intentCopy.mIBinder);
        assertEquals(3, intentCopy.index);
        // An IntentBean with no index set comes back with -1.
        assertEquals(-1, roundTrip(new IntentBean(), IntentBean.CREATOR).index);
    }

    @Test
    public void proxyCarriesBothCallsAcrossTheBinder() throws Exception {
        // The proxy wraps the stub directly, and each call must reach the stub's own method, in
        // the order it was made.
        PermissionCheckListener proxy = new PermissionCheckListener.PermissionCheckListenerStub.PermissionCheckListenerProxy(listener);
        proxy.onSuccess();
        proxy.onFailure();
        assertEquals("[success, failure]", calls.toString());
    }
}
