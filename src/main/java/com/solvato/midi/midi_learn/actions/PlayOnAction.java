/*
 * Clicks the play button only when the player is not playing, so repeated start messages change
 * nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class PlayOnAction extends SimpleAction {
	PlayOnAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (!this.getSoundPlayerPanel(i).isPlaying()) {
			this.getSoundPlayerPanel(i).getPlayButton().doClick(0);
		}
	}
}
