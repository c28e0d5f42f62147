// Stand-in for Umeng's debug log helper (com.umeng.commonsdk.debug.UMLogUtils), as called by
// app.common.util.helpers.CommonUtils: makeUrl(text) gives the link text put in a log line. The
// stand-in has no help pages to point at, so the link is the text itself.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String text) {
        return text;
    }
}
