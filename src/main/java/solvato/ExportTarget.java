package solvato;

import java.io.File;

import javax.swing.SwingWorker;

/**
 * Writes the file archive into a backup file (.ufa).
 */
public final class ExportTarget extends SwingWorker {

	private final File target;

	public ExportTarget(File target) {
		this.target = target;
	}

	@Override
	protected final Object doInBackground() throws Exception {
		CueRegistry.getInstance().exportArchive(target);
		firePropertyChange("task_done", false, true);
		return true;
	}
}
