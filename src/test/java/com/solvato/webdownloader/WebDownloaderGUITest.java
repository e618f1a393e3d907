/*
 * Checks that the web downloader, started through its main with an app name and a data directory,
 * saves plug-ins into that directory's plugins folder. A local HttpServer acts as the HTTP proxy:
 * the standard proxy properties point at it, it records each requested host and path in a shared
 * list, and it answers every request with a body naming the path. After clicking the download
 * button, the test waits for the success label and then checks the requests and the saved files.
 */
package com.solvato.webdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import solvato.UiFixture;

/**
 * The web downloader, started by its own main, fetches the platform's plug-ins into the plugins folder of the
 * data directory it was given. The plug-in host is served by an HTTP proxy on this machine (the standard
 * http.proxyHost/http.proxyPort properties).
 */
public class WebDownloaderGUITest {

    private HttpServer proxy;
    /**
     * Filled on the server's handler thread and read by the test once the success label shows.
     */
    private final List<String> requested = new ArrayList<>();

    @After
    public void stopProxy() {
        if (proxy != null) {
            proxy.stop(0);
        }
    }

    @Test(timeout = 60000)
    public void downloadsThePluginsIntoTheDataDirectory() throws Exception {
        // Port 0 lets the system choose a free port, read back below for the proxy property.
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // A request sent through a proxy carries an absolute URI, so getHost returns the
            // target host.
            requested.add(exchange.getRequestURI().getHost() + exchange.getRequestURI().getPath());
            byte[] body = ("plug-in " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // For codec_aac.so the body is 43 bytes: the 8 of the prefix plus the 35 of the path.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        // Set before main runs, so the downloader's connections go to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));

        File dataDir = Files.createTempDirectory("webdownloader").toFile();
        // Run on the event thread, since main builds Swing components.
        SwingUtilities.invokeAndWait(() -> WebDownloaderGUI.main(new String[] {"TestApp", dataDir.getPath()}));
        WebDownloaderGUI window = UiFixture.inWindow(WebDownloaderGUI.class);
        assertNotNull(window);
        AbstractButton download = (AbstractButton) UiFixture.find(window, "Download Plugins");
        SwingUtilities.invokeAndWait(download::doClick);

        assertTrue(UiFixture.waitFor(() -> UiFixture.find(window, "Plugin successfully downloaded.") instanceof JLabel));
        assertEquals(2, requested.size());
        assertTrue(requested.get(0).startsWith("www.vendor.example/_releases/plugins/aac/"));
        File plugin = new File(new File(dataDir, "plugins"), "codec_aac.so");
        // The body repeats the request path, so equal bytes show that the file came from that
        // request.
        assertArrayEquals(("plug-in /_releases/plugins/aac/codec_aac.so").getBytes(StandardCharsets.UTF_8),
            Files.readAllBytes(plugin.toPath()));
        assertTrue(new File(new File(dataDir, "plugins"), "codec_aac64.so").isFile());
    }
}
