/*
 * Shows the playlist table's menu above the wait list's menu button when the button is clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WaitListMenuAction implements ActionListener
{

	private PopupAnchor anchor;
	private WaitListPanel waitList;

	WaitListMenuAction(WaitListPanel parent,PopupAnchor anchor)
	{
		super();
		this.waitList = parent;
		this.anchor =anchor;
	
	}
	

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Moving y up by the preferred height puts the menu's bottom at the anchor's top; a
		// 200-pixel menu is shown at y = -200.
		int preferredHeight = PlaylistTableMenu.getInstance(waitList.getPlaylist().getTable()).getPreferredSize().height;
		
		PlaylistTableMenu.getInstance(waitList.getPlaylist().getTable()).show(
					anchor, 0, -preferredHeight);
		

	}

}//end of action handler
