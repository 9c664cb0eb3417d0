/*
 * Tests how the app picks a server and how it reacts when a thumbnail fails. After a category
 * opens, AppUtils.mServers must hold all three server indices, and the current mServerIDX must be
 * one of them. A local socket then resets each connection once the request has arrived, and a
 * thumbnail is pointed at it. After the failure, the database row of that thumbnail's filename is
 * marked and mServerIDX moves to the second entry of mServers.
 */
package com.ellaren.alphahdwall;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.drawee.ThumbDraweeView;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first server to answer is used; a thumbnail whose connection is reset marks its row and switches server. */
@RunWith(RobolectricTestRunner.class)
public class ServerChoiceJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    @Test
    public void firstAnswerWinsAndAResetThumbnailMarksItsRowAndSwitchesServer() throws Exception {
        WpsListNewFragment tab = WallpaperPageJobTest.openCategory();
        // mServers fills as servers answer, so the test waits until all three indices are there.
        AppHarness.waitFor("all three servers", () -> AppUtils.mServers.size() == 3);
        assertTrue(AppUtils.mServers.containsAll(Arrays.asList(0, 1, 2)));
        assertTrue(AppUtils.mServers.contains(AppUtils.mServerIDX));

        // a server that resets every connection once the request has arrived
        ServerSocket reset = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // The loop ends only when the socket is closed: accept then throws, and the catch ends the
        // thread quietly.
        Thread resetter = new Thread(() -> {
            try {
                while (true) {
                    Socket s = reset.accept();
                    // The request is read first so the reset happens after the client has sent its
                    // request, not while it connects.
                    s.getInputStream().read(new byte[4096]);
                    // A zero linger time makes close send a TCP reset instead of a normal FIN, so
                    // the client sees "connection reset".
                    s.setSoLinger(true, 0);
                    s.close();
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread does not keep the test JVM running if the socket is never closed.
        resetter.setDaemon(true);
        resetter.start();
        RecyclerView thumbs = tab.getView().findViewById(R.id.wps_list);
        String filename = ((WpsListAdapter) thumbs.getAdapter()).getItem(0).getFilename();
        ThumbDraweeView thumb = (ThumbDraweeView) ((ViewGroup) thumbs.getChildAt(0)).getChildAt(0);
        // A one-element array lets the listener's callback hand the failure message back to the
        // waiting thread.
        String[] failure = new String[1];
        // The URI keeps the /s0/thumbs/ path shape, but the host and port are the resetting
        // socket.
        thumb.setPhotoUri(Uri.parse("http://127.0.0.1:" + reset.getLocalPort() + "/s0/thumbs/" + filename + ".jpg"), tab);
        ((AbstractDraweeController) thumb.getController()).addControllerListener(new BaseControllerListener<Object>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                failure[0] = String.valueOf(throwable.getMessage());
            }
        });
        AppHarness.waitFor("the failed load", () -> failure[0] != null);
        reset.close();
        assertTrue(failure[0], failure[0].contains("reset"));
        // The lookup getTopId(999, 999) must give the failed thumbnail's filename as a number,
        // which shows that its row was marked.
        assertEquals(Integer.parseInt(filename), AppDatabase.getInstance(tab.getContext()).getTopId(999, 999));
        // After the failure, the current server is the second entry in mServers.
        assertEquals(AppUtils.mServers.get(1), Integer.valueOf(AppUtils.mServerIDX));
        assertFalse(AppUtils.needChangeMainServer);
    }
}
