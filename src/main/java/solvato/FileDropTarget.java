/*
 * Accepts drops that carry a file list as a copy and hands the files to the archive panel. They go
 * into the group selected there, or into the default group when none is selected. Drops of other
 * data are rejected, and any failure while reading or inserting is logged and reported as an
 * unsuccessful drop.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Files dropped onto the archive table are added to the group shown, or to the default group.
 */
public final class FileDropTarget extends DropTarget {

	private final FileArchivePanel controller;
	private Logger logger = Logger.getLogger(getClass().getName());

	public FileDropTarget(FileTable table, FileArchivePanel controller) {
		this.controller = controller;
	}

	@Override
	public final synchronized void drop(DropTargetDropEvent event) {
		// The flavor check comes before acceptDrop, so a drop without a file list is rejected
		// rather than accepted and then failed.
		if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			event.rejectDrop();
			return;
		}
		event.acceptDrop(DnDConstants.ACTION_COPY);
		try {
			List files = (List) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
			MediaFolder group = controller.getSelectedGroup() != null ? controller.getSelectedGroup()
					: controller.getFileGroups().getDefaultGroup();
			controller.insertFilesIntoGroup(group, (File[]) files.toArray(new File[files.size()]), -1, true);
			// Tells the drag source the transfer succeeded; the catch block reports false instead.
			event.dropComplete(true);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			event.dropComplete(false);
		}
	}
}
