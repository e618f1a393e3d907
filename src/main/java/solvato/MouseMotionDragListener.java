package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Moves the window of a drag handler with the mouse, keeping the offset of the press point.
 */
final class MouseMotionDragListener extends MouseMotionAdapter {

	private final DragHandler owner;

	MouseMotionDragListener(DragHandler owner) {
		this.owner = owner;
	}

	public final void mouseDragged(MouseEvent e) {
		owner.window.setLocation(e.getXOnScreen() - owner.offsetX, e.getYOnScreen() - owner.offsetY);
	}
}
