package solvato;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree model of the playlists widget. A group named in the tree is stored in the archive: a new
 * one below the group of its parent node, an existing one under its new name.
 */
public final class GroupTreeModel extends DefaultTreeModel {

	public GroupTreeModel(TreeNode root) {
		super(root);
	}

	@Override
	public final void valueForPathChanged(TreePath path, Object newValue) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		if (!(node.getUserObject() instanceof MediaFolder)) {
			super.valueForPathChanged(path, newValue);
			return;
		}
		MediaFolder group = (MediaFolder) node.getUserObject();
		if (newValue instanceof String) {
			group.setName((String) newValue);
		}
		CueRegistry registry = CueRegistry.getInstance();
		if (registry.getGroup(group.getKey()) == null && node.getParent() != null) {
			registry.addGroup((MediaFolder) ((DefaultMutableTreeNode) node.getParent()).getUserObject(), group);
		} else {
			registry.updateGroup(group);
		}
		nodeChanged(node);
	}
}
