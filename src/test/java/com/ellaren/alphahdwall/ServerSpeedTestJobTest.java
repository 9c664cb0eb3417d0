/*
 * Runs the app against a WallpaperServer whose config turns on server speed testing. The server
 * sits behind a local proxy on server_0's port, and the proxy splits every answer into two writes
 * with a pause whose length depends on the request path. The test waits until six category
 * thumbnails are drawn, then opens each of the six wallpapers in turn. Once all six are loaded,
 * the test mode must be over, with the faster of the two timed servers kept in AppUtils and in the
 * preferences. setUp starts both servers, and tearDown closes the proxy socket and stops the
 * server.
 */
package com.ellaren.alphahdwall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.activity.WpsActivity;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MySharedPreferences;
import com.ellaren.alphahdwall.utils.drawee.ThumbDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.WallpaperServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Speed-test mode (config is_test_servers 1): wallpapers opened from a category's thumbnails time two
 * servers, 3 images each, and the faster one is kept. The stand-in's small images arrive in one read, which
 * the app rightly does not time, so here they pass a proxy that sends each answer in two parts, as a slow
 * network does: s0 answers the config first but sends its images more slowly than the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSpeedTestJobTest {
    /**
     * mFront is the proxy the app connects to; mBack serves the files from a temp directory on a
     * free port.
     */
    private ServerSocket mFront;
    private WallpaperServer mBack;

    @Before
    public void setUp() throws Exception {
        // The temp directory holds a copy of wallpapers.json and a config.json edited to set
        // is_test_servers to 1.
        File dir = Files.createTempDirectory("server").toFile();
        Files.copy(new File("stubs/server/wallpapers.json").toPath(), new File(dir, "wallpapers.json").toPath());
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        config.addProperty("is_test_servers", 1);
        Files.write(new File(dir, "config.json").toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        int backPort;
        // The socket is opened only to get a free port and is closed at once, so WallpaperServer
        // can bind to that port.
        try (ServerSocket free = new ServerSocket(0)) {
            backPort = free.getLocalPort();
        }
        mBack = WallpaperServer.start(backPort, dir);
        // The proxy binds to the port in the server_0 URL, so the app's first server is reached
        // through it.
        mFront = new ServerSocket(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_0)).getPort(), 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                // Each accepted client gets its own connection to the back server. path is shared
                // by its two pumps, so the answer pump knows which request it is answering.
                Socket client = mFront.accept(), back = new Socket("127.0.0.1", backPort);
                String[] path = {""};
                daemon(() -> pump(client, back, path, false));
                daemon(() -> pump(back, client, path, true));
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        mFront.close();
        mBack.stop();
    }

    interface Work {
        void run() throws Exception;
    }

    /**
     * Any exception, such as a socket closing at teardown, ends the thread without a report.
     */
    private static void daemon(Work work) {
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Copies from one socket to the other; answers go in two parts with a pause that depends on the request's path. */
    private static void pump(Socket from, Socket to, String[] path, boolean answer) throws Exception {
        // Requests are copied unchanged. Only answers are split, and the split happens inside each
        // read.
        byte[] buf = new byte[65536];
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                // ISO-8859-1 maps each byte to one char, so the request line can be read however
                // the body is encoded.
                String text = new String(buf, 0, n, StandardCharsets.ISO_8859_1);
                // For "GET /s0/thumbs/1.jpg HTTP/1.1", the part after the first space,
                // "/s0/thumbs/1.jpg", becomes the current path.
                if (!answer && text.startsWith("GET ")) path[0] = text.split(" ")[1];
                // The first part of an answer is at most 200 bytes. A read of 150 bytes goes out
                // whole, and the second write is then empty.
                int part = answer ? Math.min(n, 200) : n;
                out.write(buf, 0, part);
                out.flush();
                boolean s0 = path[0].startsWith("/s0/");
                // The pause is 1500 ms for a .jpg under /s0/ and 300 ms for any other .jpg. A
                // config request outside /s0/ waits 2000 ms, so s0 answers the config first.
                // Everything else has no pause.
                if (answer) Thread.sleep(path[0].endsWith(".jpg") ? (s0 ? 1500 : 300) : !s0 && path[0].contains("config") ? 2000 : 0);
                out.write(buf, part, n - part);
                out.flush();
            }
        }
    }

    @Test
    public void wallpaperLoadsTimeTwoServersAndKeepTheFaster() {
        WpsListNewFragment tab = WallpaperPageJobTest.openCategory();
        // s0 answers the config first, so it is chosen before any timing.
        assertEquals(0, AppUtils.mServerIDX);
        RecyclerView thumbs = tab.getView().findViewById(R.id.wps_list);
        // the user sees the thumbnails first: they come from their own place, so the wallpapers are not cached yet
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Drawing each thumbnail and checking hasImage shows that all six images arrived before
        // any wallpaper is opened.
        AppHarness.waitFor("the thumbnails", () -> {
            boolean shown = true;
            for (int i = 0; i < 6; i++) {
                ThumbDraweeView thumb = (ThumbDraweeView) ((ViewGroup) thumbs.findViewHolderForAdapterPosition(i).itemView).getChildAt(0);
                thumb.draw(canvas);
                shown &= thumb.getHierarchy().hasImage();
            }
            return shown;
        });
        // Six wallpapers are enough for two servers with three images each. Each page is destroyed
        // before the next one opens.
        for (int i = 0; i < 6; i++) {
            thumbs.findViewHolderForAdapterPosition(i).itemView.performClick();
            ActivityController<WpsActivity> page = Robolectric.buildActivity(WpsActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity()).setup();
            View txt = page.get().findViewById(R.id.loading_progress_txt);
            AppHarness.waitFor("wallpaper " + i, () -> txt.getVisibility() == View.GONE);
            page.pause().stop().destroy();
        }
        // testImageCount of 6 shows that every load was timed, and inTestServerMode false shows
        // that the test has ended.
        assertEquals(6, AppUtils.testImageCount);
        assertFalse(AppUtils.inTestServerMode);
        // s0 is still listed first but is no longer current, because its images were slower.
        assertEquals(0, (int) AppUtils.mServers.get(0));
        assertEquals((int) AppUtils.mServers.get(1), AppUtils.mServerIDX);
        assertEquals(AppUtils.mServerIDX, MySharedPreferences.getInstance(tab.getActivity()).getServerIDX());
    }
}
