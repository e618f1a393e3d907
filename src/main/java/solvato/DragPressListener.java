/*
 * Records where inside the window the drag started.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DragPressListener extends MouseAdapter {
	
	private DragHandler owner;

	DragPressListener(DragHandler owner) {
		this.owner = owner;
	}

	public final void mousePressed(MouseEvent e) {
		// Copied because convertPointToScreen changes the point in place; for example, a pointer
		// at screen x 300 over a window at x 250 gives offsetX 50.
		Point p = new Point(e.getPoint());
		SwingUtilities.convertPointToScreen(p,
				this.owner.component);
		this.owner.offsetX = (p.x - this.owner.window.getX());
		this.owner.offsetY = (p.y - this.owner.window.getY());
	}
	
}
