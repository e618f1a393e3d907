/*
 * Advances the shared static consoleMode one step, wrapping 2 back to 0, then shows the matching
 * console panel view; ConsoleModeCycleAction queues it on the Swing event thread.
 */
package solvato;

final class ConsoleModeCycleTask implements Runnable
{

	ConsoleModeCycleTask(ConsoleModeCycleAction consoleModeCycleAction)
	{ }
	
	@Override
	public final void run()
	{
		// The modulo keeps the mode in 0 to 2; for example 2 + 1 = 3 becomes 0, which selects the
		// player view.
		AbstractConsoleController.consoleMode = (AbstractConsoleController.consoleMode + 1) % 3;
		switch (AbstractConsoleController.consoleMode)
		{
			case 0:
				MidiManager.getInstance().getConsolePanel().selectConsoleModePlayer();
				break;
			case 1:
				MidiManager.getInstance().getConsolePanel().selectConsoleModeFileArchive();
				break;
			case 2:
				MidiManager.getInstance().getConsolePanel().selectConsoleModePlaylist();
				break;
		}
	}
}
