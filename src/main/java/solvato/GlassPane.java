/*
 * Glass pane panel that paints a darkened picture of its frame's content. saveSnapshot captures
 * and tints the content pane and writes it as png to the state file. loadSnapshot reads that file
 * once and repaints. clearSnapshot hides the pane and drops the image, so the next load reads the
 * file again.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.jdesktop.swingx.image.ColorTintFilter;

final class GlassPane extends JPanel {

    private BufferedImage snapshot;
    private AppStateFrame frame;

    GlassPane(AppStateFrame frame) {
        super();
        this.frame = frame;
    }

    public final void saveSnapshot() {
        BufferedImage screenshot;
        screenshot = IconLoader.captureComponent(frame.getContentPane(), false);

        // darken the screenshot
        ColorTintFilter filter = new ColorTintFilter(Color.black, 0.7f);
        // Tints in place because the same image is both source and destination; 0.7f sets how
        // strongly black is mixed in.
        filter.filter(screenshot, screenshot);

        try {
            ImageIO.write(screenshot, "png", frame.getStateFile());
        } catch (IOException ex) {
            frame.logger.log(Level.WARNING, "", ex);
        }
    }

    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        // The snapshot is drawn unscaled at the top-left corner; without one the panel paints
        // normally.
        if (snapshot != null) {
            g2.drawImage(snapshot, 0, 0, null);
        } else {
            super.paintComponent(g);
        }
    }

    public final void loadSnapshot() {
        // Same path as frame.getStateFile(), built from the state directory and stateFileName.
        File imageFile = new File(frame.getStateDirectory(), frame.stateFileName);
        if (imageFile.exists()) {
            try {
                if (snapshot == null) {
                    // don't reload the snapshot if it was already loaded once
                    snapshot = ImageIO.read(imageFile);
                }
                
                repaint();
            } catch (Exception ex) {
                frame.logger.log(Level.WARNING, "", ex);
            }
        }
    }

    /**
     * Shows the pane over the content with a wait cursor while the application is busy.
     */
    public final void showBusy() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setVisible(true);
    }

    public final void clearSnapshot() {
        this.setVisible(false);
        snapshot = null;
    }
}
