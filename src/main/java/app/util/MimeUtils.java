/*
 * Sends MIME lookups to one replaceable static resolver, FileMimeResolver by default. It also
 * parses extensions and builds random file names that keep the original suffix.
 */
package app.util;

import app.common.util.helpers.CommonUtils;
import core.app.MimeRequest;

import java.util.regex.Pattern;

public class MimeUtils {
    /**
     * Public and mutable, so assigning another resolver changes the lookups made by getMimeType
     * and getMimeTypeFromPath.
     */
    public static MimeResolver resolver = new FileMimeResolver();

    /**
     * A non-blank URL wins over the file name. Only when both are blank does the result become the
     * generic binary type.
     */
    public static String getMimeType(MimeRequest request) {
        String type= "";
        final String url = request.getUrl(), name = request.getFileName();
        if (!StringUtils.isBlank(url)) {
            type = resolver.getMimeTypeFromPath(url);
        } else if (!StringUtils.isBlank(name)) {
            type = getMimeTypeFromPath(name);
        } else {
            type = "application/octet-stream";
        }
        return type;
    }

    public static String randomFileName(String basename) {
        String name  = StringUtils.randomAlphanumeric(40);
        // Requiring dot > 0 means ".png" or "name" keeps no suffix, while "photo.jpg" gives 40
        // random characters followed by ".jpg".
        int dot = StringUtils.isBlank(basename)?0:basename.lastIndexOf(".");
        return dot > 0 ? CommonUtils.concat(name, basename.substring(dot)) : name;
    }

    public static String getExtension(String path) {
        String ext = "";
        if (StringUtils.isBlank(path)) return ext;
        // The path must consist only of letters, digits, '_', '.', '-', '(', ')' and '%'. A space
        // or slash anywhere gives "".
        if (Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", path)) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0)
                ext = path.substring(dot + 1);
        }
        return ext;
    }

    public static String getMimeTypeFromPath(String path) {
        return StringUtils.isBlank(path)?"":resolver.getMimeTypeFromPath(path);
    }

    public interface MimeResolver {
        String getMimeTypeFromPath(String path);
        String getMimeTypeFromExtension(String extension);
    }
}
