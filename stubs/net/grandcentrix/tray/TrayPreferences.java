// Stand-in for the Tray preferences library (net.grandcentrix.tray.TrayPreferences): a named
// module of preferences, one SharedPreferences file per module name.
package net.grandcentrix.tray;

import android.content.Context;

import net.grandcentrix.tray.core.Preferences;

public class TrayPreferences extends Preferences {
    public TrayPreferences(Context context, String module, int version) {
        super(context, module, version);
    }
}
