/*
 * Binder interface with a single call, getInstallReferrer, which sends one Bundle and receives
 * one. Stub.asInterface gives callers either the local object behind a binder or a Proxy that
 * carries the call through a Parcel transaction.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.BaseProxy;
import aidl.BaseStub;
import aidl.Codecs;

public interface InstallReferrerService extends IInterface{
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
    public static abstract class Stub extends BaseStub implements InstallReferrerService {
        /**
         * Returns null for a null binder. When the binder holds a local implementation with the
         * matching descriptor, that object is returned directly and no transaction is made.
         */
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (iInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) iInterface;
            } else {
                return new Proxy(binder);
            }
        }
        public static class Proxy extends BaseProxy implements InstallReferrerService {
            Proxy(IBinder binder) {
                super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // The request parcel comes back with the interface token already written, and the
                // bundle is appended after it.
                Parcel data = obtainAndWriteInterfaceToken();
                Codecs.writeParcelable(data, bundle);
                Parcel reply = transactAndReadException(data);
                Bundle result = Codecs.createParcelable(reply, Bundle.CREATOR);
                // The reply parcel is recycled only after the Bundle has been read from it.
                reply.recycle();
                return result;
            }
        }
    }
}
