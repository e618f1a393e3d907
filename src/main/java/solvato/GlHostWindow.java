/*
 * Lazily created 1x1 window that hosts the single FboCanvas. When the GL2 profile exists, the
 * constructor builds the profile, the capabilities and a displayed dummy drawable that the canvas
 * shares, and keeps all of them in static fields. Otherwise the window stays empty, and
 * getCapabilities and getDrawable return null.
 */
package solvato;

import java.awt.BorderLayout;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLCapabilitiesImmutable;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLProfile;
import javax.swing.JWindow;

/**
 * Tiny window that hosts the shared GL canvas.
 */
public final class GlHostWindow extends JWindow {
    private static GLProfile glProfile;
    private static GLCapabilities glCapabilities;
    private static GLAutoDrawable dummyDrawable;
    private static FboCanvas glCanvas;
    private static GlHostWindow instance = null;
    public static boolean ready = false;

    private GlHostWindow() {

        if (GLProfile.isAvailable("GL2")) {
            glProfile = GLProfile.get("GL2");

            // The capabilities must be set before the canvas is created, because the FboCanvas
            // constructor reads them through getCapabilities.
            glCapabilities = new GLCapabilities(glProfile);

            dummyDrawable = GLDrawableFactory.getFactory(glProfile).createDummyAutoDrawable(null, true, glCapabilities, null);
            // Displaying the dummy drawable once realizes its context before the canvas is told to
            // share it.
            dummyDrawable.display();
            glCanvas = new FboCanvas(dummyDrawable);

            getContentPane().add(glCanvas, BorderLayout.CENTER);
        }

        this.setSize(1, 1);
    }


    /**
     * @return the glCapabilities
     */
    public static GLCapabilitiesImmutable getCapabilities() {
        return glCapabilities;
    }


    public static GLAutoDrawable getDrawable() {
        return dummyDrawable;
    }


    public static GlHostWindow getInstance() {
        if (instance == null) {
            instance = new GlHostWindow();
        }

        return instance;
    }


    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
    }
}
