package solvato;

/**
 * Runs on the event thread and clicks play, which ends the ramp-down by toggling playback.
 */
final class PlayRampDownDoneTask implements Runnable {
	private PlayRampDownTask fader;
	PlayRampDownDoneTask(PlayRampDownTask fader) {
		this.fader = fader;
	}
	public final void run() {
		fader.playButton.soundPlayer.getPlayButton().doClick(0);
	}
}
