/*
 * A MIDI button press starts one player's forward search timer and its release stops it; the
 * search timer serves a playing, unpaused player, the frame search timer any other case.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SearchForwardHandler extends MidiAction {

	private AbstractConsoleController mixer;

	SearchForwardHandler(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {

		final int midiValue = stroke.getData2();
		SoundPlayerPanel soundPlayerPanel = null;

		// playerid is one-based, so player 2 uses index 1; if the search timer slot is null, the
		// frame timer branch runs even during playback.
		if ( (soundPlayerPanel = mixer.getSoundPlayerPanel(playerid)).isPlaying()
				&& ! (soundPlayerPanel.getPlayer().isPaused())
				&& mixer.searchForwardTimer[playerid-1] != null) {
				if (midiValue >= mixer.data2PressedValue) {
					// The isRunning check keeps repeated press strokes from restarting a running
					// timer.
					if ( ! mixer.searchForwardTimer[playerid-1].isRunning() ){
						mixer.searchForwardTimer[playerid - 1].start();
					}
				} else if (mixer.searchForwardTimer[playerid-1].isRunning()) {
					mixer.searchForwardTimer[playerid - 1].stop();
				}

		} else if (mixer.frameSearchForwardTimer[playerid-1] != null) {
			if (midiValue >= mixer.data2PressedValue) {
				if ( ! mixer.frameSearchForwardTimer[playerid-1].isRunning() ){
					mixer.frameSearchForwardTimer[playerid - 1].start();
				}
			} else if (mixer.frameSearchForwardTimer[playerid-1].isRunning()) {
				mixer.frameSearchForwardTimer[playerid - 1].stop();
			}
		}

	}

}
