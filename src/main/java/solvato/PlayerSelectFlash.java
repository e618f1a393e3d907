/*
 * On a press stroke, selects the player's cue-play button and at once deselects it; strokes below
 * data2PressedValue do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerSelectFlash extends MidiAction {

	private AbstractConsoleController mixer;

	PlayerSelectFlash(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {

		if (stroke.getData2() >= mixer.data2PressedValue) {
			final CuePlayButton cuePlayButton = mixer.getSoundPlayerPanel(playerid).getCuePlayButton();
			// The second call leaves the button deselected afterwards.
			cuePlayButton.setSelected(true);
			cuePlayButton.setSelected(false);
		}
	}

}
