package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * Shows the progress of a playlist import; it closes when the import is done and then shows the
 * new groups in the archive tree.
 */
public final class PlaylistImportProgressPanel extends JDialog implements PropertyChangeListener {

	private final JProgressBar progressBar = new JProgressBar(0, 100);

	public PlaylistImportProgressPanel(Vector playlists, SwingWorker worker) {
		super(MainFrame.getInstance(), Translator.getInstance().getText("filearchive/table/progress_add").replace("$1 ", ""));
		progressBar.setStringPainted(true);
		progressBar.setString(playlists.size() + "");
		add(progressBar);
		pack();
		setLocationRelativeTo(getOwner());
		worker.addPropertyChangeListener(this);
		setVisible(true);
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		if ("progress".equals(event.getPropertyName())) {
			progressBar.setValue((Integer) event.getNewValue());
		} else if ("task_done".equals(event.getPropertyName())) {
			dispose();
			FileArchivePanel.getInstance().getGroupTree().reloadTree();
		}
	}
}
