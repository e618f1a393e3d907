/*
 * Repeatedly refreshes both decks on the Swing event thread, pausing playerCheckIntervalMs between
 * passes, until its StateMonitor's playerStopped flag is set.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

final class PlayerCheckerThread
extends Thread
{
	final StateMonitor owner;


	PlayerCheckerThread(StateMonitor owner, String name)
	{
		super(name);
		this.owner = owner;
	}


	@Override
	public final void run()
	{
		while (!owner.playerStopped)
		{
			try
			{
				// invokeAndWait blocks until the refresh has finished on the event thread, so
				// passes never overlap. A failure is logged and the loop continues.
				SwingUtilities.invokeAndWait(new PlayerCheckTask(this));
			}
			catch (Exception e)
			{
				owner.logger.log(Level.WARNING, "", e);
			}

			try
			{
				sleep(StateMonitor.playerCheckIntervalMs);
			}
			catch (InterruptedException e)
			{
				owner.logger.log(Level.WARNING, "", e);
			}
		}
	}
}
