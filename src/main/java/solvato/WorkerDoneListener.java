/*
 * Waits for its worker to reach the DONE state and, when the worker returned a non-empty track
 * list, starts a BpmAnalysisWorker on those tracks.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;
import javax.swing.SwingWorker.StateValue;

final class WorkerDoneListener implements PropertyChangeListener {

	private SwingWorker<ArrayList, Void> worker;
	private FileArchivePanel owner;
	
	WorkerDoneListener(FileArchivePanel owner, SwingWorker<ArrayList, Void> worker) {
		
		this.owner = owner;
		this.worker = worker;
	}
	
	@Override
	public final void propertyChange(PropertyChangeEvent e) {

		// Only "state" events count; progress and other property changes are ignored.
		if (e.getPropertyName().equals("state")) {

			final StateValue sv = (StateValue) e.getNewValue();

			if (sv.equals(StateValue.DONE)) {

				try {
					
					ArrayList tracks;
					
					// get does not block once the state is DONE; a null or empty list starts
					// nothing, and an interruption or failure is logged.
					if ((tracks = worker.get()) != null && tracks.size() > 0) {
						
						new BpmAnalysisWorker(tracks).execute();
					}

				} catch (InterruptedException ignore) {
				
					owner.logger.log(Level.WARNING, "", ignore);

				} catch (ExecutionException ignore) {
					
					owner.logger.log(Level.WARNING, "", ignore);
				}
			}
		}
	}
}
