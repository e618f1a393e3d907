/*
 * Mouse adapter whose click handler is empty, so the clicks it receives are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseAdapter extends MouseAdapter {
	NoOpMouseAdapter(FileRenamer renamefiledialog) {}
	
	public final void mouseClicked(MouseEvent e) {}
}
