// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads.zzfn), as
// called by app.common.util.helpers.CommonUtils: the client side of a Binder interface. It starts a
// parcel with the interface token and sends it under a transaction code, reading back the remote
// exception if there is one.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzfn implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public zzfn(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data under the code and recycles it; a remote failure is thrown here. */
    public void zza(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
