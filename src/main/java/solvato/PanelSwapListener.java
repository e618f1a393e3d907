/*
 * Action listener that swaps one panel of a dialog for another: it removes from, adds to, packs
 * the dialog to the new content and centers it on the screen.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

final class PanelSwapListener implements ActionListener {
	
	private JPanel from, to;
	private ImportFileArchiveDialog frame;
	
	PanelSwapListener(ImportFileArchiveDialog frame, JPanel from, JPanel to) {
		
		this.frame = frame;
		this.from = from;
		this.to = to;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		
		frame.remove(from);
		frame.add(to);
		frame.pack();
		frame.setLocationRelativeTo(null);
	}
}
