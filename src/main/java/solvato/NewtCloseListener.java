/*
 * Runs the NEWT player window's close listener, if one is set, once the NEWT window reports that
 * it has been destroyed.
 */
package solvato;

import com.jogamp.newt.event.WindowAdapter;
import com.jogamp.newt.event.WindowEvent;

final class NewtCloseListener extends WindowAdapter {
	
	private NewtPlayerWindow owner;

	NewtCloseListener(NewtPlayerWindow playerWindow) {
		this.owner = playerWindow;
	}
	
	public final void windowDestroyed(WindowEvent e) {
		if (owner.closeListener != null)
			owner.closeListener.run();
    }
}
