/*
 * Overlay sprite for the player window whose position is always fixed at 20,20 pixels from the
 * canvas origin.
 */
package solvato;

import java.awt.Canvas;
import java.awt.Point;
import java.net.URL;

final class CloseButton extends Sprite {
	
	CloseButton(PlayerWindow window, URL url, Canvas canvas) {
		super(url, canvas);
	}
	
	@Override
	public final Point getLocation() {
		Point pos = new Point();
		pos.x = 20;
		pos.y = 20;
		return pos;
	}
}
