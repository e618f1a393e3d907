/*
 * Wait-list menu button that reports a fixed control name and no display name.
 */
package solvato;

final class WaitListMenuButton extends MenuButton 
{

		WaitListMenuButton(WaitListPanel panel)
		{
			super();
		}


		public String getDisplayName()
		{
		return null;
		}

		public String getName3()
		{
		return "button.waitlistwidget.menu";
		}
		

}
