/*
 * Queued by PitchLockEngageAction on the Swing event thread, it calls engageLock(false) on the
 * pitch control of the given deck's sound player panel.
 */
package solvato;

final class PitchLockEngageTask implements Runnable
{
	private PitchLockEngageAction action;
	private int deckIndex;

	PitchLockEngageTask(PitchLockEngageAction action, int deckIndex)
	{
		this.action = action;
		this.deckIndex = deckIndex;
	}
	
	@Override
	public final void run()
	{
		action.mixer.getSoundPlayerPanel(deckIndex).getPitchControl().engageLock(false);
	}
}
