/*
 * Builds a frame that holds an embedded web browser, registers itself as the browser's listener,
 * and loads the given address. Links to external pages open in the desktop browser. All of the
 * work happens in the constructor, and the frame and browser are kept in fields.
 */
package solvato;

import com.solvato.jwebkit.JWebKit;
import com.solvato.jwebkit.JWebKitListener;

import java.awt.BorderLayout;
import java.util.logging.Logger;
import javax.swing.WindowConstants;

public final class PromoBrowserFrame
    extends ArtistPromotion
    implements JWebKitListener {
    final JWebKit browser;
    private final BaseFrame frame;

    public PromoBrowserFrame(String url) {
        Logger.getLogger(
                getClass().getName());
        frame = new BaseFrame();
        frame.setSize(800, 600);
        // EXIT_ON_CLOSE exits the application; it is replaced below by DISPOSE_ON_CLOSE, which
        // disposes only this window.
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        browser = new JWebKit();
        frame.setTitle("MixStudio Artist Promotion");
        browser.setOpenExternalLinksInDesktop(true);
        browser.addJWebKitListener(this);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(browser, "Center");
        // The close listener closes the browser. With DISPOSE_ON_CLOSE set next, the window is
        // then disposed without ending the program.
        frame.addWindowListener(
                new PromoBrowserCloseListener(this));
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        // Shown again after the browser has been added and the frame re-centred, so the frame
        // appears with its content before loading starts.
        frame.setVisible(true);
        browser.loadURL(url);
    }

    /**
     * Browser callback for a finished frame load; no action is taken.
     */
    public final void didFinishLoadForFrame() {
    }
}
