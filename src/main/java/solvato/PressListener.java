/*
 * Handles mouse presses on the player canvas. Every press records the drag offset. A left double
 * click goes to the controller, a right click opens the preferences dialog relative to the view's
 * parent, and any other press is passed to the view.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PressListener extends MouseAdapter {
	
	private PlayerWindow window;
	
	PressListener(PlayerWindow window) {
		this.window = window;
	}

	@Override
	public final void mousePressed(MouseEvent ev) {
		// store drag offset
		window.dragOffset = ev.getPoint();
		
		if (SwingUtilities.isLeftMouseButton(ev) && ev.getClickCount() > 1) {
			window.controller.handleDoubleClick();
		} else if (SwingUtilities.isRightMouseButton(ev)) {
			PreferencesDialog.getInstance().setVisibleRelativeTo(true, window.view.getParent2());
        } else {
        	if (window.view != null)
        		window.view.handleMouse(ev);
        }
	}
}
