package solvato;

import java.awt.Color;

/**
 * a WindowEmbedCanvas specialized in targeting iTunes. Attaches to default iTunes window "iTunes".
 */
public final class ITunesWindowCanvas extends WindowEmbedCanvas {
    
    /**
     * Handed to WindowEmbedCanvas as the lookup string for the target window.
     */
    private static String defaultTitle = "iTunes";
    
    public ITunesWindowCanvas() {
        super(defaultTitle);
        this.setBackground(Color.yellow);
    }

}
