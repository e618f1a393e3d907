/*
 * Forwards the frame's window-closing event to PlayerWindow.notifyClose, which runs any registered
 * close listener.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
	
	private PlayerWindow window;
	
	WindowCloseListener(PlayerWindow window) {
		this.window = window;
	}
	
	@Override
	public final void windowClosing(WindowEvent e) {
		window.notifyClose();
	}
}
