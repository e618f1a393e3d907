/*
 * Turns a relative jogwheel stroke into a centered value and records its direction. It then routes
 * the stroke by console mode: player scratching, pitching or frame search in mode 0, file-archive
 * navigation in mode 1, and playlist navigation in mode 2. Other modes route nothing, but the last
 * direction is still stored.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.AbstractConsoleController;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

class JogwheelAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	JogwheelAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		// remap the relative jogwheel value around the center value
		int i1;
		if (stroke.getData2() > console.data2CenterValue) {
			// Values above the center count backward from the maximum: data2 equal to
			// data2MaxValue gives center − 1 (62 with center 63), and one below the maximum gives
			// 61.
			i1 = console.data2CenterValue - (console.data2MaxValue - stroke.getData2() + 1);
		} else {
			// Values at or below the center count forward: data2 1 gives 64.
			i1 = console.data2CenterValue + stroke.getData2();
		}

		stroke.setMidiValues(stroke.getShortMessage().getChannel(),
				stroke.getShortMessage().getCommand(), stroke.getData1(), i1);

		// Called after the stroke is rewritten, so it reads the remapped value.
		console.calcJogwheelDirection(stroke.getData2());

		if (ActionMap_HerculesDJConsole.consoleMode == 0) {
			SoundPlayerPanel gq = console.getSoundPlayerPanel(playerId);
			PlayButton gf = null;

			if (gq != null) {
				gf = gq.getPlayButton();
			}

			if (SystemPreferences.getInstance().isVinylMode()) {
				// Pitching needs a touchable, untouched wheel and a play button whose state is
				// neither 0 nor 2; every other vinyl case scratches.
				if (AbstractConsoleController.isJogwheelTouchable()) {
					if ((!console.jogwheelPressed.get(playerId).booleanValue())
							&& (gf != null)
							&& (gf.getState() != 2)
							&& (gf.getState() != 0)) {
						console.jogwheelForPitching(playerId, stroke);
					} else {
						console.jogwheelForScratching(stroke, playerId);
					}
				} else {
					console.jogwheelForScratching(stroke, playerId);
				}
			} else if ((gq != null)
					&& ((!gq.hasTrack())
					|| (gq.getPlayer().isAtEnd())
					|| (AbstractConsoleController.isJogwheelTouchable() && ((console.jogwheelPressed
							.get(playerId)).booleanValue()))))
				console.jogwheelForFrameSearching(playerId, stroke);
			else {
				console.jogwheelForPitching(playerId, stroke);
			}
		} else if (ActionMap_HerculesDJConsole.consoleMode == 1) {
			console.jogwheelForFAMode(playerId, stroke);
		} else if (ActionMap_HerculesDJConsole.consoleMode == 2) {
			console.jogwheelForPlaylistMode(playerId, stroke);
		}
		// Stored after routing so the next stroke can compare against this one's direction.
		console.jogwheelLastDirection = ActionMap_HerculesDJConsole.currentJogwheelDirection;
	}
}
