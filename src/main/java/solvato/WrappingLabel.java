package solvato;

import javax.swing.Icon;

import org.jdesktop.swingx.JXLabel;

/**
 * Label of the user interface; it can wrap its text over several lines.
 */
public class WrappingLabel extends JXLabel {

	public WrappingLabel() {
		super();
	}

	public WrappingLabel(String text) {
		super(text);
	}

	public WrappingLabel(Icon icon) {
		super(icon);
	}
}
