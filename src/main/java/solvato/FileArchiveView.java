package solvato;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree model of the archive groups. Renaming a node in the tree renames its group.
 */
public final class FileArchiveView extends DefaultTreeModel {

	final FileArchivePanel panel;

	public FileArchiveView(TreeNode root) {
		super(root);
		this.panel = FileArchivePanel.getInstance();
		addTreeModelListener(new SidebarTreeListener(this));
	}

	/** Keeps the group as user object and gives it the edited name */
	@Override
	public final void valueForPathChanged(TreePath path, Object newValue) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		if (node.getUserObject() instanceof MediaFolder) {
			((MediaFolder) node.getUserObject()).setName(String.valueOf(newValue));
			nodeChanged(node);
		} else {
			super.valueForPathChanged(path, newValue);
		}
	}
}
