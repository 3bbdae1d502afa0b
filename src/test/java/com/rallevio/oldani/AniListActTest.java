/*
 * Drives the episode list screen under Robolectric, opening it through a tap on MainAct's grid so
 * it receives the intent the app itself builds. A loopback HTTP server started once per class
 * answers every request. Paths ending in .jpg get the bytes of a bundled PNG, and anything else
 * gets plain text. Each path is recorded in requested so tests can check which thumbnails were
 * fetched. A URL stream handler factory reroutes https URLs to that server, and read state is
 * written through ConfHelper before a screen is opened.
 */
package com.rallevio.oldani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.facebook.ads.AdView;
import com.rallevio.oldani.helper.ConfHelper;
import com.rallevio.oldani.helper.ImageHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The episode list, opened with the intent MainAct sends. There is no internet here: a local
 * HTTP server stands in for the thumbnail host, and https URLs are redirected to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h300dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AniListActTest {

    /**
     * Titles as the grid shows them; the notes name the episode each test relies on lacking a
     * second title or a video id.
     */
    static final String FROG = "개구리 왕눈이";   // grid position 0; episode 3 has no title2
    static final String CONAN = "미래소년 코난";  // grid position 1; episode 3 has no v= id
    /**
     * Row text colours: GREY marks episodes in the read list, BLUE the rest, as the first test
     * asserts.
     */
    static final int GREY = 0xFF999999;
    static final int BLUE = 0xFF114477;

    static HttpServer server;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads; it is
     * never cleared, so paths pile up across all tests in the class.
     */
    static final List<String> requested = Collections.synchronizedList(new ArrayList<String>());

    Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startImageServer() throws IOException {
        // Later assertions expect this image to decode to a bitmap 48 pixels wide.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/a05.png"));
        // Port 0 lets the system pick a free port and backlog 0 takes the default; binding
        // loopback keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                requested.add(path);
                // A non-.jpg path gets a text body that does not decode, which is how
                // thumbnailDownloadFailsToNull gets its null.
                byte[] body = path.endsWith(".jpg") ? png : "not an image".getBytes();
                // The exact length is sent, so the client reads a fixed-length body rather than a
                // chunked one.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // The factory can be set only once per JVM, and a second call throws an Error, so this
        // runs in @BeforeClass. Returning null for other protocols leaves http and the rest on
        // their default handlers.
        URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
            public URLStreamHandler createURLStreamHandler(String protocol) {
                return !"https".equals(protocol) ? null : new URLStreamHandler() {
                    protected URLConnection openConnection(URL u) throws IOException {
                        // Rebuilds the URL as http on the server's port with the same path and
                        // query, so a thumbnail path such as /vi/<id>/0.jpg reaches the handler
                        // unchanged.
                        return new URL("http", "127.0.0.1", server.getAddress().getPort(), u.getFile()).openConnection();
                    }
                };
            }
        });
    }

    @AfterClass
    public static void stopImageServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Opens the episode list of the title at this grid position, as MainAct does. */
    AniListAct open(int position) {
        // A full MainAct is built and its grid clicked, so the intent comes from the app's click
        // handler rather than being written here.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        GridView grid = main.findViewById(R.id.gv_ani);
        // The position is passed as both the position and the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AniListAct.class, intent).setup().get();
    }

    static ListView list(AniListAct act) {
        return act.findViewById(R.id.lv_ani);
    }

    static View row(ListView list, int position) {
        // A null convertView inflates a fresh row on each call, so callers must fetch the row
        // again after state changes instead of keeping an old view.
        return list.getAdapter().getView(position, null, list);
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void showsTheTitleAndItsEpisodesByNumberWithWatchedOnesGrey() {
        // Stores episode number 2 as read and 1 as the last index (zero-based), so row 1 should be
        // grey and the list should start at it.
        ConfHelper.saveReadNoList(ctx, FROG, 2);
        ConfHelper.saveReadLastIndex(ctx, FROG, 1);
        AniListAct act = open(0);

        assertEquals(FROG, ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        ImageView icon = act.findViewById(R.id.iv_ani);
        assertEquals(R.drawable.a01, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ListView list = list(act);
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            assertEquals((i + 1) + "화", text(row, R.id.tv_title1).getText().toString());
            assertEquals(i == 1 ? GREY : BLUE, text(row, R.id.tv_title1).getCurrentTextColor());
            assertEquals(i == 1 ? GREY : BLUE, text(row, R.id.tv_title2).getCurrentTextColor());
            // FROG's row 2 (episode 3) has no second title, so that view is GONE rather than shown
            // empty.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, text(row, R.id.tv_title2).getVisibility());
        }
        // Restoring last index 1 makes row 1 the first visible one; the short h300dp screen from
        // @Config leaves room to scroll.
        assertEquals(1, list.getFirstVisiblePosition());
        LinearLayout banner = act.findViewById(R.id.fan_banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingAnEpisodeWithAVideoOpensItAndMarksItWatched() {
        AniListAct act = open(0);
        ListView list = list(act);
        // Row 1 is episode 2, so number "2" should join the read list and 1 become the last index.
        list.performItemClick(row(list, 1), 1, 1);

        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The v= id of the episode is turned into a watch URL opened with ACTION_VIEW.
        assertEquals("https://www.youtube.com/watch?v=frogEp00002", view.getDataString());
        assertEquals(Arrays.asList("2"), ConfHelper.getReadNoList(ctx, FROG));
        assertEquals(1, ConfHelper.getReadLastIndex(ctx, FROG));
        // A newly built row shows the new colour, which shows the read list is consulted each time
        // a row is made.
        assertEquals(GREY, text(row(list, 1), R.id.tv_title1).getCurrentTextColor());
    }

    @Test
    public void tappingAnEpisodeWithoutAVideoOnlyShowsAToast() {
        AniListAct act = open(1);
        ListView list = list(act);
        // CONAN's row 2 has no v= id, so only the toast appears: no activity starts and no read
        // state is stored.
        list.performItemClick(row(list, 2), 2, 2);

        assertEquals("애니 영상이 없습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(ConfHelper.getReadNoList(ctx, CONAN).isEmpty());
        // 0 is what is read back when no last index was ever saved.
        assertEquals(0, ConfHelper.getReadLastIndex(ctx, CONAN));
    }

    @Test
    public void rowsShowAPlaceholderUntilTheirThumbnailArrives() throws Exception {
        ListView list = list(open(0));
        ImageView image = row(list, 0).findViewById(R.id.iv_image);
        // Until the download finishes, the row shows no_ani on a white background.
        assertEquals(R.drawable.no_ani, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((ColorDrawable) image.getBackground()).getColor());

        // Polls up to 50 times, 100 ms apart (about 5 seconds), idling the main looper each pass
        // so a posted result can apply. The background turns black once the bitmap is set, and the
        // row is rebuilt each pass because getView returns a new view.
        for (int i = 0; i < 50 && ((ColorDrawable) image.getBackground()).getColor() != Color.BLACK; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            image = row(list, 0).findViewById(R.id.iv_image);
        }
        // This path shows the https thumbnail URL was rerouted to the local server.
        assertTrue(requested.contains("/vi/frogEp00001/0.jpg"));
        assertEquals(Color.BLACK, ((ColorDrawable) image.getBackground()).getColor());
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /** ImageHelper gives null, not a bitmap, for an answer that is no image or for no server. */
    @Test
    public void thumbnailDownloadFailsToNull() throws Exception {
        // Calls the server directly over http, so the https reroute plays no part here.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        assertEquals(48, ImageHelper.getImageByUrl(base + "/thumb.jpg").getWidth());
        assertNull(ImageHelper.getImageByUrl(base + "/text"));

        // Opening and then closing a socket gives a loopback port with, most likely, nothing
        // listening, which covers the no-server case.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        assertNull(ImageHelper.getImageByUrl("http://127.0.0.1:" + closed.getLocalPort() + "/thumb.jpg"));
    }

    @Test
    public void upGoesBack() {
        AniListAct act = open(0);
        // The up arrow must be enabled in the action bar's display options.
        assertTrue((act.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Selecting android.R.id.home must finish the activity.
        shadowOf(act).clickMenuItem(android.R.id.home);
        assertTrue(act.isFinishing());
    }
}
