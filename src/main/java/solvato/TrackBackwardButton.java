/*
 * Button that loads the previous track. Through TrackBackwardWorkerListener, it resumes playback
 * once the load finishes, if the player was playing when clicked.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.SwingWorker;

public final class TrackBackwardButton extends ObservableButton {
	public TrackBackwardButton(SoundPlayerPanel soundPlayer) {
		super(soundPlayer, "soundplayer,b_track_backward", "trackBackward");
		skinItNew("dualsoundplayer/soundplayer/searchpanel/button[@id='tb']");
	}

	public final void actionPerformed(ActionEvent e) {
		// Captured before the load starts and handed to the listener, which resumes playback only
		// when this is true.
		boolean resumeOnSuccess = soundPlayer.isPlaying();
		SwingWorker worker = soundPlayer.loadPreviousTrack();
		// A null worker means no load was started, and in that case observers are not told of the
		// click.
		if(worker == null) {
			return;
		}
		worker.addPropertyChangeListener(new TrackBackwardWorkerListener(this, worker, resumeOnSuccess));
		notifyObservableButtonListeners(ButtonState.STATE_CLICKED);
	}

	public final String getSkinKey() {
		return ControlId.SP_BUTTON_TRACK_BACKWARD.getId()+"_"+deck.getNumber();
	}

	public final String getSkinName() {
		return ControlId.SP_BUTTON_TRACK_BACKWARD.getQualifiedId();
	}
	
	public final String getComponentState() {
		return getObservableButtonState().getLabel();
	}
}
