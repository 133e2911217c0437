package all.black.dating;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;

/**
 * Starts the stub configuration server on this machine with the data file given as the first
 * argument, then starts the app under Robolectric (AppRun) and prints its main screen.
 */
public class Launcher {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        server.ConfigServer.start(8321, "stub-token", new File(args.length > 0 ? args[0] : "stubs/data.json"));
        Result result = new JUnitCore().run(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
