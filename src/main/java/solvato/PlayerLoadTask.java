/*
 * Loads a track into one player panel: the deck contents take the track first, then the player
 * loads it with no callbacks.
 */
package solvato;

final class PlayerLoadTask implements Runnable
{
	private int playerIndex;
	private AudioTrack track;
	private AbstractConsoleController controller;
	
	PlayerLoadTask(AbstractConsoleController consoleController, int player, AudioTrack song)
	{
		controller = consoleController;
		playerIndex = player;
		track = song;
	}
	
	@Override
	public final void run()
	{
		SoundPlayerPanel player = controller.getSoundPlayerPanel(playerIndex);
		DeckContents deckContent = player.getDeckHolder().getDeckContents();
		
		deckContent.setTrack(track);
		player.loadTrack(track, new Runnable[0]);
		// The refresh comes last, so the deck view reflects the newly set track.
		deckContent.refresh();
	}
}
