package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.mime.WebMimeResolver;
import core.app.MimeRequest;

import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MimeUtilsTest {
    /**
     * Tests replace the static resolver, so it is reset to the file-based one after each test.
     */
    @After
    public void defaultResolver() {
        MimeUtils.resolver = new FileMimeResolver();
    }

    @Test
    public void typeOfFileNamePathAndUrl() {
        // With a null URL the type comes from the file name.
        assertEquals("image/png", MimeUtils.getMimeType(new MimeRequest(null, "shot.png")));
        // Only the last extension counts, so "tar.gz" resolves as gzip.
        assertEquals("application/gzip", MimeUtils.getMimeTypeFromPath("/sdcard/backup/bills.tar.gz"));
        // a URL wins over the name; its query and fragment are not part of the extension
        assertEquals("image/png",
                MimeUtils.getMimeType(new MimeRequest("https://host/shots/b.png?x=1#top", "b.gz")));
        // A blank URL and an empty name fall back to the generic binary type.
        assertEquals("application/octet-stream", MimeUtils.getMimeType(new MimeRequest(" ", "")));
    }

    @Test
    public void webResolverAsksThePlatformMap() {
        MimeUtils.resolver = new WebMimeResolver();
        // The query string is stripped here as well before the extension is looked up.
        assertEquals("image/png", MimeUtils.getMimeType(new MimeRequest("https://host/b.png?x=1", null)));
        assertEquals("image/jpeg", MimeUtils.resolver.getMimeTypeFromExtension("jpg"));
    }

    @Test
    public void randomFileNameKeepsTheExtension() {
        // The random part is 40 alphanumerics. Only the last extension is kept, so "tar" is
        // dropped.
        assertTrue(MimeUtils.randomFileName("report.tar.gz").matches("[a-zA-Z0-9]{40}\\.gz"));
        // A name that is only a leading-dot part counts as having no extension.
        assertTrue(MimeUtils.randomFileName(".bashrc").matches("[a-zA-Z0-9]{40}"));
    }

    @Test
    public void stringHelpers() {
        assertEquals("a,b", StringUtils.join(",", Arrays.asList("a", "b")));
        // The timestamp is formatted in UTC with milliseconds, so 1500 ms becomes 00:00:01.500Z.
        assertEquals("1970-01-01T00:00:01.500Z", StringUtils.formatIsoTimestamp(new Date(1500)));
        // The round trip holds when getBytes() with the default charset produces UTF-8.
        assertEquals("账单", StringUtils.toUtf8String("账单".getBytes()));
        assertEquals(null, StringUtils.toUtf8String(null));
    }

    @Test
    public void oneLoggerPerClassTaggedWithItsName() {
        // Two lookups for one class return the same instance.
        assertSame(ClassInfoCache.forClass(MimeUtils.class), ClassInfoCache.forClass(MimeUtils.class));
        ClassInfoCache.forClass(MimeUtils.class).d("resolved");
        // The log tag is the simple class name, and d() writes at DEBUG.
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("MimeUtils").get(0).type);
        // an anonymous class has no canonical name
        Class<?> anonymous = new Object() { }.getClass();
        // Even without a canonical name, the class still maps to a single cached instance.
        assertSame(ClassInfoCache.forClass(anonymous), ClassInfoCache.forClass(anonymous));
    }
}
