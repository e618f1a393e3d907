/*
 * Draws a countdown badge over a layered component, driven by a one-second Swing timer.
 * startCountdown sets the shared countdown field and starts the timer. On each tick,
 * CountdownTickListener decrements the field, marks the layer dirty so paintLayer redraws, and
 * runs the target once the count has reached zero.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import javax.swing.Timer;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.BufferedLayerUI;

public final class CountdownLayerUI extends BufferedLayerUI {
	private Color color = new Color(150, 21, 9);
	int countdown = 0;
	Timer timer;
	private static AlphaComposite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f);

	protected final void paintLayer(Graphics2D g2, JXLayer l) {
		super.paintLayer(g2, l);
		if(countdown > 0) {
			String countString = Integer.toString(countdown);
			g2.setColor(color);
			g2.setFont(UiColors.getInstance().badgeFont);
			FontMetrics fontMetrics = g2.getFontMetrics();
			int stringWidth = fontMetrics.stringWidth(countString);

			// This is the top-left corner that centres the 22-pixel circle: a 100 by 40 layer
			// gives (39, 9).
			int w = (l.getWidth()-22)/2;
			int h = (l.getHeight()-22)/2;
			g2.setComposite(composite);
			g2.fillOval(w, h, 22, 22);
			g2.setColor(Color.white);
			g2.drawString(countString, (l.getWidth() - stringWidth) / 2, (l.getHeight() - fontMetrics.getHeight()) / 2 + 5 + ((fontMetrics.getDescent() + fontMetrics.getAscent()) / 2));
			g2.dispose();
		}
	}

	public final void startCountdown(int seconds, Runnable target) {
		// The timer and its listener are built once and reused. The zero initial delay makes the
		// first tick fire at once, so startCountdown(3) shows 2 almost immediately and runs the
		// target about three seconds later.
		if(timer == null) {
			timer = new Timer(1000, new CountdownTickListener(this, target));
			timer.setInitialDelay(0);
			timer.setRepeats(true);
		}
		// Stopping first means a running countdown restarts from the new value.
		timer.stop();
		countdown = seconds;
		setDirty(true);
		timer.start();
	}

	// setDirty is protected, so the tick listener repaints through here
	void markDirty() {
		setDirty(true);
	}
}
