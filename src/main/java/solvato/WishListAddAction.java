/*
 * Each click of the wish-list add button builds a new add menu for the wish list's table and shows
 * it above the anchor.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WishListAddAction implements ActionListener{

	private PopupAnchor anchor;
	private WishListPanel wishList;
	
	WishListAddAction(WishListPanel parent,PopupAnchor anchor ){
		this.wishList = parent;
		this.anchor = anchor;
	
	}


	@Override
	public void actionPerformed(ActionEvent evt) {
		AddButtonPopupMenu addPopMenu = new AddButtonPopupMenu (wishList.getWishList().getTable());
		addPopMenu.showBelow(anchor);

	}

}
