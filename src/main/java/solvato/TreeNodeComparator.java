/*
 * Comparator that orders tree nodes by their text, ignoring case.
 */
package solvato;

import java.util.Comparator;

import javax.swing.tree.MutableTreeNode;

public final class TreeNodeComparator implements Comparator {
	
	public TreeNodeComparator(FileArchivePanel fileArchivePanel) {
		
		
	}
	
	@Override
	public final int compare(final Object first, final Object second) {

		if (first instanceof MutableTreeNode && second instanceof MutableTreeNode) {

			final MutableTreeNode node1 = (MutableTreeNode) first;
			final MutableTreeNode node2 = (MutableTreeNode) second;

			// Compares second to first, so the order is descending: "b" sorts before "a".
			return node2.toString().compareToIgnoreCase(node1.toString());
		}

		// Any pair that is not two MutableTreeNodes compares as -1.
		return -1;
	}
}
