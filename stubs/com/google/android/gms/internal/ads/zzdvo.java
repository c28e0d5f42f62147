// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads.zzdvo), as
// called by app.common.util.helpers.CommonUtils: zza(value, message) is a null check that returns
// the value and fails with the message when it is null.
package com.google.android.gms.internal.ads;

public final class zzdvo {
    private zzdvo() {
    }

    public static <T> T zza(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
