package solvato;

import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXBusyLabel;

/**
 * Page of a settings or preferences dialog whose content is built on first use: initGUI builds it
 * (setupUI) on the event thread and then runs the given tasks. The dialog shows the page through
 * its layer.
 */
public abstract class BaseGuiPanel extends JPanel {

	protected Logger logger = Logger.getLogger(getClass().getName());
	private boolean initialized;
	private JXLayer<JComponent> layer;
	private final JXBusyLabel busyLabel = new JXBusyLabel();

	public BaseGuiPanel() {
		super();
		setOpaque(false);
	}

	/** Builds the page's content. */
	protected abstract void setupUI();

	public boolean isInitialized() {
		return initialized;
	}

	/** The component to add to the dialog: this page in a layer. */
	public JXLayer<JComponent> getLayer() {
		if (layer == null) {
			layer = new JXLayer<JComponent>(this);
			JPanel loadingPane = new JPanel(new MigLayout("", "push[]push", "push[]push"));
			loadingPane.setOpaque(false);
			loadingPane.add(busyLabel);
			loadingPane.setVisible(false);
			layer.setGlassPane(loadingPane);
		}
		return layer;
	}

	/** Shows a busy indicator over the page (while it is built or loads). */
	public void showLoadingPane(boolean visible) {
		busyLabel.setBusy(visible);
		getLayer().getGlassPane().setVisible(visible);
	}

	public SwingWorker initGUI() {
		return initGUI(new Runnable[0]);
	}

	/**
	 * Builds the page on the event thread, then runs the tasks there.
	 *
	 * @return the worker doing it, already started
	 */
	public SwingWorker initGUI(final Runnable... complete) {
		showLoadingPane(true);
		SwingWorker worker = new SwingWorker() {
			protected Object doInBackground() {
				return null;
			}

			protected void done() {
				setupUI();
				initialized = true;
				showLoadingPane(false);
				for (Runnable task : complete) {
					if (task != null) {
						task.run();
					}
				}
				revalidate();
				repaint();
			}
		};
		worker.execute();
		return worker;
	}
}
