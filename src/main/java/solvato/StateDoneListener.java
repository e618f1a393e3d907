/*
 * Listener that waits until a track-loading worker reaches DONE, reads its track list and starts
 * an ID3 tag reader on it. When the reader later reports task_done, TaskDoneForwarder refreshes
 * the panel's table. Errors from the worker are logged, and a null list ends the chain.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class StateDoneListener implements PropertyChangeListener {

	private SwingWorker worker;
	/**
	 * Package-visible so that TaskDoneForwarder can reach the panel through this listener.
	 */
	final FileArchivePanel owner;

	StateDoneListener(FileArchivePanel owner, SwingWorker trackReader) {
		this.owner = owner;
		this.worker = trackReader;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("state")) {
			// The cast is safe only after the name check, because only "state" events carry a
			// StateValue.
			SwingWorker.StateValue state = (SwingWorker.StateValue) evt.getNewValue();
			if (state.equals(SwingWorker.StateValue.DONE)) {
				ArrayList<AudioTrack> audioTracks = null;

				try {
					audioTracks = (ArrayList<AudioTrack>) worker.get();
				} catch (InterruptedException e1) {
					owner.logger.log(Level.WARNING, "", e1);
				} catch (ExecutionException e1) {
					owner.logger.log(Level.WARNING, "", e1);
				}

				if (audioTracks == null)
					return;

				Id3TagReader trackReader = new Id3TagReader(audioTracks);
				// The listener is attached before execute, so the reader's completion event cannot
				// fire before anyone is listening.
				trackReader.addPropertyChangeListener(new TaskDoneForwarder(this));

				trackReader.execute();

			}
		}
	}

}
