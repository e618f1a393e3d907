package solvato;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

/**
 * Copies files into a folder on its own thread. Listeners get "evt.progress" with an
 * ExportProgressInfo after each file and "evt.task_done" at the end; close stops the copying.
 */
public abstract class Exporter extends Thread {

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private volatile boolean closed;
	protected final File targetDir;
	protected Logger logger = Logger.getLogger(getClass().getName());

	protected Exporter(File targetDir) {
		this.targetDir = targetDir;
	}

	/** The files to copy */
	protected abstract File[] getFiles();

	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	/** Stops the copying after the current file */
	public final void close() {
		closed = true;
	}

	@Override
	public final void run() {
		File[] files = getFiles();
		long start = System.currentTimeMillis();
		for (int i = 0; i < files.length && !closed; i++) {
			try {
				if (files[i] != null && files[i].isFile()) {
					FileUtils.copyFileToDirectory(files[i], targetDir);
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
			long elapsed = System.currentTimeMillis() - start;
			long remaining = elapsed / (i + 1) * (files.length - i - 1);
			listeners.firePropertyChange("evt.progress", null, new ExportProgressInfo(i + 1, files.length, remaining));
		}
		listeners.firePropertyChange("evt.task_done", false, true);
	}
}
