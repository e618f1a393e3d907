/*
 * Wish-list add button whose control name and display name are the plain and qualified forms of
 * WIDGET_BUTTON_ADD_WISHLIST.
 */
package solvato;

final class WishListAddButton extends AddButton
{
		WishListAddButton(WishListPanel panel)
		{
			super();
		}

		public String getName3()
		{
		return ControlId.WIDGET_BUTTON_ADD_WISHLIST.getId();
		}

		@Override
		public String getDisplayName()
		{
			return ControlId.WIDGET_BUTTON_ADD_WISHLIST.getQualifiedId();
		}
		

}
