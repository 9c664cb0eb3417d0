package com.ellaren.alphahdwall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.WallpaperServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the server stand-in, waiting for the app's background work, and
 * starting the app from its launcher activity.
 */
public final class AppHarness {
    private static WallpaperServer sServer;

    /** Starts stubs/server on the port that server_0 names, its config changed by configEdit if given. */
    private static void startServer(Consumer<JsonObject> configEdit) throws Exception {
        File dir = new File("stubs/server");
        if (configEdit != null) {
            File copy = Files.createTempDirectory("server").toFile();
            Files.copy(new File(dir, "wallpapers.json").toPath(), new File(copy, "wallpapers.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
            JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "config.json").toPath()), "UTF-8")).getAsJsonObject();
            configEdit.accept(config);
            Files.write(new File(copy, "config.json").toPath(), config.toString().getBytes("UTF-8"));
            dir = copy;
        }
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_0)).getPort();
        sServer = WallpaperServer.start(port, dir);
    }

    private static void stopServer() {
        if (sServer != null) sServer.stop();
        sServer = null;
    }

    /** The server stand-in around each test, its config changed by configEdit if given. */
    public static ExternalResource server(Consumer<JsonObject> configEdit) {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer(configEdit);
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    /** Runs the main looper until the condition holds, while the app's worker threads go on. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed messages due within the given time run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app as Android would and waits until the config has arrived and the categories are listed. */
    public static CategoryListActivity launch() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        waitFor("the category list", () -> {
            RecyclerView list = activity.findViewById(R.id.category_list);
            return AppUtils.configResult != null && list != null && list.getChildCount() > 0;
        });
        return activity;
    }

    /** Builds the activity that `from` started last, as Android would. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
