/*
 * Wait-list remove button that reports a fixed control name and no display name.
 */
package solvato;

final class WaitListRemoveButton extends RemoveButton
{

		WaitListRemoveButton(WaitListPanel panel)
		{
			super();
		}


		public String getDisplayName()
		{
		return null;
		}

		public String getName3()
		{
		return "button.waitlistwidget.remove";
		}
		

}
