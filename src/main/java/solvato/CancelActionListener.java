/*
 * Closes the editor dialog and records CANCEL_OPTION as its result, so editImage returns the
 * passed image data unchanged.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CancelActionListener implements ActionListener {
	private ImageEditorDialog editor;
	
	CancelActionListener(ImageEditorDialog imageEditorDialog) {
		editor = imageEditorDialog;
	}
	
	public final void actionPerformed(ActionEvent e) {
		editor.dispose();
		editor.result = JOptionPane.CANCEL_OPTION;
	}
}
