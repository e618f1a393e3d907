package solvato;

import javax.swing.Icon;

import org.jdesktop.swingx.JXLabel;

/**
 * Label of the user interface; it can wrap its text over several lines.
 */
public class TextLabel2 extends JXLabel {

	public TextLabel2() {
		super();
	}

	public TextLabel2(String text) {
		super(text);
	}

	public TextLabel2(Icon icon) {
		super(icon);
	}
}
