package solvato;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

/**
 * Top-level window of the application: the main frame, the splash and the setup and preferences
 * windows are built on it.
 */
public class BaseDialog2 extends JFrame {

	public BaseDialog2() {
		super();
	}

	public BaseDialog2(String title) {
		super(title);
	}

	public BaseDialog2(GraphicsConfiguration gc) {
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
