/*
 * Icon that paints a BusyPainter spinner at its set size and animates it with a Swing timer that
 * repaints the owner component. setIconSize must come before initialize, which builds the painter
 * and the timer. start, stop and paintIcon all need initialize to have run first.
 */
package solvato;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.Timer;

import org.jdesktop.swingx.painter.BusyPainter;

/**
 * Spinning busy indicator shown as the icon of a component.
 */
public class BusyIcon implements Icon {

	private final JComponent owner;
	private Dimension size = new Dimension(16, 16);
	private BusyPainter painter;
	private Timer timer;

	public BusyIcon(JComponent owner) {
		this.owner = owner;
	}

	public void setIconSize(Dimension size) {
		this.size = size;
	}

	/** Prepares the painter and the animation for the icon size. */
	public void initialize() {
		painter = new BusyPainter(size.height);
		timer = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Advances one frame every 100 ms and wraps at the painter's point count; with 8
				// points, frame 7 goes back to 0.
				painter.setFrame((painter.getFrame() + 1) % painter.getPoints());
				owner.repaint();
			}
		});
	}

	public void start() {
		timer.start();
	}

	public void stop() {
		timer.stop();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Paints on a copy of the graphics so that the translation does not leak to the caller.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(x, y);
		painter.paint(g2, owner, size.width, size.height);
		g2.dispose();
	}

	public int getIconWidth() {
		return size.width;
	}

	public int getIconHeight() {
		return size.height;
	}
}
