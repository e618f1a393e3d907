package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener, der je nach Checkbox die Dauer einer Warnung beim Beenden eines
 * Titels ein- oder ausschaltet
 *
 */
final class CheckBoxEnableListener implements ItemListener {
	/** Setup-Dialog */
	private MixingPreferencesPage owner;

	/**
	 * Listener, der je nach Checkbox die Dauer einer Warnung beim Beenden eines
	 * Titels ein- oder ausschaltet
	 *
	 * @param owner
	 *            das Setup-Dialog
	 */
	CheckBoxEnableListener(final MixingPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {

		// The spinner and label may not exist yet when the checkbox fires, so the update is
		// skipped. Otherwise both follow the checkbox's selection.
		if (owner.songFinishWarningTimeSpinner != null && owner.songFinishWarningLabel != null) {
			owner.songFinishWarningTimeSpinner.setEnabled(owner.songFinishWarningEnabledBox.isSelected());
			owner.songFinishWarningLabel.setEnabled(owner.songFinishWarningEnabledBox.isSelected());
		}
	}
}
