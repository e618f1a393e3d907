/*
 * Action listener that switches the player window between fullscreen and windowed mode each time
 * it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FullscreenAction implements ActionListener {
	
	private PlayerWindow window;
	
	FullscreenAction(PlayerWindow window) {
		this.window = window;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		window.toggleFullscreen();
	}
}
