package solvato;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message and confirm dialogs used during start-up and by the file archive.
 */
public class Dialogs {

	protected Dialogs() {
	}

	public static void showMessage(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message);
	}

	/** A message of the given JOptionPane message type, without parent. */
	public static void showMessage(String message, String title, int messageType) {
		JOptionPane.showMessageDialog(null, message, title, messageType);
	}

	/** An information message wrapped at the given width in pixels. */
	public static void showMessage(Component parent, int width, String message, String title) {
		DialogHelper.showMessage(parent, width, message, title);
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	public static void showInfo(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
	}

	public static void showError(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	/** An error message wrapped at the given width in pixels. */
	public static void showError(Component parent, int width, String message, String title) {
		JOptionPane.showMessageDialog(parent, DialogHelper.wrap(width, message), title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Asks for confirmation and runs <code>onYes</code> if the user answers yes.
	 *
	 * @return the JOptionPane answer
	 */
	public static int showConfirm(Runnable onYes, Component parent, String message, String title, int optionType) {
		int answer = JOptionPane.showConfirmDialog(parent, message, title, optionType);
		if (answer == JOptionPane.YES_OPTION) {
			onYes.run();
		}
		return answer;
	}
}
