/*
 * On the Swing event thread, passes the worker's tempo to searchDirect on the worker's channel's
 * player panel.
 */
package solvato;

final class TempoSetTask
    implements Runnable
{
	private TempoSetWorker worker;

	TempoSetTask(TempoSetWorker pWorker)
	{
		worker = pWorker;
	}

	@Override
	public final void run()
	{
		worker.mixer.getSoundPlayerPanel(worker.channel).searchDirect(worker.tempo);
	}
}
