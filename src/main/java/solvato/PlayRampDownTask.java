package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Lowers volume from the current level toward 0 over at most 2 s, then pauses and restores the
 * original volume.
 */
final class PlayRampDownTask implements Runnable {
	final PlayButton playButton;

	PlayRampDownTask(PlayButton playButton) {
		this.playButton = playButton;
	}

	public final void run() {
		playButton.loading = true;
		double effectLevel, max = playButton.deck.getVolume();
		effectLevel = (float)max;
		long curTime = System.currentTimeMillis();
		float prevDelay = 2000, factor = 2000 * 2000, rampDownDuration = 2000;
		long numberOfFaderSteps = (long)max;
		while(true) {
			if(!playButton.loading || System.currentTimeMillis() - curTime > rampDownDuration
					|| (effectLevel -= 1) <= 0) {
				break;
			}
			playButton.deck.setVolume(effectLevel);
			// Delay follows a square-root curve: short steps first, longer ones towards the end
			float delay = (float)Math.sqrt(((float)effectLevel * factor) / numberOfFaderSteps);
			try {
				// Example, max 100: level 99 sleeps 2000-1990 = 10 ms, and level 1 sleeps 283-200
				// = 83 ms.
				Thread.sleep(((long)(prevDelay - delay)));
			} catch(InterruptedException e) {
				playButton.logger.log(Level.WARNING, "", e);
			}
			prevDelay = delay;
		}
		// The click is queued on the event thread, and the volume is restored there right after it.
		SwingUtilities.invokeLater(new PlayRampDownDoneTask(this, max));
		playButton.loading = false;
	}
}
