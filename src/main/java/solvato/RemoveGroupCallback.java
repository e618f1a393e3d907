package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Removes a group of the playlists widget once the user confirmed.
 */
final class RemoveGroupCallback implements Runnable {

	private final PlaylistGroupTree tree;
	private final DefaultMutableTreeNode node;

	RemoveGroupCallback(PlaylistGroupTree tree, DefaultMutableTreeNode node) {
		this.tree = tree;
		this.node = node;
	}

	@Override
	public final void run() {
		CueRegistry.getInstance().removeGroup((MediaFolder) node.getUserObject());
		tree.getTreeModel().removeNodeFromParent(node);
	}
}
