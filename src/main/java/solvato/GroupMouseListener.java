package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * A right click in the playlists widget first selects the group under the mouse, so its menu acts
 * on that group.
 */
final class GroupMouseListener extends MouseAdapter {

	private final PlaylistGroupTree tree;

	GroupMouseListener(PlaylistGroupTree tree) {
		this.tree = tree;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
			TreePath path = tree.getClosestPathForLocation(e.getX(), e.getY());
			if (path != null) {
				tree.setSelectionPath(path);
			}
		}
	}
}
