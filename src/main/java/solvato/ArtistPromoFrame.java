/*
 * Opens a centred window that holds an embedded browser, then loads the given promotion address
 * into it. Closing the window disposes it instead of ending the program.
 */
package solvato;

import com.solvato.umjbrowser.UMJBrowser;

import java.awt.BorderLayout;
import java.util.logging.Logger;
import javax.swing.WindowConstants;

public final class ArtistPromoFrame extends BaseFrame {
    private final UMJBrowser browser;

    public ArtistPromoFrame(String promoURL) {
        Logger.getLogger(getClass().getName());
        browser = new UMJBrowser("MixStudio Artists");
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(browser, "Center");
        setSize(660, 510);
        addWindowListener(new ArtistPromoCloseListener(this));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(null);
        // The window is shown before loading starts, so the page loads into a visible window.
        setVisible(true);
        System.out.println("promoURL = " + promoURL);
        browser.loadURL(promoURL);
    }

}
