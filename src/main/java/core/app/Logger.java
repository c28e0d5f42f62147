package core.app;

import android.util.Log;

/**
 * The logger that ClassInfoCache.forClass keeps one of per class: it writes to android.util.Log
 * under the tag it was made with (the class's simple name).
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Output from Log.d is subject to the log level set on the device for this tag.
     */
    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
