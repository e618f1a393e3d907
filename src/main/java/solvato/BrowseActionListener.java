/*
 * Forwards a button press to the editor dialog's browseImage, which lets the user pick and load an
 * image file.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseActionListener implements ActionListener {
	private ImageEditorDialog editor;
	
	BrowseActionListener(ImageEditorDialog imageEditorDialog) {
		editor = imageEditorDialog;
	}
	
	public final void actionPerformed(ActionEvent e) {
		editor.browseImage();
	}
}
