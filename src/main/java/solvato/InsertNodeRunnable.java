/*
 * Runnable that inserts a child node into the group tree's model under the given parent. Index 0
 * places it ahead of any existing siblings.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

final class InsertNodeRunnable implements Runnable {

	private TreeChildNode child;
	private DefaultMutableTreeNode parent;
	private FileArchivePanel owner;

	InsertNodeRunnable(FileArchivePanel owner, TreeChildNode childNode, DefaultMutableTreeNode parentNode) {
		this.owner = owner;
		child = childNode;
		parent = parentNode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		owner.getGroupTree().getTreeModel().insertNodeInto(child, parent, 0);
	}

}
