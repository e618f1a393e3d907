/*
 * Transparent panel whose background is drawn by a settable painter before the normal Swing
 * painting.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public final class PaintedBackgroundPanel extends JPanel {
    private BackgroundPainter painter;

    public PaintedBackgroundPanel() {
        setOpaque(false);
    }

    public final void setPainter(BackgroundPainter painter) {
        this.painter = painter;
    }

    protected final void paintComponent(Graphics g) {
        if (this.painter != null) {
            // The painter works on its own copy of the graphics, disposed afterwards, so any state
            // it changes leaves g untouched for the later painting.
            Graphics2D g2d = (Graphics2D)g.create();
            this.painter.paint(g2d, this, getWidth(), getHeight());
            g2d.dispose();
        }
        super.paintComponent(g);
    }
}
