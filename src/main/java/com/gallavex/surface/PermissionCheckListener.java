/*
 * Binder interface with two no-argument calls, onSuccess and onFailure. The Stub is the receiving
 * side: onTransact checks the interface token and dispatches by transaction code to the
 * implementation. The Proxy is the calling side: it writes the token, makes a synchronous transact
 * and reads back any remote exception. asInterface returns the local object directly when the
 * binder lives in this process and wraps it in a Proxy otherwise. A static default implementation
 * can take a call when transact reports that the remote did not handle it.
 */
package com.gallavex.surface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 权限检查结果的Binder回调接口
 */

public interface PermissionCheckListener extends IInterface {
    void onFailure() throws RemoteException;

    void onSuccess() throws RemoteException;

    abstract class PermissionCheckListenerStub extends Binder implements PermissionCheckListener {
        /**
         * Both sides must use the same descriptor string. The proxy writes it as the interface
         * token and the stub checks it before dispatching.
         */
        public static final String DESCRIPTOR = "OnCheckPermissionResultListener";
        /**
         * These codes form the wire protocol. Caller and receiver must agree on them, or onSuccess
         * would run onFailure and vice versa.
         */
        public static final int TRANSACTION_onFailure = 2;
        public static final int TRANSACTION_onSuccess = 1;

        public PermissionCheckListenerStub() {
            // Registering the descriptor lets queryLocalInterface find this object, which is how
            // asInterface detects a same-process caller.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * @param obj 绑定远程的可通话标识Binder
         */
        public static PermissionCheckListener asInterface(IBinder obj) {
            // A null binder gives a null listener, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub itself is returned and calls skip parceling. Any other
            // binder gets a new Proxy.
            if (((iin != null) && (iin instanceof PermissionCheckListener))) {
                return ((PermissionCheckListener) iin);
            }
            return new PermissionCheckListenerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static boolean setDefaultImpl(PermissionCheckListener impl) {
            // The default can be set once: later calls, or a null argument, leave it unchanged and
            // return false.
            if ((PermissionCheckListenerProxy.sDefaultImpl == null) && (impl != null)) {
                PermissionCheckListenerProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static PermissionCheckListener getDefaultImpl() {
            return PermissionCheckListenerProxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onFailure:
                    // enforceInterface throws SecurityException when the incoming token does not
                    // match DESCRIPTOR, so the method never runs for a foreign caller.
                    data.enforceInterface(DESCRIPTOR);
                    this.onFailure();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                // Descriptor queries are answered without a token check, as the Binder protocol
                // expects.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Any other code goes to the Binder default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class PermissionCheckListenerProxy implements PermissionCheckListener {
            public IBinder remote;
            /**
             * Static, so every proxy in the process shares the one fallback set through
             * setDefaultImpl.
             */
            public static PermissionCheckListener sDefaultImpl;

            public PermissionCheckListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onFailure() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking call that waits for the reply parcel.
                    boolean _status = this.remote.transact(TRANSACTION_onFailure, _data, _reply, 0);
                    // A false status means the remote did not handle the code. The call is then
                    // routed to the default implementation if one is set, and the reply is not
                    // read.
                    if ((!_status) && (PermissionCheckListenerStub.getDefaultImpl() != null)) {
                        PermissionCheckListenerStub.getDefaultImpl().onFailure();
                        return;
                    }
                    // Rethrows an exception the remote wrote into the reply. After
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including when an exception
                    // is thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.remote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    if ((!status) && (PermissionCheckListenerStub.getDefaultImpl() != null)) {
                        PermissionCheckListenerStub.getDefaultImpl().onSuccess();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    /**
     * 空实现的默认类
     */
    class PermissionCheckListenerDefault implements PermissionCheckListener {

        /**
         * No-op implementation of both callbacks.
         */
        @Override
        public void onFailure() throws RemoteException {

        }

        @Override
        public void onSuccess() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // Has no Binder of its own, so this instance can only be used locally.
            return null;
        }

    }


}
