/*
 * Routes presses on the play button: a left press toggles playback and a right press starts a
 * special-effect fade. When the player is idle or a fade is already running, it stops the primary
 * fader and runs the secondary fader toward the fade level plus 100. Otherwise it hands the player
 * to startFx.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PlayButtonMouseListener extends MouseAdapter {
	private PlayButton playButton;
	// Left/right mouse button handling
	PlayButtonMouseListener(PlayButton playButton) {
		this.playButton = playButton;
	}

	/**
	 * Reacts to a left or right mouse click on the play button.
	 */
	public final void mousePressed(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) {
			SpecialFxManager sfx = SpecialFxManager.getInstance();
			SoundPlayerPanel activeSpMaster = playButton.getTrack();
			if(!activeSpMaster.isPlaying() || sfx.isFading()) {
				int slaveTrackPlayerId = activeSpMaster.getPlayerId();
				SoundPlayerPanel slaveTrackPlayer = AppContext.getInstance().getSoundPlayer(slaveTrackPlayerId);
				
				if(sfx.isFading()) {
					sfx.primaryFader.stop();
				}
				
				double effectFadeInmilliSecs = slaveTrackPlayer.getFadeLevel() + 100.0;
				double effectTimeMillis = SpecialFxManager.computeFadeTime(slaveTrackPlayer, 4);

				// The dispatcher and the secondary fader are created once and reused; the fader's
				// duration is reset on every use.
				if(sfx.dispatcher == null) {
					sfx.dispatcher = new Bookmark();
					sfx.secondaryFader = new MarkerSlider((int)effectTimeMillis, sfx.dispatcher);
				}
				sfx.dispatcher.targetLevel = effectFadeInmilliSecs;
				sfx.dispatcher.soundPlayer = slaveTrackPlayer;
				sfx.dispatcher.deck = slaveTrackPlayer.getDeck();

				double currentMasterEffectLevel = 0.0;
				if(slaveTrackPlayer.isPlaying())
					currentMasterEffectLevel = slaveTrackPlayer.getDeck().getVolume();

				// Only the part of the fade time that is still to go
				int fullfadeTimeSubset = (int)((effectFadeInmilliSecs - currentMasterEffectLevel) / effectFadeInmilliSecs * effectTimeMillis);
				sfx.secondaryFader.setDuration(fullfadeTimeSubset);
				sfx.secondaryFader.start();
			} else {
				sfx.startFx(activeSpMaster.getPlayerId(), null, false, 4);
			}
		} else {
			playButton.togglePlay();
		}
	}
}
