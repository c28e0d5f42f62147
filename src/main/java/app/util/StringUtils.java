/*
 * Holds static string helpers shared across the app. They cover random alphanumeric text drawn
 * from one time-seeded generator, joining with a delimiter, UTC timestamp formatting, lenient
 * UTF-8 decoding and whitespace-aware blank checks.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * 封装所有与String操作有关的函数
 */
public class StringUtils {

    /**
     * Seeded once from the clock when the class loads, and shared by every call to
     * randomAlphanumeric.
     */
    public static Random random = new Random(System.currentTimeMillis());

    public static String randomAlphanumeric(int count) {
        StringBuilder buffer = new StringBuilder(count);
        String characters   = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int nextChar = 0;
        for (int i = 0; i < count; i++) {
            // Each character is picked uniformly from the 62 letters and digits. A count of 0
            // gives "".
            nextChar = random.nextInt(characters.length());
            buffer.append(characters.charAt(nextChar));
        }

        return buffer.toString();
    }
    public static String join(CharSequence delimiter, Iterable<? extends CharSequence> tokens) {
        String results = "";
        // A null delimiter or token list gives "". Otherwise ", " over [a, b] gives "a, b", and a
        // null token is appended as "null".
        if (!(null == delimiter || null == tokens)) {
            final StringBuilder sb = new StringBuilder();
            boolean firstTime = true;
            for (CharSequence token : tokens) {
                if (firstTime)
                    firstTime = false;
                else
                    sb.append(delimiter);
                sb.append(token);
            }
            results = sb.toString();
        }
        return results;
    }

    public static String formatIsoTimestamp(Date dat) {
        if (null == dat) return null;
        // A new formatter is made on each call, so calls never share SimpleDateFormat state. The
        // literal 'Z' is only correct because the zone is set to UTC below.
        final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(dat);
    }

    public static String toUtf8String(byte[] data) {
        String res = null;
        try {
            // Null data fails inside the constructor and is caught, so the method returns null
            // instead of throwing.
            res = new String(data, "UTF-8");
        } catch (Exception ex) {
            res = null;
        }
        return res;
    }

    public static boolean isBlank(String s) {
        // Trimming makes a whitespace-only string count as blank.
        return null == s ||s.trim().length() == 0;
    }
}
