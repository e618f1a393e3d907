/*
 * Popup menu listener whose three callbacks are empty, so attaching it to the BPM menu adds no
 * behavior.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class NoOpPopupMenuListener implements PopupMenuListener {
	NoOpPopupMenuListener(BpmPopupMenu bpm) {
	  
	}
	public final void popupMenuCanceled(PopupMenuEvent e) {
	}
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}
}
