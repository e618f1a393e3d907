package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of the playlists widget: Delete removes the selected group, F2 renames it.
 */
final class GroupKeyListener extends KeyAdapter {

	private final PlaylistGroupTree tree;

	GroupKeyListener(PlaylistGroupTree tree) {
		this.tree = tree;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			tree.removeSelectedGroup();
		} else if (e.getKeyCode() == KeyEvent.VK_F2) {
			tree.renameGroup();
		}
	}
}
