package com.solvato.webdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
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

/**
 * The web downloader, started by its own main, fetches the platform's plug-ins into the plugins folder of the
 * data directory it was given. The plug-in host is served by an HTTP proxy on this machine (the standard
 * http.proxyHost/http.proxyPort properties).
 */
public class WebDownloaderGUITest {

    private HttpServer proxy;
    private final List<String> requested = new ArrayList<>();

    @After
    public void stopProxy() {
        if (proxy != null) {
            proxy.stop(0);
        }
    }

    @Test(timeout = 60000)
    public void downloadsThePluginsIntoTheDataDirectory() throws Exception {
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getHost() + exchange.getRequestURI().getPath());
            byte[] body = ("plug-in " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));

        File dataDir = Files.createTempDirectory("webdownloader").toFile();
        SwingUtilities.invokeAndWait(() -> WebDownloaderGUI.main(new String[] {"TestApp", dataDir.getPath()}));
        WebDownloaderGUI window = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof WebDownloaderGUI && w.isShowing()) {
                window = (WebDownloaderGUI) w;
            }
        }
        assertNotNull(window);
        AbstractButton download = find(window, AbstractButton.class, "Download Plugins");
        SwingUtilities.invokeAndWait(download::doClick);

        JLabel result = null;
        while (result == null) {
            Thread.sleep(100);
            result = find(window, JLabel.class, "Plugin successfully downloaded.");
        }
        assertEquals(2, requested.size());
        assertTrue(requested.get(0).startsWith("www.vendor.example/_releases/plugins/aac/"));
        File plugin = new File(new File(dataDir, "plugins"), "codec_aac.so");
        assertArrayEquals(("plug-in /_releases/plugins/aac/codec_aac.so").getBytes(StandardCharsets.UTF_8),
            Files.readAllBytes(plugin.toPath()));
        assertTrue(new File(new File(dataDir, "plugins"), "codec_aac64.so").isFile());
    }

    private static <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            String shown = component instanceof AbstractButton ? ((AbstractButton) component).getText()
                : component instanceof JLabel ? ((JLabel) component).getText() : null;
            if (type.isInstance(component) && shown != null && shown.contains(text)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
