/*
 * Removes the selected rows from the wait list's playlist table when the remove button fires,
 * passing false.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WaitListRemoveAction implements ActionListener
{


	private WaitListPanel waitList;

	WaitListRemoveAction(WaitListPanel parent)
	{
		super();
		this.waitList = parent;
	
	}
	

	@Override
	public void actionPerformed(ActionEvent evt) {
		waitList.getPlaylist().getTable().removeSelectedTracks(false);


	}


}//end of action handler
