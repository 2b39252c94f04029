/*
 * Serves a 20000-byte file from an in-process HttpServer and queues an OffLineFileModel with
 * DownloadManager.add and a listener. It starts the download with download(url) and waits for
 * onFinished. The wait loop idles the main looper so that posted callbacks can run. It then checks
 * that the saved file equals the served bytes, that the record has left the queue table and that
 * it is in the completed table. setUp initialises Utils and both table helpers before the test
 * queues anything.
 */
package com.talnelix.devices.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talnelix.devices.db.DownLoadCompleteHelper;
import com.talnelix.devices.db.DownLoadQueueHelper;
import com.talnelix.devices.mode.other.OffLineFileModel;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * 离线文件下载：DownloadManager 交给 DownloadTask 下载，完成后从下载队列表移到已完成表
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private HttpServer server;
    /**
     * A fixed byte pattern lets the final comparison catch bytes written at the wrong offset.
     */
    private final byte[] pdf = new byte[20000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < pdf.length; i++) {
            // The value i * 7 truncated to a byte repeats only every 256 bytes, so an offset error
            // of any other size changes the bytes that are compared.
            pdf[i] = (byte) (i * 7);
        }
        // The server binds to loopback on a free port; the backlog of 0 leaves the system default
        // in place.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/contract.pdf", exchange -> {
            // For "bytes=0-9999", se is {"0", "9999"} and copyOfRange(0, 10000) returns all 10000
            // bytes with status 206, because the range end is inclusive. Without a Range header,
            // the whole file is sent with status 200.
            String range = exchange.getRequestHeaders().getFirst("Range");
            byte[] out = pdf;
            int code = 200;
            if (range != null) {
                String[] se = range.substring("bytes=".length()).split("-");
                out = Arrays.copyOfRange(pdf, Integer.parseInt(se[0]), Integer.parseInt(se[1]) + 1);
                code = 206;
            }
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Utils is initialised with the application and the folder name before anything runs; the
        // test later looks up the downloaded file through PathUtils.
        Utils.initialize(RuntimeEnvironment.getApplication(), "GouFangBao");
        // Both table helpers are initialised here, because the test later reads the queue and
        // completed tables.
        DownLoadQueueHelper.getInstance().initilize(RuntimeEnvironment.getApplication());
        DownLoadCompleteHelper.getInstance().initilize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadedFileMovesFromQueueToCompleted() throws Exception {
        OffLineFileModel model = new OffLineFileModel();
        model.setId("f1");
        model.setName("contract.pdf");
        model.setReadName("合同");
        model.setType("pdf");
        model.setThumbnail("thumb.jpg");
        // The URL includes the server's chosen port; it is both the model's address and the key
        // passed to download().
        model.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/files/contract.pdf");
        // A one-element array lets the anonymous listener set a flag that the test thread reads
        // afterwards.
        final boolean[] finished = new boolean[1];
        DownloadManager.getInstance().add(model, new DownloadListner() {
            public void onPause() {
            }

            public void onCancel() {
            }

            public void onProgress(float progress) {
            }

            public void onFinished() {
                finished[0] = true;
            }

            public void onFailed() {
            }
        });

        // The model is registered with add() first, and download() then refers to it by its URL.
        DownloadManager.getInstance().download(model.getDownloadUrl());
        long deadline = System.currentTimeMillis() + 10000;
        // The loop polls for up to 10 seconds. Each pass runs callbacks posted to the main looper,
        // then sleeps briefly so the download thread can progress.
        while (!finished[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(finished[0]);
        File file = new File(PathUtils.getInstance().getFYDownloadPath(), "contract.pdf");
        assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));
        // The queue lookup returns null once the finished download has been removed from the queue
        // table.
        assertNull(DownLoadQueueHelper.getInstance().queryDownLoadItem("f1"));
        assertEquals("contract.pdf", DownLoadCompleteHelper.getInstance().queryItem("f1").getName());
    }
}
