package solvato;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

/**
 * Progress of synchronising a group with its folder: a note naming the folder being read and a
 * progress bar.
 */
public final class GroupBuildDialog extends ProgressDialog {

	private final JLabel noteLabel = new JLabel(" ");

	public GroupBuildDialog(Window owner, SwingWorker worker) {
		super(worker, owner);
		showDialog();
	}

	@Override
	protected final void buildUi() {
		setTitle(Translator.getInstance().getText("filearchive/table/progress_sync"));
		setLayout(new MigLayout("wrap 1", "[300!]", ""));
		progressBar = new JProgressBar(0, 100);
		add(noteLabel, "growx");
		add(progressBar, "growx");
		pack();
	}

	@Override
	public final void setNote(String note) {
		noteLabel.setText(note);
	}

	@Override
	public final void ok() {
	}

	@Override
	public final void cancel() {
		closeDialog();
	}
}
