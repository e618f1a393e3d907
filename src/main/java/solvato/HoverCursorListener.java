/*
 * Gives the player window's overlay buttons hover feedback from mouse motion over the GL canvas.
 * Over a button it shows a hand cursor and near-opaque alpha; elsewhere it shows the default
 * cursor and sets alpha back to 0.7. The close button is tested first, so it wins where the two
 * bounds overlap.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class HoverCursorListener extends MouseMotionAdapter {
	
	private PlayerWindow window;
	private Sprite hoveredButton = null;
	private GlCanvasView view;
	
	HoverCursorListener(PlayerWindow playerWindow, GlCanvasView view) {
		this.window = playerWindow;
		this.view = view;
	}

	@Override
	public final void mouseMoved(MouseEvent e) {
		Sprite sprite = null;
		
		// find out what button the cursor is hovering
		if (window.closeButton.getBounds().contains(e.getPoint())) {
			sprite = window.closeButton;
		} else if (window.fullscreenButton.getBounds().contains(e.getPoint())) {
			sprite = window.fullscreenButton;
		}
		
		if (sprite != null) {
			// hovering some active button
			view.setCursor2(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			sprite.setAlpha(0.95f);
			hoveredButton = sprite;
		} else {
			// not in button area
			view.setCursor2(Cursor.getDefaultCursor());
			
			// hoveredButton is never cleared, so each move outside both buttons sets that button's
			// alpha again.
			if (hoveredButton != null)
				hoveredButton.setAlpha(0.7f);
		}
	}
}
