/*
 * When the observed import worker is done, reads its list of files and starts a CoverArtWorker on
 * it.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class ImportResultListener implements PropertyChangeListener {

	private SwingWorker<ArrayList, Void> importTask;
	private FileArchivePanel controller;

	ImportResultListener(FileArchivePanel controller, SwingWorker<ArrayList, Void> importTask) {

		this.controller = controller;
		this.importTask = importTask;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent e) {

		if (DialogFrameHelper.isWorkerDone(e)) {

			ArrayList files = null;

			try {

				// The worker is done here, so get returns its result; an interruption or a failed
				// worker is logged and leaves files null.
				files = importTask.get();

			} catch (InterruptedException ignore) {

				controller.logger.log(Level.WARNING, "", ignore);

			} catch (ExecutionException ignore) {

				controller.logger.log(Level.WARNING, "", ignore);
			}

			// Only a null result stops here; an empty list still starts a CoverArtWorker.
			if (files == null) {

				return;
			}

			final CoverArtWorker task = new CoverArtWorker(files);
			task.execute();
		}
	}
}
