/*
 * Flips a monitor button's selected state when run; the action argument is not kept.
 */
package solvato;

final class ToggleMonitorTask implements Runnable
{
	private MonitorButton toggle;
	
	ToggleMonitorTask(ToggleMonitorAction action, MonitorButton button)
	{
		toggle = button;
	}
	
	@Override
	public final void run()
	{
		toggle.setSelected(!toggle.isSelected());
	}
}
