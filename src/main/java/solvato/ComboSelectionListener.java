package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Liste die auf die Combobox fuer die Auswahl des Controllers hoertt
 *
 */
final class ComboSelectionListener implements ActionListener {

	private LightControllerPanel owner;

	/**
	 * Liste die auf die Combobox fuer die Auswahl des Controllers hoertt
	 *
	 * @param controllerPanel
	 *            dieses Panel
	 */
	ComboSelectionListener(final LightControllerPanel controllerPanel) {
		owner = controllerPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// The cast assumes the combo box holds only TrackItem entries. Any other type throws
		// ClassCastException, and an empty selection passes null on.
		final TrackItem selectedItem = (TrackItem) owner.controllerCombo.getSelectedItem();

		owner.showController(selectedItem);
	}
}
