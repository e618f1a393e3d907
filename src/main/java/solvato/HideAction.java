/*
 * Action listener that hides the player window; PlayerWindow.setVisible(false) then also runs its
 * close listener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideAction implements ActionListener {
	
	private PlayerWindow window;
	
	HideAction(PlayerWindow window) {
		this.window = window;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		window.setVisible(false);
	}
}
