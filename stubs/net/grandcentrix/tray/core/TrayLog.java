// Stand-in for the Tray preferences library's logger (net.grandcentrix.tray.core.TrayLog): verbose
// lines go to android.util.Log under the tag "Tray".
package net.grandcentrix.tray.core;

import android.util.Log;

public final class TrayLog {
    private TrayLog() {
    }

    public static void v(String message) {
        Log.v("Tray", message);
    }
}
