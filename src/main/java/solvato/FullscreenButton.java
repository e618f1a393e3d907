/*
 * Overlay sprite for the player window, placed 20 pixels below the top and 20 pixels left of the
 * GL view's right edge.
 */
package solvato;

import java.awt.Canvas;
import java.awt.Point;
import java.net.URL;

final class FullscreenButton extends Sprite {
	
	private GlCanvasView view;

	FullscreenButton(PlayerWindow playerWindow, URL url, Canvas canvas, GlCanvasView view) {
		super(url, canvas);
		this.view = view;
	}
	
	@Override
	public final Point getLocation() {
		Point pos = new Point();
		// The position is recomputed on every call, so the button follows resizes; e.g. view width
		// 800 and sprite width 32 give x = 748.
		pos.x = view.getViewWidth() - (int)bounds.getWidth() - 20;
		pos.y = 20;
		return pos;
	}
}
