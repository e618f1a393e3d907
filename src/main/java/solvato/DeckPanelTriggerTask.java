package solvato;

/**
 * Queued on the Swing event thread, it reaches the deck's sound player panel through the action's
 * mixer and triggers its frame-search-backward button.
 */
final class DeckPanelTriggerTask implements Runnable
{
	private DeckPanelTriggerAction action;
	private int deckIndex;
	
	DeckPanelTriggerTask(DeckPanelTriggerAction action, int deckIndex)
	{
		this.action = action;
		this.deckIndex = deckIndex;
	}
	
	@Override
	public final void run()
	{
		action.mixer.getSoundPlayerPanel(deckIndex).getFrameSearchBackwardButton().trigger();
	}
}
