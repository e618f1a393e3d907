package solvato;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The program keeps its settings, archive, playlists and skins in the user's home: this listener of the test runs
 * (named in the pom) gives each test class a new, empty home of its own, in the home the build sets.
 */
public class HomePerTestClass extends RunListener {

    private static final String BASE = System.getProperty("user.home");

    @Override
    public void testSuiteStarted(Description description) throws IOException {
        if (description.getTestClass() != null) {
            File home = new File(BASE, description.getClassName());
            FileUtils.deleteDirectory(home);
            home.mkdirs();
            System.setProperty("user.home", home.getAbsolutePath());
        }
    }
}
