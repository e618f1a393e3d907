/*
 * Clicks the given player's sync button with a zero-millisecond press; TriggerButtonAction queues
 * it on the Swing event thread.
 */
package solvato;

final class ButtonClickTask implements Runnable
{
	private int playerIndex;
	private TriggerButtonAction owner;
	
	ButtonClickTask(TriggerButtonAction action, int player)
	{
		owner = action;
		playerIndex = player;
	}
	
	@Override
	public final void run()
	{
		owner.controller.getSoundPlayerPanel(playerIndex).getSyncButton().doClick(0);
	}
}
