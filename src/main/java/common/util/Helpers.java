package common.util;

import java.util.Calendar;

public final class Helpers {
    // moves the calendar to local midnight of its day
    public static void clearTimeOfDay(Calendar cal) {
        // HOUR_OF_DAY rather than HOUR, so afternoon times also go to 0:00 and not to 12:00.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}
