/*
 * Passes mouse wheel events from the canvas on to the player window's view, doing nothing while
 * the view is null.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class WheelListener implements MouseWheelListener {
	
	private PlayerWindow window;
	
	WheelListener(PlayerWindow window) {
		this.window = window;
	}

	@Override
	public final void mouseWheelMoved(MouseWheelEvent event) {
		if (window.view != null)
			window.view.handleMouse(event);
	}
}
