/*
 * Refreshes the popup menu's item states through updateMenuState each time the menu is about to
 * appear; hiding or cancelling the popup needs no handling.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup-Menü-Ereignisse.
 */
final class TreePopupListener implements PopupMenuListener {

	private TreePopupMenu menu;

	TreePopupListener(final TreePopupMenu menu) { this.menu = menu; }
	
	@Override
	public final void popupMenuWillBecomeVisible(final PopupMenuEvent event) {
		
		menu.updateMenuState();
		
	}
	
	@Override
	public final void popupMenuWillBecomeInvisible(final PopupMenuEvent event) {}
	
	@Override
	public final void popupMenuCanceled(final PopupMenuEvent event) {}
	
}
