/*
 * Fades playback in on a background thread. It clicks play on the event thread and waits, then
 * raises the deck volume by 1 per step toward the starting volume, for at most 2500 ms. At the end
 * it sets that volume exactly, holding loading true throughout.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

final class PlayRampUpTask implements Runnable {
	private PlayButton playButton;
	
	PlayRampUpTask(PlayButton playButton) {
		this.playButton = playButton;
	}

	public final void run() {
		playButton.loading = true;
		double effectLevel = 0, max = playButton.deck.getVolume();
		long curTime = System.currentTimeMillis();
		float prevDelay = 2500, factor = 2500 * 2500, rampUpDuration = 2500;
		long numberOfFaderSteps = (long)max;
		try {
			// invokeAndWait throws if it is called on the event thread, so this task must run on
			// its own thread, as rampUp does.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					playButton.soundPlayer.getPlayButton().doClick(0);
				}
			});
		} catch(Exception e) {
			playButton.logger.log(Level.WARNING, "", e);
		}
		while(true) {
			if(System.currentTimeMillis() - curTime > rampUpDuration || (effectLevel += 1) >= max) {
				break;
			}
			playButton.deck.setVolume(effectLevel);
			// Delay follows a square-root curve: short steps first, longer ones towards the end
			float delay = (float)Math.sqrt(((float)(max-effectLevel)*factor)/numberOfFaderSteps);
			try {
				Thread.sleep(((long)(prevDelay - delay)));
			} catch(InterruptedException e) {
				playButton.logger.log(Level.WARNING, "", e);
			}
			prevDelay = delay;
		}
		playButton.deck.setVolume(max);
		playButton.loading = false;
	}
}
