// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads.zzfp), as
// called by app.common.util.helpers.CommonUtils: writes a Binder call's argument into a parcel, an
// interface as its binder and a Parcelable behind a 0/1 presence flag.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzfp {
    private zzfp() {
    }

    public static void zza(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void zza(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
