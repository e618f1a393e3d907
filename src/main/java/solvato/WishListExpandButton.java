/*
 * Expand toggle bound to the given widget, whose names are the plain and qualified forms of
 * WIDGET_BUTTON_EXPAND_WISHLIST.
 */
package solvato;

final class WishListExpandButton extends ExpandToggleButton {


		WishListExpandButton(WishListPanel panel, AbstractWidget widget)
		{
			super(widget);

		}

		public String getName3()
		{
		return ControlId.WIDGET_BUTTON_EXPAND_WISHLIST.getId();
		}
		
		public String getDisplayName()
		{
			return ControlId.WIDGET_BUTTON_EXPAND_WISHLIST.getQualifiedId();
		}		

}
