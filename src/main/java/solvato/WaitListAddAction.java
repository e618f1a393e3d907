/*
 * Each click of the wait-list add button builds a new add menu for the shared playlist table and
 * shows it above the anchor.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WaitListAddAction implements ActionListener{

	private PopupAnchor anchor;
	private WaitListPanel waitList;
	
	WaitListAddAction(WaitListPanel parent,PopupAnchor anchor){
		this.waitList = parent;
		this.anchor = anchor;
	
	}


	@Override
	public void actionPerformed(ActionEvent evt) {
		AddButtonPopupMenu addPopMenu = new AddButtonPopupMenu (waitList.getPlaylist().getTable());
		addPopMenu.showBelow(anchor);

	}

}
