/*
 * Moves the undecorated player frame along with the mouse while dragging, except in fullscreen
 * mode.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class WindowDragListener extends MouseMotionAdapter {
	
	private PlayerWindow window;
	
	WindowDragListener(PlayerWindow window) {
		this.window = window;
	}

	@Override
	public final void mouseDragged(MouseEvent ev) {
		// do not move window in fullscreen
		if (window.isFullscreen3())
			return;
		
		// move window following cursor
		Point p = ev.getLocationOnScreen();
		// Subtracting the press offset keeps the grab point under the cursor; e.g. a press at
		// 30,10 and a drag to screen 500,400 put the frame at 470,390.
		p.x -= window.dragOffset.x;
		p.y -= window.dragOffset.y;
		window.setLocation(p);
	}
}
