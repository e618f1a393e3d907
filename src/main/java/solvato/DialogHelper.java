/*
 * Static wrappers around JOptionPane for message, error, confirm and option dialogs, many of them
 * aliases that forward to one another. Confirm and option variants return the JOptionPane result
 * unchanged. The width-taking message variant first wraps its text in HTML so that Swing lays it
 * out at a fixed width.
 */
package solvato;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Message, confirm and option dialogs over a parent component.
 */
public final class DialogHelper {

	/**
	 * Private constructor; the class holds only static helpers and is never instantiated.
	 */
	private DialogHelper() {
	}

	/** The message as HTML wrapped at the given width in pixels. */
	static String wrap(int width, String message) {
		// Swing renders text that starts with <html> as HTML, and the CSS width fixes the line
		// length; for example, width 300 wraps the text at about 300 pixels. Characters such as <
		// inside the message are read as markup.
		return "<html><body style=\"width:" + width + "px\">" + message + "</body></html>";
	}

	public static void showMessage(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** An information message wrapped at the given width in pixels. */
	public static void showMessage(Component parent, int width, String message, String title) {
		// The wrapped string replaces the plain message, so long text breaks into lines instead of
		// forming one wide dialog.
		JOptionPane.showMessageDialog(parent, wrap(width, message), title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** A message of the given JOptionPane message type. */
	public static void showMessage(Component parent, Object message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	public static void showMessageDialog(Component parent, Object message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	public static void showError(Component parent, Object message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void showErrorDialog(Component parent, Object message, String title) {
		showError(parent, message, title);
	}

	/**
	 * @return the JOptionPane answer, e.g. YES_OPTION (0)
	 */
	public static int showConfirmDialog(Component parent, Object message, String title, int optionType) {
		// Returns CLOSED_OPTION (-1) when the dialog is closed without a choice; this overload
		// shows a question message.
		return JOptionPane.showConfirmDialog(parent, message, title, optionType);
	}

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static int confirm(Component parent, Object message, String title, int optionType) {
		return showConfirmDialog(parent, message, title, optionType);
	}

	public static int confirm(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static int showConfirm(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static int showDialog(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirmDialog(parent, message, title, optionType, messageType);
	}

	/**
	 * @return the index of the chosen option, or the JOptionPane answer if options is null
	 */
	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType) {
		// With null options, Swing shows the buttons for optionType and returns their JOptionPane
		// answer; a null icon gives the default icon for messageType.
		return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, null, null, null);
	}

	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType,
			Object icon, Object[] options, Object initialValue) {
		// The icon is cast to Icon, so a non-null value of any other type throws
		// ClassCastException here.
		return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, (Icon) icon, options, initialValue);
	}
}
