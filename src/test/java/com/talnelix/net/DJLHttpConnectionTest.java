/*
 * Checks that a GET to a local port with no listener reaches the handler's onError with code -1.
 */
package com.talnelix.net;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/**
 * GET 请求：成功给 onSuccess，失败给 onError
 */
@RunWith(RobolectricTestRunner.class)
public class DJLHttpConnectionTest {

    @Test
    public void unreachableServerIsReportedAsError() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket gives a free port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final int[] code = {0};
        DJLHttpConnection.uploadFileGet("http://127.0.0.1:" + closedPort + "/api", new HttpResponseHandler() {
            public void onSuccess(JSONObject response) {
            }

            public void onError(int c, String msg) {
                code[0] = c;
            }

            public void onProgress(int progress) {
            }
        });

        // This holds only if onError has run before uploadFileGet returns.
        assertEquals(-1, code[0]);
    }
}
