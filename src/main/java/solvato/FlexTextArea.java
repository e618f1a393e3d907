package solvato;

import javax.swing.JTextArea;

/**
 * Multi-line text area of the user interface.
 */
public class FlexTextArea extends JTextArea {

	public FlexTextArea() {
		super();
	}

	public FlexTextArea(int rows, int columns) {
		super(rows, columns);
	}
}
