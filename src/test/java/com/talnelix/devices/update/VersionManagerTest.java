/*
 * Stands up a one-path JDK HttpServer on loopback, points URLConstants.URL at it, and then calls
 * VersionManager.getVersionServerInfo synchronously. The handler records each decoded form field
 * in a shared map. It answers with a body whose data field is itself a JSON string, using the
 * status held in a field so a test can switch to an error before calling. The first test checks
 * the posted version, client and app type, and the parsed fields of the result; the second sets
 * status 500 and expects the error state.
 */
package com.talnelix.devices.update;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 版本检测：表单 POST 到 /getAppVersion，解析返回的新版本信息；服务器出错时为 error
 */
@RunWith(RobolectricTestRunner.class)
public class VersionManagerTest {

    private HttpServer server;
    /**
     * Filled on the server's handler thread and read by the test after the call returns.
     */
    private final Map<String, String> form = new HashMap<>();
    /**
     * The response status, which a test may change before calling to make the server fail.
     */
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free loopback port, and a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getAppVersion", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                // A limit of 2 keeps any further equals sign inside the value.
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            // data is JSON escaped to sit inside a string, so the client must parse the outer
            // object and then data again.
            String data = "{\\\"versionName\\\":\\\"2.1.0\\\",\\\"downUrl\\\":\\\"http://127.0.0.1/app.apk\\\","
                    + "\\\"content\\\":\\\"修复问题\\\",\\\"forceUpdate\\\":\\\"3\\\"}";
            byte[] out = ("{\"status\":200,\"data\":\"" + data + "\"}").getBytes(StandardCharsets.UTF_8);
            // The same body is sent even with status 500; only the status differs.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Read after start, so the port is the one actually bound.
        URLConstants.URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void newVersionIsReadFromFormPost() {
        Map<String, String> info = new VersionManager(RuntimeEnvironment.getApplication()).getVersionServerInfo();

        String localVersion = Utils.getVersionName(RuntimeEnvironment.getApplication());
        // The posted versionCode field carries the local version name from Utils.
        assertEquals(localVersion, form.get("versionCode"));
        assertEquals("Android", form.get("clientType"));
        assertEquals("rrjuUser", form.get("appType"));
        assertEquals(VersionManager.INFO_VALUE_REQUEST_OK, info.get(VersionManager.INFO_KEY_REQUEST_STATE));
        assertEquals(localVersion, info.get(VersionManager.INFO_KEY_LOCAL_VERSION));
        assertEquals("2.1.0", info.get(VersionManager.INFO_KEY_SERVER_VERSION));
        assertEquals("http://127.0.0.1/app.apk", info.get(VersionManager.INFO_KEY_DOWNURL));
        assertEquals("修复问题", info.get(VersionManager.INFO_KEY_VERSION_INFO));
        assertEquals("3", info.get(VersionManager.INFO_KEY_UPDATETYPE));
    }

    @Test
    public void serverErrorGivesErrorState() {
        // Must be set before the call, because the handler reads this field when the request
        // arrives.
        status = 500;

        Map<String, String> info = new VersionManager(RuntimeEnvironment.getApplication()).getVersionServerInfo();

        // With status 500 the call still returns a map, with the request-state key set to the
        // error value.
        assertEquals(VersionManager.INFO_VALUE_REQUEST_ERROE, info.get(VersionManager.INFO_KEY_REQUEST_STATE));
    }
}
