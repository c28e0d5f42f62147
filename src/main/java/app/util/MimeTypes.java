package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Extension to MIME type, for the files the app names: screenshots (png) and gzip archives
 * ("a.tar.gz"). An extension not in the table gives null.
 */
public class MimeTypes {
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("png", "image/png");
        // For "a.tar.gz" the extension is "gz".
        TYPES.put("gz", "application/gzip");
    }

    public static String getMimeTypeFromExtension(String ext) {
        // Case-sensitive and without the dot, so "PNG" or ".png" give null.
        return TYPES.get(ext);
    }
}
