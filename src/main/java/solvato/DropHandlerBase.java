package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads a track dropped on a deck's display: a track dragged from a table or the first audio file
 * dragged from the desktop goes onto soundPlayer.
 */
public class DropHandlerBase extends DropTarget {

	protected static Logger log = Logger.getLogger(DropHandlerBase.class.getName());

	/** The deck the drop loads onto; subclasses may set it before calling drop. */
	protected SoundPlayerPanel soundPlayer;

	public DropHandlerBase(SoundPlayerPanel soundPlayer) {
		this.soundPlayer = soundPlayer;
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		if (soundPlayer == null) {
			dtde.rejectDrop();
			return;
		}
		dtde.acceptDrop(DnDConstants.ACTION_COPY);
		CuePointSource track = null;
		try {
			Transferable t = dtde.getTransferable();
			if (t.isDataFlavorSupported(SampleFileFlavor.FLAVOR)) {
				CuePointSource[] tracks = (CuePointSource[]) t.getTransferData(SampleFileFlavor.FLAVOR);
				track = tracks.length > 0 ? tracks[0] : null;
			} else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				List files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
				if (!files.isEmpty() && ((File) files.get(0)).isFile()) {
					track = new CuePointSource((File) files.get(0));
				}
			}
		} catch (Exception e) {
			log.log(Level.WARNING, "", e);
		}
		if (track != null) {
			soundPlayer.loadTrack(track, true);
		}
		dtde.dropComplete(track != null);
	}
}
