/*
 * Finds MIME types without Android's map: it cuts a path down to its last segment, takes the
 * extension through MimeUtils.getExtension and looks that extension up in MimeTypes.
 */
package app.util;

public class FileMimeResolver implements MimeUtils.MimeResolver {
    @Override
    public String getMimeTypeFromPath(String path) {
        String type="";
        if (StringUtils.isBlank(path)) return type;
        // The fragment is cut before the query, so "a/b.png?x=1#top" becomes "a/b.png?x=1" and
        // then "a/b.png". An index above 0 leaves a leading '#' or '?' in place.
        if (path.lastIndexOf('#') > 0)
            path = path.substring(0, path.lastIndexOf('#'));
        if (path.lastIndexOf('?') > 0)
            path = path.substring(0, path.lastIndexOf('?'));
        // A check of >= 0 also drops a leading slash, so "/b.png" becomes "b.png".
        if (path.lastIndexOf('/') >= 0)
            path = path.substring(path.lastIndexOf('/') + 1);
        final String extension = MimeUtils.getExtension(path);
        if (!StringUtils.isBlank(extension))
            type = MimeTypes.getMimeTypeFromExtension(extension);
        return type;
    }

    @Override
    public String getMimeTypeFromExtension(String ext) {
        return StringUtils.isBlank(ext)?"":MimeTypes.getMimeTypeFromExtension(ext);
    }
}
