package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A group node dragged within the archive tree.
 */
public final class TreeDragPayload implements Transferable {

	/** Flavor of a dragged tree node; the data is the payload itself */
	public static final DataFlavor FLAVOR = new DataFlavor(TreeDragPayload.class, "Archive group");

	final ArchiveTree tree;
	final DefaultMutableTreeNode node;
	/** Whether the node was expanded when the drag started */
	final boolean expanded;

	public TreeDragPayload(ArchiveTree tree, DefaultMutableTreeNode node, boolean expanded) {
		this.tree = tree;
		this.node = node;
		this.expanded = expanded;
	}

	@Override
	public final DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{FLAVOR};
	}

	@Override
	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor);
	}

	@Override
	public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return this;
	}
}
