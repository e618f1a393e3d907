/*
 * Waits for the previous-track load to finish, then resumes playback when the load returned true
 * and the player had been playing. A failed or interrupted get is logged, and nothing resumes.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class TrackBackwardWorkerListener implements PropertyChangeListener {
	private SwingWorker worker;
	private boolean resumeOnSuccess;
	private TrackBackwardButton button;

	TrackBackwardWorkerListener(TrackBackwardButton button, SwingWorker worker, boolean resumeOnSuccess) {
		this.button = button;
		this.worker = worker;
		this.resumeOnSuccess = resumeOnSuccess;
	}

	public final void propertyChange(PropertyChangeEvent evt) {
		// Checked first, so get is only called on a finished worker and returns without waiting.
		if(DialogFrameHelper.isDone(evt)) {
			try {
				Boolean result = (Boolean)worker.get();
				if(result && resumeOnSuccess) {
					button.soundPlayer.resumePlayback(true);
				}
			} catch(InterruptedException e) {
				button.logger.log(Level.WARNING, "", e);
			} catch(ExecutionException e) {
				button.logger.log(Level.WARNING, "", e);
			}
		}
	}
}
