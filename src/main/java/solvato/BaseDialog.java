package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Dialog with an OK and a cancel path, which the subclasses implement.
 */
public abstract class BaseDialog extends JDialog {

	public BaseDialog() {
		super();
	}

	public BaseDialog(Window owner) {
		super(owner);
	}

	public BaseDialog(Frame owner) {
		super(owner);
	}

	/** The user confirmed the dialog. */
	public abstract void ok();

	/** The user cancelled the dialog. */
	public abstract void cancel();

	/**
	 * Shows or hides the dialog; a modal dialog returns only when it is closed.
	 */
	public void showDialog(boolean visible) {
		setVisible(visible);
	}

	/** Ends the dialog once its work is done. */
	protected void finish() {
		dispose();
	}

	/**
	 * Resizes the dialog to the preferred height of its content, keeping its width.
	 */
	public void packHeight() {
		Dimension preferred = getPreferredSize();
		setSize(getWidth() > 0 ? getWidth() : preferred.width, preferred.height);
		validate();
	}
}
