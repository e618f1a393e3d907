/*
 * Shows the wish-list table's menu popup above the wish list's menu button when the button is
 * clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WishListMenuAction implements ActionListener
{

	private PopupAnchor anchor;
	private WishListPanel wishList;

	WishListMenuAction(WishListPanel parent,PopupAnchor anchor)
	{
		super();
		this.wishList = parent;
		this.anchor =anchor;
	
	}
	

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Moving y up by the preferred height puts the popup's bottom at the anchor's top; a
		// 150-pixel popup is shown at y = -150.
		int preferredHeight = WishListMenuPopup.getInstance(wishList.getWishList().getTable()).getPreferredSize().height;
		
		WishListMenuPopup.getInstance(wishList.getWishList().getTable()).show(
					anchor, 0, -preferredHeight);
	}

}//end of action handler
