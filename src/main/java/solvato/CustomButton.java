package solvato;

import javax.swing.JButton;

/**
 * Button drawn entirely by its UI (e.g. an ImageButtonUI); it names its text and icon by key.
 */
public abstract class CustomButton extends JButton {

	public abstract String getTextKey();

	public abstract String getIconKey();
}
