/*
 * Runnable that expands the group tree down to a given node and selects it, building the tree path
 * from the node's own chain of ancestors.
 */
package solvato;

import javax.swing.tree.TreePath;

final class ExpandPathRunnable implements Runnable {

	private TreeChildNode node;
	private FileArchivePanel owner;

	ExpandPathRunnable(FileArchivePanel owner, TreeChildNode addedNode) {
		this.owner = owner;
		node = addedNode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		TreePath path = new TreePath(node.getPath());
		owner.getGroupTree().expandPath(path);
		owner.getGroupTree().setSelectionPath(path);
	}

}
