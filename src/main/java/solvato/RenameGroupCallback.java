package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Stores a renamed group of the playlists widget and shows its new name.
 */
final class RenameGroupCallback implements Runnable {

	private final PlaylistGroupTree tree;
	private final MediaFolder group;

	RenameGroupCallback(PlaylistGroupTree tree, MediaFolder group) {
		this.tree = tree;
		this.group = group;
	}

	@Override
	public final void run() {
		CueRegistry.getInstance().updateGroup(group);
		Object node = tree.getLastSelectedPathComponent();
		if (node instanceof DefaultMutableTreeNode) {
			tree.getTreeModel().nodeChanged((DefaultMutableTreeNode) node);
		}
	}
}
