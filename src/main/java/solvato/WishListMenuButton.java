/*
 * Wish-list menu button whose names are the plain and qualified forms of
 * WIDGET_BUTTON_MENU_WISHLIST.
 */
package solvato;

final class WishListMenuButton extends MenuButton 
{
		WishListMenuButton(WishListPanel panel)
		{
			super();
		}


		public String getName3()
		{
		return ControlId.WIDGET_BUTTON_MENU_WISHLIST.getId();
		}
		
		public String getDisplayName()
		{
			return ControlId.WIDGET_BUTTON_MENU_WISHLIST.getQualifiedId();
		}		

}
