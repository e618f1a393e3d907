/*
 * Does nothing when run, and the constructor does not keep its controller argument.
 */
package solvato;

final class NoOpRunnable
    implements Runnable
{
	NoOpRunnable(AbstractConsoleController midiConsoleMixer)
	{

	}

	@Override
	public final void run()
	{
	}
}
