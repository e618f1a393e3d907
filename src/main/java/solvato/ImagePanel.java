/*
 * Panel that fills its area with the panel background colour and draws its image at the top-left,
 * painting nothing when the image is null.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class ImagePanel extends JPanel { 
	private Image image;

	ImagePanel(DemoDialog owner, Image img) {
		super();
		image = img;
	}

	@Override
	public final void paintComponent(Graphics g) {
		if (image != null) {
			g.setColor(UiColors.panelBackground);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(image, 0, 0, null);
		}
	}
}
