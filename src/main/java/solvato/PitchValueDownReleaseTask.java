/*
 * Runnable that releases the pitch lock of one deck's pitch control, reached through the action's
 * mixer, when run.
 */
package solvato;

final class PitchValueDownReleaseTask implements Runnable
{
	private PitchLockReleaseAction action;
	private int deckIndex;

	PitchValueDownReleaseTask(PitchLockReleaseAction action, int deckIndex)
	{
		this.action = action;
		this.deckIndex = deckIndex;
	}
	
	@Override
	public final void run()
	{
		action.mixer.getSoundPlayerPanel(deckIndex).getPitchControl().releaseLock();
	}
}
