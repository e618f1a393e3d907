/*
 * Wait-list add button that reports a fixed control name and no display name.
 */
package solvato;

final class WaitListAddButton extends AddButton
{

		WaitListAddButton(WaitListPanel panel)
		{
			super();
		}


		public String getDisplayName()
		{
		return null;
		}

		public String getName3()
		{
		return "button.waitlistwidget.add";
		}

}
