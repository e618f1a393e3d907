package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

/**
 * Mouse listener that opens its fixed file through AppDirectories.openPath on every click; the
 * panel argument is not kept.
 */
final class FileClickListener extends MouseAdapter {
	
	private File file;
	
	FileClickListener(FileArchivePanel fileGroupsPanel, File file) {
		
		super();
		
		this.file = file;		
	}
	
	@Override
	public final void mouseClicked(MouseEvent me) {
		
		AppDirectories.openPath(file);
	}
}
