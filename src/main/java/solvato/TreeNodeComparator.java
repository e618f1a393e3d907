package solvato;

import java.util.Comparator;

import javax.swing.tree.MutableTreeNode;

/**
 * Orders tree nodes by their text, ignoring case.
 */
public final class TreeNodeComparator implements Comparator {
	
	public TreeNodeComparator(FileArchivePanel fileArchivePanel) {
		
		
	}
	
	@Override
	public final int compare(final Object arg1, final Object arg2) {

		if (arg1 instanceof MutableTreeNode && arg2 instanceof MutableTreeNode) {

			final MutableTreeNode node1 = (MutableTreeNode) arg1;
			final MutableTreeNode node2 = (MutableTreeNode) arg2;

			// The arguments are swapped, so the order is reversed: "b" sorts before "A".
			return node2.toString().compareToIgnoreCase(node1.toString());
		}

		return -1;
	}
}
