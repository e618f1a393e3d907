/*
 * Loops until its StateMonitor's guiStopped flag is set, sleeping guiCheckIntervalMs on each pass;
 * an interrupt is logged and the loop goes on.
 */
package solvato;

import java.util.logging.Level;

final class GuiStateCheckerThread
extends Thread
{
	private StateMonitor owner;


	GuiStateCheckerThread(StateMonitor owner, String name)
	{
		super(name);
		this.owner = owner;
	}


	@Override
	public final void run()
	{
		while (!owner.guiStopped)
		{
			try
			{
				sleep(StateMonitor.guiCheckIntervalMs);
			}
			catch (InterruptedException e)
			{
				owner.logger.log(Level.WARNING, "", e);
			}
		}
	}
}
