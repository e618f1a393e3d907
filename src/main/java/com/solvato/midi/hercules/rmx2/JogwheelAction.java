/*
 * Dispatches a jogwheel turn to one of the console's handlers, using the value from
 * getValueFromMidiStrokeForJogwheel. The static consoleMode picks the route: 0 chooses pitching,
 * scratching or frame search, 1 the FA handler and 2 the playlist handler, while other modes
 * dispatch nothing. Afterwards the current direction is copied into jogwheelLastDirection.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.AbstractConsoleController;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

class JogwheelAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	JogwheelAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		int i = console.getValueFromMidiStrokeForJogwheel(stroke);

		if (console.jogwheelScrolling) {
			console.expandOrCollapseTree = false;
			// While scrolling, every handler below gets deck -1 instead of the stroke's deck, and
			// tree expand or collapse is switched off.
			deckIndex = -1;
		}

		if (ActionMap_HerculesDJConsoleRmx2.consoleMode == 0) {
			SoundPlayerPanel panel = console.getSoundPlayerPanel(deckIndex);

			PlayButton playButton = null;
			if (panel != null) {
				playButton = panel.getPlayButton();
			}
			if (SystemPreferences.getInstance().isVinylMode()) {
				if (AbstractConsoleController.isJogwheelTouchable()) {
					// In vinyl mode with touch support, the wheel pitches only when it is not
					// pressed and a play button exists whose state is neither 0 nor 2; otherwise
					// it scratches.
					if (((!console.jogwheelPressed.get(deckIndex)) && (playButton != null) &&
						(playButton.getState() != 2) && (playButton.getState() != 0))) {
						console.jogwheelForPitching(deckIndex, i);
					} else {
						console.jogwheelForScratching(deckIndex, i);
					}
				} else {
					console.jogwheelForScratching(deckIndex, i);
				}
			} else if ((panel == null) ||
					((panel.isPlaying()) && (!panel.getPlayback().isPaused()))) {
				// Without vinyl mode, a missing panel or a panel that is playing and not paused
				// means pitching; otherwise the wheel searches frames.
				console.jogwheelForPitching(deckIndex, i);
			} else {
				console.jogwheelForFrameSearching(deckIndex, i);
			}
		} else if (ActionMap_HerculesDJConsoleRmx2.consoleMode == 1) {
			// Jogwheel touch is off only for the length of the handler call and is then set to
			// true.
			AbstractConsoleController.setJogwheelTouchable(false);
			console.jogwheelForFAMode(deckIndex, i);
			AbstractConsoleController.setJogwheelTouchable(true);
		} else if (ActionMap_HerculesDJConsoleRmx2.consoleMode == 2) {
			AbstractConsoleController.setJogwheelTouchable(false);
			console.jogwheelForPlaylistMode(deckIndex, i);
			AbstractConsoleController.setJogwheelTouchable(true);
		}

		console.jogwheelLastDirection = ActionMap_HerculesDJConsoleRmx2.currentJogwheelDirection;
	}
}
