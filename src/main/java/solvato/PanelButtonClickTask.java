/*
 * Clicks the given player's cue button with a zero-millisecond press; PanelButtonClickAction runs
 * it on the Swing event thread.
 */
package solvato;

final class PanelButtonClickTask implements Runnable
{
	private int playerIndex;
	private PanelButtonClickAction owner;
	
	PanelButtonClickTask(PanelButtonClickAction action, int player)
	{
		owner = action;
		playerIndex = player;
	}
	
	@Override
	public final void run()
	{
		owner.controller.getSoundPlayerPanel(playerIndex).getCueButton().doClick(0);
	}
}
