package solvato;

import java.awt.GraphicsConfiguration;
import java.io.File;
import java.util.logging.Logger;

/**
 * Frame whose glass pane shows the last saved snapshot of its content
 * (stored as a png file in the state directory) until it is refreshed.
 */
public abstract class AppStateFrame extends FullscreenFrame {

    public static void enableGlassPane(boolean enable) {
        enabled = enable;
    }
    public static boolean enabled = true;

    public AppStateFrame(GraphicsConfiguration gfxConfiguration) {
        super(gfxConfiguration);

        // The flag is read here, so with it off no glass pane is created.
        if (enabled) {
            glassPane = new GlassPane(this);
            setGlassPane(glassPane);
            glassPane.setVisible(true);
            // getStateDirectory is called from this constructor before subclass fields are set, so
            // implementations must not depend on them.
            glassPane.loadSnapshot();
        }
    }

    public final void refreshGlassPane() {
        if (enabled) {
            glassPane.clearSnapshot();
        }
    }
    protected Logger logger = Logger.getLogger(getClass().getName());    
    String stateFileName = "appstate.png";
    GlassPane glassPane;

    public abstract File getStateDirectory();

    public final File getStateFile() {
        return new File(getStateDirectory(), stateFileName);
    }
}
