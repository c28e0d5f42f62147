package cloud;

import app.cloud.CloudSetupKt;

/**
 * One cloud-object stand-in per test JVM on a free local port, with the app's server setting pointing
 * at it. The SDK keeps the first server URL it is given, so every test class that needs the server
 * shares this one. Start it before the app starts (in @BeforeClass).
 */
public final class SharedCloudServer {
    private static CloudObjectServer server;

    private SharedCloudServer() {
    }

    public static synchronized CloudObjectServer start() throws Exception {
        // Only the first call starts a server. Later calls, from any thread, get the same one.
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = new CloudObjectServer(0);
            server.start();
            // The setting is written after start(), so the URL carries the bound port.
            System.setProperty(CloudSetupKt.CLOUD_SERVER_SETTING, server.getUrl());
            final CloudObjectServer started = server;
            // The server is stopped only when the JVM exits, since it is shared across test
            // classes.
            Runtime.getRuntime().addShutdownHook(new Thread(started::stop));
        }
        return server;
    }
}
