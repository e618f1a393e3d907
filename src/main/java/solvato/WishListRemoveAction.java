/*
 * Removes the selected rows from the wish list's table when the remove button fires, passing
 * false.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WishListRemoveAction implements ActionListener
{


	private WishListPanel wishList;

	WishListRemoveAction(WishListPanel parent)
	{
		super();
		this.wishList = parent;
	
	}
	

	@Override
	public void actionPerformed(ActionEvent evt) {
		wishList.getWishList().getTable().removeSelectedTracks(false);
	}


}//end of action handler
