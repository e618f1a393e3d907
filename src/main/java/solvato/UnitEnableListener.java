package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener, der je nach Checkbox die Option fuer den ersten Beat ein- oder
 * ausschaltet
 *
 */
final class UnitEnableListener implements ItemListener {
	/** Setup-Dialog */
	private MixingPreferencesPage owner;

	/**
	 * Listener, der je nach Checkbox die Option fuer den ersten Beat ein- oder
	 * ausschaltet
	 *
	 * @param owner
	 *            das Setup-Dialog
	 */
	UnitEnableListener(final MixingPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {
		// The first-beat box is usable only while the first-cue-point box is ticked. Disabling it
		// leaves its own selection unchanged.
		owner.loadFirstBeatBox.setEnabled(owner.loadFirstCuePointBox.isSelected());
	}
}
