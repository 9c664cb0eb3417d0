// The start: runs the stand-in server and then the app under Robolectric (its host here) through JUnit.
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;

import server.WallpaperServer;

public class Start {
    public static void main(String[] args) throws Exception {
        WallpaperServer server = WallpaperServer.start(8765, new File("stubs/server"));
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTestHeader());
            System.out.println(failure.getTrace());
        }
        if (result.wasSuccessful()) System.out.println("OK");
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
