package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes the group selected in the playlists widget, after asking.
 */
final class RemoveSelectedGroupAction extends AbstractAction {

	private final PlaylistGroupTree tree;

	RemoveSelectedGroupAction(PlaylistGroupTree tree) {
		this.tree = tree;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		tree.removeSelectedGroup();
	}
}
