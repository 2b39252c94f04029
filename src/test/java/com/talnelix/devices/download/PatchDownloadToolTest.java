/*
 * Tests PatchDownloadTool against an in-process HTTP server with two paths. gfb-2.patch honours
 * Range requests with a 206 status and a Content-Range header. cut.patch sends the full file when
 * there is no Range header, but breaks off halfway on a range request. The tests cover a full
 * download, resuming from a temp file plus a cache file that holds the offset, a refused
 * connection, a missing path and a cut answer. run starts a tool and polls the main looper until
 * the tool finishes, fails or 10 seconds pass. It returns flags for finished, failed, and whether
 * onFailed ran on the main looper's thread.
 */
package com.talnelix.devices.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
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
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * 补丁下载：先取文件长度，再按字节区间下载到临时文件，完成后改名为补丁文件
 */
@RunWith(RobolectricTestRunner.class)
public class PatchDownloadToolTest {

    private HttpServer server;
    /**
     * The 10000 bytes give the range and resume tests a known length to slice.
     */
    private final byte[] patch = new byte[10000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < patch.length; i++) {
            // The value i * 31 truncated to a byte repeats only every 256 bytes, so a misplaced
            // range shows up in the final comparison.
            patch[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/patch/gfb-2.patch", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            byte[] out = patch;
            int code = 200;
            if (range != null) {
                // For "bytes=4096-9999", out is the 5904 bytes from 4096 through 9999, and the
                // Content-Range header is "bytes 4096-9999/10000".
                String[] se = range.substring("bytes=".length()).split("-");
                out = Arrays.copyOfRange(patch, Integer.parseInt(se[0]), Integer.parseInt(se[1]) + 1);
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + se[0] + "-" + se[1] + "/" + patch.length);
                code = 206;
            }
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/patch/cut.patch", exchange -> {
            // The range answer promises the whole patch but the connection closes halfway.
            boolean range = exchange.getRequestHeaders().getFirst("Range") != null;
            // The declared length is always the full patch, including when the range answer will
            // send less than that.
            exchange.sendResponseHeaders(range ? 206 : 200, patch.length);
            OutputStream os = exchange.getResponseBody();
            // A range request gets only 5000 of the 10000 promised bytes; a request without a
            // Range header gets all of them.
            os.write(patch, 0, range ? patch.length / 2 : patch.length);
            os.flush();
            // Closing the exchange after the short write ends the response before the declared
            // length has been sent.
            exchange.close();
        });
        server.start();
        // Only Utils is initialised here; these tests touch no download tables.
        Utils.initialize(RuntimeEnvironment.getApplication(), "GouFangBao");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void patchIsDownloadedByRangeAndRenamed() throws Exception {
        final boolean[] finished = new boolean[1];
        final float[] progress = new float[1];
        // The local name given to the tool is also the final file name checked in the download
        // directory.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/patch/gfb-2.patch";
        PatchDownloadTool tool = new PatchDownloadTool(url, "gfb-2.patch", new DownloadListner() {
            public void onPause() {
            }

            public void onCancel() {
            }

            public void onProgress(float p) {
                progress[0] = p;
            }

            public void onFinished() {
                finished[0] = true;
            }

            public void onFailed() {
            }
        });

        tool.start();
        long deadline = System.currentTimeMillis() + 10000;
        while (!finished[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(finished[0]);
        // The last progress value reported must be exactly 100, with no tolerance.
        assertEquals(100f, progress[0], 0f);
        File file = new File(PathUtils.getInstance().getFYDownloadPath(), "gfb-2.patch");
        assertArrayEquals(patch, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void startAfterPauseKeepsTheBytesBeforeTheSavedOffset() throws Exception {
        // What a pause leaves: the temp file written up to the offset, and the offset in the cache file
        String dir = PathUtils.getInstance().getFYDownloadPath();
        // gfb-3.patch.tmp holds the first 4096 correct bytes, as if a download had stopped at that
        // offset.
        Files.write(new File(dir, "gfb-3.patch.tmp").toPath(), Arrays.copyOf(patch, 4096));
        // The cache file is named thread0_ followed by the patch name and ".cache", and its
        // content is the offset as decimal text.
        Files.write(new File(dir, "thread0_gfb-3.patch.cache").toPath(), "4096".getBytes("UTF-8"));
        // The bytes come from the gfb-2.patch address while the file is named gfb-3.patch, so the
        // local names do not depend on the URL.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/patch/gfb-2.patch";
        boolean[] finished = run(url, "gfb-3.patch");

        assertTrue(finished[0]);
        // A full byte match shows that the 4096 bytes already saved were kept and that the rest
        // was written from that offset onward.
        assertArrayEquals(patch, Files.readAllBytes(new File(dir, "gfb-3.patch").toPath()));
    }

    @Test
    public void failedLengthRequestIsReportedOnTheMainThread() throws Exception {
        int closedPort;
        // Binding a ServerSocket to port 0 and then closing it leaves a port with no listener, so
        // the length request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        boolean[] failed = run("http://127.0.0.1:" + closedPort + "/patch/gfb-4.patch", "gfb-4.patch");

        // Index 1 of the returned flags is the failure flag and index 2 records the thread; the
        // flag array is described on run.
        assertTrue(failed[1]);
        assertTrue("onFailed on the main thread", failed[2]);
    }

    @Test
    public void missingPatchIsReportedAsFailed() throws Exception {
        // The server has no context for this path, so HttpServer answers 404.
        assertTrue(run("http://127.0.0.1:" + server.getAddress().getPort() + "/patch/none.patch", "none.patch")[1]);
    }

    @Test
    public void connectionLostMidDownloadIsReportedAsFailed() throws Exception {
        // The cut path answers the range request with only half the bytes it promised.
        assertTrue(run("http://127.0.0.1:" + server.getAddress().getPort() + "/patch/cut.patch", "cut.patch")[1]);
    }

    /** Starts a download and waits for its end: {finished, failed, failed on the main thread}. */
    private static boolean[] run(String url, String name) throws Exception {
        // Holds the flags finished, failed, and failed on the main thread, in that order, so the
        // anonymous listener can set them.
        final boolean[] end = new boolean[3];
        new PatchDownloadTool(url, name, new DownloadListner() {
            public void onPause() {
            }

            public void onCancel() {
            }

            public void onProgress(float p) {
            }

            public void onFinished() {
                end[0] = true;
            }

            public void onFailed() {
                // The thread check is recorded before the failure flag is raised.
                end[2] = Looper.myLooper() == Looper.getMainLooper();
                end[1] = true;
            }
        }).start();
        long deadline = System.currentTimeMillis() + 10000;
        // The loop ends on either outcome or at the deadline, so a test sees all three flags false
        // if nothing happened within 10 seconds.
        while (!end[0] && !end[1] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return end;
    }
}
