/*
 * Button that loads the track chosen by getNextTrack. Through TrackForwardWorkerListener, it
 * resumes playback after a successful load if the player was playing when clicked.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.SwingWorker;

public final class TrackForwardButton extends ObservableButton {
	public TrackForwardButton(SoundPlayerPanel soundPlayer) {
		super(soundPlayer, "soundplayer,b_track_forward", "trackForward");
		skinPath = "dualsoundplayer/soundplayer/searchpanel/button[@id='tf']";
		newSkinFormat = true;
		updateUI();
	}

	public final void actionPerformed(ActionEvent e) {
		// Captured before the load starts; the listener resumes playback only when this is true.
		boolean resumeOnSuccess = soundPlayer.isPlaying();
		SwingWorker worker = soundPlayer.loadTrack(soundPlayer.getNextTrack(true, true), true);
		// A null worker means no load was started, and no click is reported to observers.
		if(worker == null) {
			return;
		}
		worker.addPropertyChangeListener(new TrackForwardWorkerListener(this, worker, resumeOnSuccess));
		notifyObservableButtonListeners(ButtonState.STATE_CLICKED);
	}

	public final String getSkinKey() {
		return ControlId.SP_BUTTON_TRACK_FORWARD.getId()+"_"+deck.getNumber();
	}

	public final String getSkinName() {
		return ControlId.SP_BUTTON_TRACK_FORWARD.getQualifiedId();
	}
	
	public final String getComponentState() {
		return getObservableButtonState().getLabel();
	}
}
