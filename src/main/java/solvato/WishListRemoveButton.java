/*
 * Wish-list remove button whose names are the plain and qualified forms of
 * WIDGET_BUTTON_REMOVE_WISHLIST.
 */
package solvato;

final class WishListRemoveButton extends RemoveButton
{
		WishListRemoveButton(WishListPanel panel)
		{
			super();
		}

		public String getName3()
		{
		return ControlId.WIDGET_BUTTON_REMOVE_WISHLIST.getId();
		}
		
		public String getDisplayName()
		{
			return ControlId.WIDGET_BUTTON_REMOVE_WISHLIST.getQualifiedId();
		}		
}
