/*
 * Listener that waits for a track-loading worker to finish, takes its track list and starts a
 * replay-gain worker on it. The replay-gain worker gets a callback that clears the panel's
 * selection and refreshes. An interrupted or failed load is logged, and a null list ends the chain
 * there.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class ListWorkerCompletionListener implements PropertyChangeListener {

	private SwingWorker worker;
	/**
	 * Package-visible so that TaskDoneRunnable can reach the panel through this listener.
	 */
	final FileArchivePanel owner;
	
	ListWorkerCompletionListener(FileArchivePanel owner, SwingWorker trackReader) {
		this.owner = owner;
		this.worker = trackReader;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (DialogFrameHelper.isDone(evt)) {
			ArrayList<AudioTrack> audioTracks = null;

			try {
				// If the worker failed, the exception is logged below and audioTracks stays null,
				// which stops the chain.
				audioTracks = (ArrayList<AudioTrack>) worker.get();
			} catch (InterruptedException e1) {
				owner.logger.log(Level.WARNING, "", e1);
			} catch (ExecutionException e1) {
				owner.logger.log(Level.WARNING, "", e1);
			}

			if (audioTracks == null)
				return;

			Runnable renamer = new TaskDoneRunnable(ListWorkerCompletionListener.this);

			ReplayGainWorker rpg = new ReplayGainWorker(audioTracks, renamer);
			rpg.execute();
		}
	}

}
