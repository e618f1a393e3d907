/*
 * Handles drops onto the archive tree, taking the row closest to the drop point as the target. A
 * dragged group payload is accepted as a move and passed to FileArchivePanel.moveNodeIntoGroup,
 * whose boolean result becomes the drop's outcome. A file list is accepted as a copy and inserted
 * into the target's MediaFolder. Other data is rejected.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Drops onto the archive tree: a dragged group moves into the group dropped on, and dropped files
 * are added to that group.
 */
final class TreeDropHandler extends DropTargetAdapter {

	private final ArchiveTree tree;
	private Logger logger = Logger.getLogger(getClass().getName());

	TreeDropHandler(TreeDragAndDrop dragAndDrop, ArchiveTree tree) {
		this.tree = tree;
	}

	@Override
	public final void drop(DropTargetDropEvent event) {
		// The closest path is used, so a drop below the last row still lands on a node; null means
		// the tree shows no rows.
		TreePath path = tree.getClosestPathForLocation(event.getLocation().x, event.getLocation().y);
		if (path == null) {
			event.rejectDrop();
			return;
		}
		DefaultMutableTreeNode target = (DefaultMutableTreeNode) path.getLastPathComponent();
		Transferable transferable = event.getTransferable();
		FileArchivePanel panel = FileArchivePanel.getInstance();
		try {
			if (transferable.isDataFlavorSupported(TreeDragPayload.FLAVOR)) {
				event.acceptDrop(DnDConstants.ACTION_MOVE);
				TreeDragPayload payload = (TreeDragPayload) transferable.getTransferData(TreeDragPayload.FLAVOR);
				event.dropComplete(panel.moveNodeIntoGroup(payload.node, target));
			} else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				event.acceptDrop(DnDConstants.ACTION_COPY);
				List files = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
				// The user object is cast to MediaFolder; a node holding anything else throws here
				// and ends in the catch below, marking the drop as failed.
				panel.insertFilesIntoGroup((MediaFolder) target.getUserObject(),
						(File[]) files.toArray(new File[files.size()]), -1, true);
				event.dropComplete(true);
			} else {
				event.rejectDrop();
			}
		} catch (Exception e) {
			// Failures after acceptance, such as getTransferData throwing, are logged and reported
			// through dropComplete(false).
			logger.log(Level.WARNING, "", e);
			event.dropComplete(false);
		} finally {
			// Runs on every outcome, including rejection, and sets editability from the preference
			// that disables drag and drop in the archive tree.
			tree.setEditable(!SystemPreferences.getInstance().fa_isDisableDnDInFATree());
		}
	}
}
