package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Panel look that paints an image as the panel's background and sizes the panel to it.
 */
public class BackgroundPanelUI extends BasicPanelUI {

	private ImageIcon backgroundIcon;

	public void setBackgroundImage(URL url) {
		backgroundIcon = url != null ? new ImageIcon(url) : null;
	}

	public ImageIcon getBackgroundIcon() {
		return backgroundIcon;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		if (backgroundIcon != null) {
			backgroundIcon.paintIcon(c, g, 0, 0);
		}
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		return backgroundIcon != null ? new Dimension(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight()) : null;
	}
}
