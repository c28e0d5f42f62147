// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads.zzbqc), as
// called by app.common.util.helpers.CommonUtils: a listener paired with the executor it is called
// on. It only holds the two.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzbqc<T> {
    public final T listener;
    public final Executor executor;

    public zzbqc(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
