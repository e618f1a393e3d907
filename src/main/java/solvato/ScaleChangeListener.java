/*
 * Applies every slider move to the editor's image view, dividing the slider value by 100, so 150
 * becomes scale 1.5.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ScaleChangeListener implements ChangeListener {
	private ImageEditorDialog editor;
	
	ScaleChangeListener(ImageEditorDialog imageEditorDialog) {
		editor = imageEditorDialog;
	}
	
	public final void stateChanged(ChangeEvent e) {
		double scale = editor.scaleSlider.getValue() / (double) 100;
		editor.imageView.setScale(scale);
	}
}
