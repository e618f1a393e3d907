/*
 * Expand toggle bound to the given widget, with a fixed wait-list control name and no display
 * name.
 */
package solvato;

final class WaitListExpandButton extends ExpandToggleButton {


		WaitListExpandButton(WaitListPanel panel, AbstractWidget widget)
		{
			super(widget);

		}


		public String getDisplayName()
		{
		return null;
		}

		public String getName3()
		{
		return "button.waitlistwidget.expand";
		}		

}
