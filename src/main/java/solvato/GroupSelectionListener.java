package solvato;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Shows the tracks of the group selected in the playlists widget in the archive table.
 */
final class GroupSelectionListener implements TreeSelectionListener {

	private final PlaylistGroupTree tree;

	GroupSelectionListener(PlaylistGroupTree tree) {
		this.tree = tree;
	}

	@Override
	public final void valueChanged(TreeSelectionEvent e) {
		MediaFolder group = tree.getSelectedGroup();
		if (group != null) {
			FileArchivePanel.getInstance().refreshGroup(group);
		}
	}
}
