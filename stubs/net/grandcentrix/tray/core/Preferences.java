// Stand-in for the Tray preferences library (net.grandcentrix.tray.core.Preferences). Tray is not
// served; this keeps each module in one SharedPreferences file named after the module. Values are
// kept as text, as Tray keeps them, and the typed getters read them back.
package net.grandcentrix.tray.core;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class Preferences {
    private final SharedPreferences storage;
    private final String module;
    private final int version;
    private final boolean versionChangeChecked;

    protected Preferences(Context context, String module, int version) {
        // Unlike Tray, whose content provider serves every process, this file is not kept in step
        // across processes.
        this.storage = context.getSharedPreferences(module, Context.MODE_PRIVATE);
        this.module = module;
        this.version = version;
        // The stand-in keeps no migrations, so opening the file is the whole version check.
        this.versionChangeChecked = true;
    }

    public boolean isVersionChangeChecked() {
        return versionChangeChecked;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = storage.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defaultValue) {
        String value = storage.getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public float getFloat(String key, float defaultValue) {
        String value = storage.getString(key, null);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public long getLong(String key, long defaultValue) {
        String value = storage.getString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public boolean put(String key, boolean value) {
        return putData(key, value);
    }

    public boolean put(String key, int value) {
        return putData(key, value);
    }

    public boolean put(String key, float value) {
        return putData(key, value);
    }

    public boolean put(String key, long value) {
        return putData(key, value);
    }

    /** Stores the value's text under the key (null removes it); true when the file was written. */
    public boolean putData(String key, Object data) {
        return storage.edit().putString(key, data == null ? null : String.valueOf(data)).commit();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + module + ", v" + version + ")";
    }
}
