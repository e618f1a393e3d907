/*
 * NEWT mouse listener that forwards any press with a click count above one, from any button, to
 * the playback controller's double-click handling.
 */
package solvato;

import com.jogamp.newt.event.MouseAdapter;
import com.jogamp.newt.event.MouseEvent;

final class NewtClickListener extends MouseAdapter {
	
	private NewtPlayerWindow owner;

	NewtClickListener(NewtPlayerWindow playerWindow) {
		this.owner = playerWindow;
	}
    
	@Override
	final public void mousePressed(MouseEvent e) {
		if (e.getClickCount() > 1) {
			owner.controller.handleDoubleClick();
		}
    }
}
