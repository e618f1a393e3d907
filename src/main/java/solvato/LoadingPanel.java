package solvato;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

/**
 * Panel whose content is loaded in the background (loadContent) and then built on the event
 * thread (initContent). The worker announces the end with the property "task_done".
 */
public abstract class LoadingPanel extends JPanel {

	/** Loads what the panel shows; runs off the event thread. */
	protected void loadContent() {
	}

	/** Builds the panel's content; runs on the event thread after loadContent. */
	protected void initContent() {
	}

	/**
	 * Starts loading.
	 *
	 * @return the started worker
	 */
	public SwingWorker startLoading() {
		SwingWorker worker = new SwingWorker() {
			protected Object doInBackground() {
				loadContent();
				return null;
			}

			protected void done() {
				initContent();
				revalidate();
				repaint();
				firePropertyChange("task_done", false, true);
			}
		};
		worker.execute();
		return worker;
	}
}
