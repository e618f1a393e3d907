/*
 * Disposes the demo dialog when its window is closed, leaving the recorded choice unchanged.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DemoDialogCloseListener extends WindowAdapter {
	private DemoDialog dialog;

	DemoDialogCloseListener(DemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void windowClosing(final WindowEvent e) {
		this.dialog.dialog.dispose();
	}
}
