/*
 * Paints a progress bar from two images: first the inactive image stretched over the whole
 * component, then the active image clipped to the completed fraction. Until both images are
 * loaded, the basic painting is used.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * Progress bar drawn from two images: the inactive image as the bar, the active one over the part
 * done.
 */
public final class ProgressBarUi extends BasicProgressBarUI {

	private BufferedImage inactiveImage;
	private BufferedImage activeImage;

	public void setInactiveImage(URL url) {
		inactiveImage = IconLoader.loadImage(url);
	}

	public void setActiveImage(URL url) {
		activeImage = IconLoader.loadImage(url);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		if (inactiveImage == null || activeImage == null) {
			super.paint(g, c);
			return;
		}
		// Works on a copy so the clip does not stay on the caller's Graphics; the copy is disposed
		// at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.drawImage(inactiveImage, 0, 0, c.getWidth(), c.getHeight(), null);
		// Example: width 200 at 0.35 complete gives 70 pixels of active image, since the int cast
		// truncates.
		int done = (int) (c.getWidth() * progressBar.getPercentComplete());
		g2.clipRect(0, 0, done, c.getHeight());
		g2.drawImage(activeImage, 0, 0, c.getWidth(), c.getHeight(), null);
		g2.dispose();
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		// The inactive image's own size is the preferred size.
		return inactiveImage != null ? new Dimension(inactiveImage.getWidth(), inactiveImage.getHeight()) : super.getPreferredSize(c);
	}
}
