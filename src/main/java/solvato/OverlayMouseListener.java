package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the overlay buttons while the cursor is over the canvas and turns clicks on them into
 * action events.
 */
final class OverlayMouseListener extends MouseAdapter {
	
	private PlayerWindow window;
	
	OverlayMouseListener(PlayerWindow playerWindow) {
		this.window = playerWindow;
	}

	@Override
    public final void mouseEntered(MouseEvent e) {
		// start showing controls when hovering them
		window.fullscreenButton.enabled = true;
		window.closeButton.enabled = true;
    }

	@Override
	public final void mouseExited(MouseEvent event) {
		// stop showing controls when no longer hovering
		window.fullscreenButton.enabled = false;
		window.closeButton.enabled = false;
	}
	
	@Override
	final public void mouseClicked(MouseEvent e) {
		Sprite sprite = null;

		// find out what button the cursor is hovering
		if (window.closeButton.getBounds().contains(e.getPoint())) {
			sprite = window.closeButton;
		} else if (window.fullscreenButton.getBounds().contains(e.getPoint())) {
			sprite = window.fullscreenButton;
		}

		// a button has been clicked
		if (sprite != null) {
			ActionListener listener = sprite.actionListener;
			if (listener != null) {
				// The event id is the low 32 bits of the current time. The command string is the
				// sprite image URL.
				listener.actionPerformed(new ActionEvent(sprite, (int)System.currentTimeMillis(), sprite.url.toString()));
			}
		}
	}
}
