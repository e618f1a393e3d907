/*
 * Makes the player's cue-play button follow the MIDI button: selected at or above
 * data2PressedValue, deselected below it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerSelectOnPress extends MidiAction {

	private AbstractConsoleController mixer;

	PlayerSelectOnPress(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {

		// The button is looked up on every stroke, press or release.
		final CuePlayButton cuePlayButton = mixer.getSoundPlayerPanel(playerid).getCuePlayButton();

		if (stroke.getData2() >= mixer.data2PressedValue) {
			cuePlayButton.setSelected(true);
		} else {
			cuePlayButton.setSelected(false);
		}
	}

}
