/*
 * A MIDI button press starts one player's backward search timer and its release stops it; the
 * search timer serves a playing, unpaused player, the frame search timer any other case.
 */
package solvato;

import com.solvato.midi.MidiStroke;

//search backward
final class SearchBackwardHandler extends MidiAction {

	private AbstractConsoleController mixer;

	SearchBackwardHandler(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {
		final int midiValue = stroke.getData2();
		SoundPlayerPanel soundPlayerPanel = null;
		// playerid is one-based, so player 2 uses index 1; if the search timer slot is null, the
		// frame timer branch runs even during playback.
		if ( (soundPlayerPanel = mixer.getSoundPlayerPanel(playerid)).isPlaying()
				&& ! (soundPlayerPanel.getPlayer().isPaused())
				&& mixer.searchBackwardTimer[playerid-1] != null) {
			if (midiValue >= mixer.data2PressedValue) {
				// The isRunning check keeps repeated press strokes from restarting a running
				// timer.
				if ( ! mixer.searchBackwardTimer[playerid-1].isRunning() ){
					mixer.searchBackwardTimer[playerid - 1].start();
				}
			} else if (mixer.searchBackwardTimer[playerid-1].isRunning()) {
				mixer.searchBackwardTimer[playerid - 1].stop();
			}
		} else if (mixer.frameSearchBackwardTimer[playerid-1] != null) {
			if (midiValue >= mixer.data2PressedValue) {
				if ( ! mixer.frameSearchBackwardTimer[playerid-1].isRunning() ){
					mixer.frameSearchBackwardTimer[playerid - 1].start();
				}
			} else if (mixer.frameSearchBackwardTimer[playerid-1].isRunning()) {
				 mixer.frameSearchBackwardTimer[playerid - 1].stop();
			}
		}

	}

}
