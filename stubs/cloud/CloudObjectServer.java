// Stand-in for the cloud-object service behind cn.leancloud:storage-core (the SDK itself is used
// for real): a small local HTTP server that takes the SDK's object-save request,
// POST /1.1/classes/<className> with the object's fields as JSON, keeps the object in memory and
// answers 201 with its new objectId and createdAt, as the service does. Nothing is persisted.
package cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class CloudObjectServer {
    private static final String CLASSES = "/1.1/classes/";

    private final HttpServer server;
    private final Map<String, List<JSONObject>> objects = new HashMap<>();

    /** Listens on 127.0.0.1 at the given port; 0 takes a free one (see getUrl). */
    public CloudObjectServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(CLASSES, this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server URL to give the SDK, e.g. http://127.0.0.1:41234. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The objects saved under a class name, oldest first, each with its objectId and createdAt. */
    public synchronized List<JSONObject> getObjects(String className) {
        List<JSONObject> saved = objects.get(className);
        return saved == null ? new ArrayList<JSONObject>() : new ArrayList<>(saved);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String className = exchange.getRequestURI().getPath().substring(CLASSES.length());
        // Only object creation is answered here, and every other request gets 404. The service
        // also serves queries, updates and deletes under this path.
        if (!"POST".equals(exchange.getRequestMethod()) || className.isEmpty() || className.contains("/")) {
            answer(exchange, 404, "{\"code\":404,\"error\":\"Not found.\"}");
            return;
        }
        // The app id and key headers are not checked here, while the service refuses requests that
        // lack them.
        JSONObject object = JSON.parseObject(read(exchange.getRequestBody()));
        String objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String createdAt = iso.format(new Date());
        object.put("objectId", objectId);
        object.put("createdAt", createdAt);
        object.put("updatedAt", createdAt);
        synchronized (this) {
            List<JSONObject> saved = objects.get(className);
            if (saved == null) {
                saved = new ArrayList<>();
                objects.put(className, saved);
            }
            saved.add(object);
        }
        answer(exchange, 201, "{\"objectId\":\"" + objectId + "\",\"createdAt\":\"" + createdAt + "\"}");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
