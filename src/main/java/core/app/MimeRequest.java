package core.app;

/**
 * A file to find the MIME type of (MimeUtils.getMimeType): its URL and its file name, either may
 * be blank.
 */
public class MimeRequest {
    /**
     * Both fields are fixed at construction, and since nothing checks them, either may be null as
     * well as blank.
     */
    private final String url;
    private final String fileName;

    public MimeRequest(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
