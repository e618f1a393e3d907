/*
 * Closes the editor dialog and sets its result to OK_OPTION, which makes editImage write the edits
 * back.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class OkActionListener implements ActionListener {
	private ImageEditorDialog editor;
	
	OkActionListener(ImageEditorDialog imageEditorDialog) {
		editor = imageEditorDialog;
	}
	
	public final void actionPerformed(ActionEvent e) {
		editor.dispose();
		editor.result = JOptionPane.OK_OPTION;
	}
}
