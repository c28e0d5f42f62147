// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads.zzawo), as
// called by app.common.util.helpers.CommonUtils: zzc(message, error) logs an error. Ads are not
// rebuilt; this only writes to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzawo {
    private zzawo() {
    }

    public static void zzc(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
