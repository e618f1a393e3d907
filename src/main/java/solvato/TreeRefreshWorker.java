package solvato;

import javax.swing.SwingWorker;
import javax.swing.tree.TreePath;

final class TreeRefreshWorker extends SwingWorker {

	private FileArchivePanel owner;
	private TreePath[] paths;

	TreeRefreshWorker(FileArchivePanel owner, TreePath[] paths) {
		this.owner = owner;
		this.paths = paths;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected final Object doInBackground() {
		// Both players' track views are reset before the group data reloads.
		AppContext.getInstance().getFirstPlayer().getTrackView().reset();
		AppContext.getInstance().getSecondPlayer().getTrackView().reset();

		owner.fileGroups.reload();
		owner.groupTree.reload();

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#done()
	 */
	@Override
	protected final void done() {
		// Only paths[0] is reselected; with no group selected in the tree (paths null, as right
		// after a start) the table shows its group again. onTreeRefreshed runs last.
		if (paths == null) {
			owner.getTableController().reload();
		} else {
			owner.groupTree.selectPath(paths[0]);
			owner.refreshTable(new Runnable[0]);
		}

		owner.onTreeRefreshed();
	}

}
