/*
 * After the observed worker is done, reloads the owner's group tree, selects and expands the node
 * for the given folder, or the root when that node is not found, optionally sorts child nodes, and
 * refreshes the folder's group.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class TreeRefreshListener implements PropertyChangeListener {

	private FileArchivePanel owner;
	private MediaFolder node;
	private boolean expand;

	TreeRefreshListener(FileArchivePanel owner, MediaFolder node, boolean expand) {

		this.owner = owner;
		this.node = node;
		this.expand = expand;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent e) {

		if (DialogFrameHelper.isWorkerDone(e)) {

			// The tree is reloaded first so the search below sees the current nodes.
			owner.getGroupTree().reloadTree();

			DefaultMutableTreeNode nodeFound;
			if ((nodeFound = owner.findTreeNode((DefaultMutableTreeNode) owner.getGroupTree().getTreeModel().getRoot(),
					node)) != null) {

				TreePath path = new TreePath(nodeFound.getPath());
				owner.getGroupTree().setSelectionPath(path);
				owner.getGroupTree().expandPath(path);
			}

			if (nodeFound == null) {

				nodeFound = (DefaultMutableTreeNode) owner.getGroupTree().getTreeModel().getRoot();

				if (nodeFound != null) {

					TreePath path = new TreePath(nodeFound.getPath());
					owner.getGroupTree().setSelectionPath(path);
					owner.getGroupTree().expandPath(path);

				}
			}

			// Sorting starts at whichever node was selected, which is the root when the folder's
			// node is missing.
			if (expand) {

				owner.sortChildNodes(nodeFound, node);
			}

			owner.refreshGroup(node);
		}

	}
}
