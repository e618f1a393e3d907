package solvato;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

/**
 * Top-level window of the application: the main frame, the splash and the setup and preferences
 * windows are built on it.
 */
public class BaseFrame extends JFrame {

	public BaseFrame() {
		super();
	}

	public BaseFrame(String title) {
		super(title);
	}

	public BaseFrame(GraphicsConfiguration gc) {
		super(gc);
	}

	/**
	 * Resizes the window to the preferred height of its content, keeping its width.
	 */
	public void packHeight() {
		Dimension preferred = getPreferredSize();
		setSize(getWidth() > 0 ? getWidth() : preferred.width, preferred.height);
		validate();
	}
}
