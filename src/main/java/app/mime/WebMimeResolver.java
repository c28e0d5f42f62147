/*
 * Looks up MIME types through Android's MimeTypeMap and returns an empty string for a blank path
 * or extension, without any lookup.
 */
package app.mime;

import android.webkit.MimeTypeMap;

import app.util.MimeUtils;
import app.util.StringUtils;

public class WebMimeResolver implements MimeUtils.MimeResolver {

    @Override
    public String getMimeTypeFromPath(String path) {
        String type = "";
        if (StringUtils.isBlank(path)) return type;
        // MimeTypeMap.getFileExtensionFromUrl takes the extension from the path's last segment.
        final String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (!StringUtils.isBlank(extension))
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    @Override
    public String getMimeTypeFromExtension(String ext) {
        String type= "";
        if (!StringUtils.isBlank(ext))
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type;
    }
}
