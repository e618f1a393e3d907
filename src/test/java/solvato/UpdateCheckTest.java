package solvato;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The update check asked for from the menu: without its (hidden) update server it fails and says
 * so; an update address on this machine that lists a newer version gets that version offered.
 */
public class UpdateCheckTest {

    private HttpServer server;
    private final CountDownLatch answering = new CountDownLatch(1);

    @After
    public void stopServer() {
        System.clearProperty("solvato.update.url");
        if (server != null) {
            // a server still holding back its answer would keep stop waiting
            answering.countDown();
            server.stop(0);
        }
    }

    @Test(timeout = 60000)
    public void checkWithoutUpdateServerFails() throws Exception {
        Window message = check();
        assertNotNull(UiFixture.find(message, TextLookup.getInstance().getString("updates/message[@id='check_failed']")));
        UiFixture.click(message, "OK");
        assertTrue(UiFixture.waitFor(() -> !progressShowing()));
    }

    @Test(timeout = 120000)
    public void newerVersionIsOffered() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/versions.properties", exchange -> {
            try {
                answering.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = "version=99.0\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("solvato.update.url", "http://localhost:" + server.getAddress().getPort() + "/versions.properties");

        // while the server does not answer yet, the progress shows its text and a Cancel button that, clicked with
        // the mouse, stops the check: the answer that comes after offers nothing
        SwingUtilities.invokeAndWait(MainFrame.getInstance()::checkForUpdates);
        ProgressDialog progress = UiFixture.inWindow(ProgressDialog.class);
        Component text = UiFixture.find(progress, "Checking for updates");
        assertTrue(text.getWidth() >= text.getPreferredSize().width);
        UiFixture.clickWithMouse(UiFixture.find(progress, ActionButton.class));
        assertTrue(UiFixture.waitFor(() -> !progressShowing()));
        answering.countDown();

        Window question = check();
        assertNotNull(UiFixture.find(question, "99.0"));
        UiFixture.click(question, "No");
        assertTrue(UiFixture.waitFor(() -> !progressShowing() && answer() == null));
    }

    /** Runs the check as the menu does and returns the window that answers it. */
    private static Window check() throws Exception {
        SwingUtilities.invokeAndWait(MainFrame.getInstance()::checkForUpdates);
        assertTrue(UiFixture.waitFor(() -> answer() != null));
        return answer();
    }

    private static Window answer() {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && !(window instanceof ProgressDialog) && window != MainFrame.getInstance()) {
                return window;
            }
        }
        return null;
    }

    private static boolean progressShowing() {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof ProgressDialog) {
                return true;
            }
        }
        return false;
    }
}
