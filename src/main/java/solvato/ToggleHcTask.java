/*
 * Calls toggleHc on the MainPanel instance, and the constructor stores nothing.
 */
package solvato;

final class ToggleHcTask implements Runnable
{

	ToggleHcTask(ToggleHcAction toggleHcAction)
	{ }
	
	@Override
	public final void run()
	{
		MainPanel.getInstance().toggleHc();
	}
}
