/*
 * Will-expand listener that records each group's expanded flag on its MediaFolder and saves the
 * group through the registry.
 */
package solvato;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Stores whether a group of the playlists widget is expanded.
 */
final class GroupExpandListener implements TreeWillExpandListener {

	private final PlaylistGroupTree tree;

	GroupExpandListener(PlaylistGroupTree tree) {
		this.tree = tree;
	}

	@Override
	public final void treeWillExpand(TreeExpansionEvent e) {
		store(e, true);
	}

	@Override
	public final void treeWillCollapse(TreeExpansionEvent e) {
		store(e, false);
	}

	private void store(TreeExpansionEvent e, boolean expanded) {
		// Every node is taken to be a DefaultMutableTreeNode; nodes holding anything but a
		// MediaFolder are ignored.
		Object group = ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
		if (group instanceof MediaFolder) {
			((MediaFolder) group).setExpanded(expanded);
			// Saved before the expand or collapse takes place, because this listener is called
			// ahead of the change.
			CueRegistry.getInstance().updateGroup((MediaFolder) group);
		}
	}
}
