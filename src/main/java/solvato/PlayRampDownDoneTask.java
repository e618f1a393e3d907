package solvato;

/**
 * Runs on the event thread and clicks play, which ends the ramp-down by toggling playback, then
 * restores the volume the ramp started from.
 */
final class PlayRampDownDoneTask implements Runnable {
	private PlayRampDownTask fader;
	private double restoreLevel;
	PlayRampDownDoneTask(PlayRampDownTask fader, double restoreLevel) {
		this.fader = fader;
		this.restoreLevel = restoreLevel;
	}
	public final void run() {
		fader.playButton.soundPlayer.getPlayButton().doClick(0);
		fader.playButton.deck.setVolume(restoreLevel);
	}
}
