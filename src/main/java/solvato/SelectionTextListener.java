package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Copies the item selected in the combo box into the text field.
 */
final class SelectionTextListener implements ItemListener {

	SelectionTextListener(FileRenamer filerenamer) {
		renamer = filerenamer;
	}

	public final void itemStateChanged(ItemEvent itemevent) {
		// Runs on select and deselect alike; combo items must be Strings or null, or the cast
		// throws.
		renamer.selectionField.setText(((String) renamer.selectionComboBox.getSelectedItem()));
	}

	private FileRenamer renamer;
}
